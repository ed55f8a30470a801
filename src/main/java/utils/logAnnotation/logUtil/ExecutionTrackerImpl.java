/*
 * Builds a per-thread tree of timed calls for one request and renders it as JSON. ExecutionTracker
 * keeps the current trace and current node in thread-locals. startTrace creates a trace with a
 * root node, track runs code as a child of the current node and then restores the parent, and
 * clearTrace drops both. Each ExecutionNode holds its name, duration text, arguments, result or
 * error, and children.
 */
package utils.logAnnotation.logUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface ExecutionTrackerImpl {
    /**
     * Below 1000 the value stays in milliseconds; otherwise it is shown as seconds with three
     * decimals in the default locale. For example, 999 gives 999ms and 1234 gives 1.234s.
     */
    static String timeFormatter(long milliseconds) {
        String result = "";
        if (milliseconds < 1000) {
            result += milliseconds + "ms";
        } else {
            double seconds = milliseconds / 1000.0;
            result += String.format("%.3f", seconds) + "s";
        }

        return result;
    }

    class ExecutionTrace {
        private final String requestId;
        private ExecutionNode root;
        private final long startTime = System.currentTimeMillis();
        private long endTime = -1;

        public ExecutionTrace(String requestId) {
            this.requestId = requestId;
        }

        public void setRoot(ExecutionNode root) {
            this.root = root;
        }

        public ExecutionNode getRoot() {
            return root;
        }

        /**
         * Only the first call sets the end time, so later calls keep the original end.
         */
        public void markEndTime() {
            if (this.endTime == -1) {
                this.endTime = System.currentTimeMillis();
            }
        }

        public JsonNode toJson() {
            // With FAIL_ON_EMPTY_BEANS off, arguments or results whose classes expose no
            // properties become empty objects instead of throwing.
            ObjectMapper mapper = new ObjectMapper()
                    .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);


            ObjectNode traceJson = mapper.createObjectNode();
            traceJson.put("requestId", requestId);
            // Before markEndTime, the duration runs up to now, so an unfinished trace reports the
            // time elapsed so far.
            traceJson.put("duration",  timeFormatter((this.endTime != -1? this.endTime : System.currentTimeMillis()) - startTime));
            if (root != null) {
                traceJson.set("executionTree", root.toJson(mapper));
            }

            return  traceJson;
        }
    }

    class ExecutionTracker {
        /**
         * A trace is visible only on the thread that set it; code continuing on another thread
         * sees none.
         */
        private static final ThreadLocal<ExecutionTrace> currentTrace = new ThreadLocal<>();
        private static final ThreadLocal<ExecutionNode> currentNode = new ThreadLocal<>();

        /**
         * Replaces any trace already set on this thread. The root becomes the current node, so
         * later track calls nest under it.
         */
        public static ExecutionTrace startTrace(String requestId, String rootName) {
            ExecutionTrace trace = new ExecutionTrace(requestId);
            currentTrace.set(trace);
            ExecutionNode node = new ExecutionNode(rootName, null);
            trace.setRoot(node);
            currentNode.set(node);
            return trace;
        }

        public static ExecutionTrace getTrace() {
            return currentTrace.get();
        }

        public static ExecutionNode getCurrentNode() {
            return currentNode.get();
        }

        /**
         * Without this, the thread keeps the trace and node, and a later track call on that thread
         * would nest under them.
         */
        public static void clearTrace() {
            currentTrace.remove();
            currentNode.remove();
        }

        /**
         * With no trace, the logic just runs untracked. Otherwise a child node is attached under
         * the current node, or made the root when there is none. It is current while the logic
         * runs and then gets its duration and result or error.
         */
        public static <T> T track(String methodName, Supplier<T> logic) {
            ExecutionTrace trace = getTrace();
            if (trace == null) {
                return logic.get();
            }

            ExecutionNode parent = currentNode.get();
            ExecutionNode child = new ExecutionNode(methodName, parent);

            if (parent != null) {
                parent.addChild(child);
            } else {
                trace.setRoot(child);
            }

            currentNode.set(child);
            T result;
            try {
                result = logic.get();
                child.recordSuccess(result);
            } catch (Throwable t) {
                child.recordFailure(t);
                throw t;
            } finally {
                // Restoring in finally keeps the nesting right even when the logic throws; the
                // next tracked call attaches to the same parent.
                currentNode.set(parent);  // restore to parent
            }

            return result;
        }
    }

    class ExecutionNode {
        private final String name;
        private final long startTimeMs = System.currentTimeMillis();
        /**
         * Null until recordSuccess or recordFailure runs, and toJson then writes a null duration.
         */
        private String duration;
        private Map<String, Object> arguments;
        private Object result;
        private Throwable error;
        private final ExecutionNode parent;
        private final List<ExecutionNode> children = new ArrayList<>();

        public ExecutionNode(String name, ExecutionNode parent) {
            this.name = name;
            this.parent = parent;
        }

        public void addChild(ExecutionNode child) {
            this.children.add(child);
        }

        public void recordSuccess(Object result) {
            // Each call measures again from the node's creation, so a later call overwrites an
            // earlier duration with a longer span.
            this.duration = timeFormatter(System.currentTimeMillis() - startTimeMs);
            this.result = result;
        }

        public void recordFailure(Throwable error) {
            this.duration = timeFormatter(System.currentTimeMillis() - startTimeMs);
            this.error = error;
        }

        public ObjectNode toJson(ObjectMapper mapper) {
            ObjectNode node = mapper.createObjectNode();
            node.put("name", name);
            node.put("duration", duration);
            // Arguments and result are serialized by Jackson, while the error is written only as
            // its toString text, with no stack trace.
            if (arguments != null) node.set("arguments", mapper.valueToTree(arguments));
            if (result != null) node.set("result", mapper.valueToTree(result));
            if (error != null) node.put("error", error.toString());
            if (!children.isEmpty()) {
                // Children are rendered recursively in the order they were added.
                node.set("children", mapper.valueToTree(children
                        .stream()
                        .map(i -> i.toJson(mapper))
                        .collect(Collectors.toList())));
            }

            return node;
        }

        public String getName() {
            return name;
        }

        public long getStartTimeMs() {
            return startTimeMs;
        }

        public String getDuration() {
            return duration;
        }

        public Map<String, Object> getArguments() {
            return arguments;
        }

        public Object getResult() {
            return result;
        }

        public Throwable getError() {
            return error;
        }

        public ExecutionNode getParent() {
            return parent;
        }

        public List<ExecutionNode> getChildren() {
            return children;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setArguments(Map<String, Object> arguments) {
            this.arguments = arguments;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setError(Throwable error) {
            this.error = error;
        }
    }
}
