/*
 * Pairs the admin tool's report registration input with its outcome: ReportConfig names a factory,
 * a report id and a display name, and Response says whether the registration succeeded.
 */
package dtos.reports;

public interface AdminToolReportsConfig {
    /**
     * Immutable and unchecked, so any of the three strings may be null.
     */
    class ReportConfig {
        private final String factoryId;
        private final String reportId;
        private final String displayName;

        public ReportConfig(String factoryId, String reportId, String displayName) {
            this.factoryId = factoryId;
            this.reportId = reportId;
            this.displayName = displayName;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getReportId() {
            return reportId;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * success is a primitive boolean, so a response that was never filled reads false, with a null
     * message.
     */
    class Response {
        private boolean success;
        private String message;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
