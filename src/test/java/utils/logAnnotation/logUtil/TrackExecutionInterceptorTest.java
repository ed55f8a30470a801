/*
 * Pins down how the TrackExecution interceptor records call trees, using a real Play app so
 * Module's binding applies. Each test enables a request id on the test thread, calls a Traced
 * method, then reads the finished tree from ExecutionLogMemoryService. After each test the id and
 * the thread's tracker state are cleared. The cases cover no id, plain, nested, failing and
 * asynchronous calls.
 */
package utils.logAnnotation.logUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;

import utils.logAnnotation.debugTools.DebugContext;
import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionNode;
import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionTracker;

public class TrackExecutionInterceptorTest {
    /**
     * Public, static and with overridable methods so Guice can subclass it; calls such as outer to
     * echo go through that subclass, so inner calls are intercepted too.
     */
    public static class Traced {
        @TrackExecution
        public String echo(String value) {
            return value;
        }

        @TrackExecution
        public String outer(String value) {
            return echo(value + "!");
        }

        @TrackExecution
        public String fail(String value) {
            throw new IllegalStateException(value);
        }

        @TrackExecution
        public String outerFail(String value) {
            return fail(value);
        }

        @TrackExecution
        public CompletionStage<String> later(String value, CompletionStage<String> stage) {
            return stage;
        }

        @TrackExecution
        public CompletionStage<String> outerLater(String value, CompletionStage<String> stage) {
            return later(value, stage).thenApply(result -> result + "!");
        }
    }

    private static Application app;
    /**
     * Initialised for each test instance, which JUnit creates after BeforeClass, so app is already
     * built.
     */
    private final Traced traced = app.injector().instanceOf(Traced.class);
    private final ExecutionLogMemoryService logs = app.injector().instanceOf(ExecutionLogMemoryService.class);

    @BeforeClass
    public static void start() {
        app = new GuiceApplicationBuilder().build();
    }

    @AfterClass
    public static void stop() {
        play.api.Play.stop(app.asScala());
    }

    @After
    public void clear() {
        // Both resets are needed: a leftover id would enable tracing in the next test on this
        // thread, and the tracker's per-thread trace is dropped as well.
        DebugContext.disable();
        ExecutionTracker.clearTrace();
    }

    private ExecutionNode root(String requestId) {
        return logs.getLog(requestId).getRoot();
    }

    @Test
    public void withoutRequestIdTheMethodRunsUntraced() {
        assertEquals("a", traced.echo("a"));
        assertNull(ExecutionTracker.getTrace());
    }

    @Test
    public void synchronousCallIsStoredWithArgumentsResultAndDuration() {
        DebugContext.enable("sync");
        traced.echo("a");
        ExecutionNode root = root("sync");
        assertEquals("Traced.echo", root.getName());
        // Arguments are keyed by parameter name, here value.
        assertEquals(Map.of("value", "a"), root.getArguments());
        assertEquals("a", root.getResult());
        assertNotNull(root.getDuration());
    }

    @Test
    public void innerTracedCallIsAChildOfTheRoot() {
        DebugContext.enable("nested");
        // outer calls echo with a!, so the child records that argument while the root keeps the
        // original.
        assertEquals("a!", traced.outer("a"));
        ExecutionNode root = root("nested");
        assertEquals(Map.of("value", "a"), root.getArguments());
        assertEquals("a!", root.getResult());
        List<ExecutionNode> children = root.getChildren();
        assertEquals(1, children.size());
        assertEquals("Traced.echo", children.get(0).getName());
        assertEquals(Map.of("value", "a!"), children.get(0).getArguments());
    }

    @Test
    public void errorIsRecordedAndReachesTheCaller() {
        DebugContext.enable("error");
        // The same exception object reaches the caller and is stored on both the failing child and
        // the root; afterwards the thread holds no trace.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> traced.outerFail("a"));
        assertSame(error, root("error").getError());
        assertSame(error, root("error").getChildren().get(0).getError());
        assertNull(ExecutionTracker.getTrace());
    }

    @Test
    public void asynchronousResultIsStoredOnceTheStageCompletes() {
        CompletableFuture<String> stage = new CompletableFuture<>();
        DebugContext.enable("async");
        CompletionStage<String> result = traced.later("a", stage);
        // Nothing is stored while the returned stage is pending; the root is stored only once the
        // stage completes with its value.
        assertNull(logs.getLog("async"));
        stage.complete("done");
        assertEquals("done", result.toCompletableFuture().join());
        assertEquals("done", root("async").getResult());
    }

    @Test
    public void innerAsynchronousResultIsStoredOnItsOwnNode() {
        CompletableFuture<String> stage = new CompletableFuture<>();
        DebugContext.enable("inner-async");
        // The inner node keeps the raw stage value done, while the root keeps done!, the result
        // after thenApply.
        CompletionStage<String> result = traced.outerLater("a", stage);
        stage.complete("done");
        assertEquals("done!", result.toCompletableFuture().join());
        ExecutionNode root = root("inner-async");
        assertEquals("done!", root.getResult());
        assertEquals("done", root.getChildren().get(0).getResult());
    }

    @Test
    public void asynchronousCallsInARowOnOneThreadAreEachStored() {
        for (String id : List.of("req-1", "req-2")) {
            DebugContext.enable(id);
            // A 50 ms delayed executor completes each stage on another thread after later returns,
            // so this checks that two requests run in a row on one thread are stored apart.
            CompletionStage<String> stage = CompletableFuture.supplyAsync(() -> id, CompletableFuture.delayedExecutor(50, TimeUnit.MILLISECONDS));
            traced.later(id, stage).toCompletableFuture().join();
        }
        assertEquals("req-1", root("req-1").getArguments().get("value"));
        assertEquals("req-2", root("req-2").getArguments().get("value"));
    }
}
