/*
 * Shared setup for service tests: once per test class it starts a local HTTP backend that answers
 * from stubs/data, then builds the Play app whose services call that backend.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.concurrent.CompletionStage;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;

import util.Configurations;

public abstract class ServiceTestBase {
    private static HttpServer backend;
    private static Application app;

    @BeforeClass
    public static void start() throws Exception {
        // The port comes from the configured backend URL; a URL without a port gives -1, which the
        // server's socket address rejects.
        int port = URI.create(Configurations.getString("n-reports-backend-service-url")).getPort();
        backend = ReportsBackend.start(port, "stubs/data");
        app = new GuiceApplicationBuilder().build();
    }

    @AfterClass
    public static void stop() {
        // Stops the app first, then the backend, with no grace delay.
        play.api.Play.stop(app.asScala());
        backend.stop(0);
    }

    static <T> T service(Class<T> type) {
        return app.injector().instanceOf(type);
    }

    static <T> T join(CompletionStage<T> result) {
        return result.toCompletableFuture().join();
    }
}
