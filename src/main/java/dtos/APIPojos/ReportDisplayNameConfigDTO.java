/*
 * Per-factory map of report display names, keyed by report id; with getters only, fields stay null
 * unless set reflectively.
 */
package dtos.APIPojos;

import java.util.Map;

public class ReportDisplayNameConfigDTO {
    private String factoryId;
    private Map<String, String> displayNames;

    public String getFactoryId() {
        return factoryId;
    }

    public Map<String, String> getDisplayNames() {
        return displayNames;
    }
}
