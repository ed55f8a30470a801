/*
 * Request and result for roaming QC audits: the request picks a factory and a date, and each
 * result row names a module, an auditor and an outcome.
 */
package dtos.defects;

public interface RoamingQCDTOs {
    class RoamingQCRequest {
        private final String factoryId;
        private final String date;

        public RoamingQCRequest(String factoryId, String date) {
            this.factoryId = factoryId;
            this.date = date;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * The result is a free string, such as FAIL in the tests; all three fields stay null unless
     * set reflectively.
     */
    class RoamingQCAuditResponse {
        private String module;
        private String auditor;
        private String result;

        public String getModule() {
            return module;
        }

        public String getAuditor() {
            return auditor;
        }

        public String getResult() {
            return result;
        }
    }
}
