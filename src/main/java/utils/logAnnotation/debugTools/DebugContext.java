/*
 * Per-thread request id that switches execution tracing on; only the thread that set it sees it,
 * and disable clears it.
 */
package utils.logAnnotation.debugTools;

public class DebugContext {
    private static final ThreadLocal<String> requestId = new ThreadLocal<>();

    public static void enable(String id) {
        requestId.set(id);
    }

    public static void disable() {
        requestId.remove();
    }

    public static boolean isEnabled() {
        return requestId.get() != null;
    }

    public static String getRequestId() {
        return requestId.get();
    }
}
