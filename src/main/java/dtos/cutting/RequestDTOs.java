/*
 * Immutable inputs to the cutting WIP calls: one is keyed by factory and date, the other by
 * factory and search id, and neither checks for null.
 */
package dtos.cutting;

public interface RequestDTOs {
    /**
     * Used by both the module-wise and the bctx-wise WIP call; the date stays a plain string and
     * is never parsed.
     */
    class CommonCutWipRequest {
        private final String factoryId;
        private final String date;

        public CommonCutWipRequest(String factoryId, String date) {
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
     * Selects the WIP of a single search id within one factory.
     */
    class WipForSearchIdRequest {
        private final String factoryId;
        private final String searchId;

        public WipForSearchIdRequest(String factoryId, String searchId) {
            this.factoryId = factoryId;
            this.searchId = searchId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getSearchId() {
            return searchId;
        }
    }
}
