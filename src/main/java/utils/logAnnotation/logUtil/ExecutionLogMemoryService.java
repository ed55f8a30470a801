/*
 * In-memory store of finished execution traces, kept by request id in one map per injector;
 * storing an id again replaces its trace, and a null id throws.
 */
package utils.logAnnotation.logUtil;

import com.google.inject.Singleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import utils.logAnnotation.logUtil.ExecutionTrackerImpl.ExecutionTrace;

@Singleton
public class ExecutionLogMemoryService {
    private final Map<String, ExecutionTrace> logs = new ConcurrentHashMap<>();

    public void storeLog(String requestId, ExecutionTrace trace) {
        logs.put(requestId, trace);
    }

    public ExecutionTrace getLog(String requestId) {
        return logs.get(requestId);
    }
}
