/*
 * Same shape as ReportConfigDTO, a factory id with report ids, nested in an interface; both fields
 * default to null.
 */
package dtos.reports;

import java.util.List;

public interface ReportsInfoInterface {
    class FactoryReportsListDTO {
        private String factoryId;
        private List<String> reports;

        public String getFactoryId() {
            return factoryId;
        }

        public List<String> getReports() {
            return reports;
        }
    }
}
