/*
 * A factory id with its list of report ids; with getters only, both stay null unless set
 * reflectively.
 */
package dtos.reports;

import java.util.List;

public class ReportConfigDTO {
    private String factoryId;
    private List<String> reports;

    public String getFactoryId() {
        return factoryId;
    }

    public List<String> getReports() {
        return reports;
    }
}
