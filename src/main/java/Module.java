/*
 * Makes Guice wrap every TrackExecution-annotated method, on any class it builds, in a
 * TrackExecutionInterceptor.
 */
import com.google.inject.AbstractModule;
import com.google.inject.matcher.Matchers;

import utils.logAnnotation.logUtil.ExecutionLogMemoryService;
import utils.logAnnotation.logUtil.TrackExecution;
import utils.logAnnotation.logUtil.TrackExecutionInterceptor;

public class Module extends AbstractModule {
    @Override
    protected void configure() {
        // getProvider defers the log-service lookup until the injector exists, since configure
        // runs before any instance can be made.
        bindInterceptor(Matchers.any(), Matchers.annotatedWith(TrackExecution.class),
                new TrackExecutionInterceptor(getProvider(ExecutionLogMemoryService.class)));
    }
}
