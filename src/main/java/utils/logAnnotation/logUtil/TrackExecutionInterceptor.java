/*
 * Records annotated method calls in the per-thread execution tree while debugging is on for the
 * request. The first traced call on a thread owns the trace: it starts the trace and is its root.
 * When it finishes, or its returned stage completes, it hands the trace to the log service and
 * clears the thread-locals. Nested traced calls go through ExecutionTracker.track and become
 * children of the current node.
 */
package utils.logAnnotation.logUtil;

import com.google.inject.Provider;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletionStage;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

import utils.logAnnotation.debugTools.DebugContext;
import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionNode;
import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionTrace;
import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionTracker;

public class TrackExecutionInterceptor implements MethodInterceptor {

    /**
     * The service is fetched from the provider only at the moment a finished trace is stored.
     */
    private final Provider<ExecutionLogMemoryService> service;


    public TrackExecutionInterceptor(Provider<ExecutionLogMemoryService> service) {
        this.service = service;
    }


    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        final Method method = invocation.getMethod();
        final TrackExecution annotation = method.getAnnotation(TrackExecution.class);
        // Only the invoked method's own annotation is read. Without it, or with debugging off, the
        // call passes straight through.
        if (annotation == null || !DebugContext.isEnabled()) return invocation.proceed();

        final String requestId = DebugContext.getRequestId();

        Object traceResult;
        ExecutionTrace trace = ExecutionTracker.getTrace();
        ExecutionNode child = null;
        boolean traceOwner = false;
        String name = getMethodName(method, annotation);
        if (trace == null) { // Start of the trace
            trace = ExecutionTracker.startTrace(requestId, name);
            traceOwner = true;

            ExecutionNode root = trace.getRoot();
            // trackObjects alone also turns on argument capture.
            if (annotation.trackArgs() || annotation.trackObjects()) {
                root.setArguments(this.getParameterMap(method, invocation.getArguments()));
            }

            try {
                traceResult = invocation.proceed();
                if (annotation.trackResult()) root.setResult(traceResult);
                root.recordSuccess(traceResult);
            } catch (Throwable error) {
                // On a synchronous failure, the owner stores the partial trace and clears the
                // thread before rethrowing, so no stale trace is left behind.
                root.recordFailure(error);
                trace.markEndTime();
                service.get().storeLog(requestId, trace);
                ExecutionTracker.clearTrace();
                throw error;
            }
        } else { // Inside the trace
            ExecutionNode parent = ExecutionTracker.getCurrentNode();
            traceResult = ExecutionTracker.track(name, () -> {
                ExecutionNode node = ExecutionTracker.getCurrentNode();
                if (annotation.trackArgs() || annotation.trackObjects()) {
                    node.setArguments(this.getParameterMap(method, invocation.getArguments()));
                }
                try {
                    return invocation.proceed();
                } catch (Throwable error) {
                    // rethrow lets checked exceptions pass through the Supplier unchanged; the
                    // RuntimeException type argument only satisfies the compiler.
                    throw TrackExecutionInterceptor.<RuntimeException>rethrow(error);
                }
            });
            // track appended the new node as the parent's last child, so it is read back from
            // there to attach the result.
            child = parent.getChildren().get(parent.getChildren().size() - 1);
            if (annotation.trackResult()) {
                child.setResult(traceResult);
            }
        }

        // Return the result, handling if it is CompletionStage
        if (traceResult instanceof CompletionStage) {
            ExecutionTrace finalTrace = trace;
            final boolean finalTraceOwner = traceOwner;
            ExecutionNode node = traceOwner ? trace.getRoot() : child;
            // For an asynchronous result, the node is finished again on completion, so its
            // duration covers the async work, and the owner stores the log only then. Callers get
            // the whenComplete stage, which completes after that logging.
            CompletionStage<?> stage = ((CompletionStage<?>) traceResult).whenComplete((result, error) -> {
                if (error != null) {
                    node.recordFailure(error);
                } else {
                    if (annotation.trackResult()) {
                        node.setResult(result);
                    }
                    node.recordSuccess(result);
                }

                if (finalTraceOwner) {
                    finalTrace.markEndTime();
                    service.get().storeLog(requestId, finalTrace);
                }
            });
            // The thread-locals are cleared at once because the stage may complete on another
            // thread, where they would not be visible.
            if (traceOwner) {
                ExecutionTracker.clearTrace();
            }
            return stage;
        }

        if (traceOwner) {
            trace.markEndTime();
            service.get().storeLog(requestId, trace);
            ExecutionTracker.clearTrace();
        }

        return traceResult;
    }


    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }

    private String getMethodName(Method method, TrackExecution trackExecution) {
        // The default name is the declaring class's simple name plus the method name, e.g.
        // OrderServiceImpl.orderProgressDetails.
        return trackExecution.name().isEmpty() ? method.getDeclaringClass().getSimpleName() + "." + method.getName() : trackExecution.name();
    }

    private Map<String, Object> getParameterMap(Method method, Object[] args) {
        // Keys follow parameter order. Real names appear only when parameter names are kept at
        // compile time; otherwise reflection gives arg0, arg1 and so on.
        Parameter[] parameters = method.getParameters();
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < parameters.length; i++) {
            map.put(parameters[i].getName(), args[i]);
        }
        return map;
    }
}
