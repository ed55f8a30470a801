/*
 * Three result rows for cutting WIP, each pairing a key (module, bctx or search id) with a WIP
 * count; there are no setters, so fields keep their defaults unless set reflectively.
 */
package dtos.cutting;

public interface ResponseDTOs {
    class ModuleWiseWipResponse {
        private String module;
        /**
         * A primitive long, so an unset count reads as 0 rather than null.
         */
        private long wip;

        public String getModule() {
            return module;
        }

        public long getWip() {
            return wip;
        }
    }

    class BctxWiseWipResponse {
        private String bctx;
        private long wip;

        public String getBctx() {
            return bctx;
        }

        public long getWip() {
            return wip;
        }
    }

    class WipForSearchIdResponse {
        private String searchId;
        private long wip;

        public String getSearchId() {
            return searchId;
        }

        public long getWip() {
            return wip;
        }
    }
}
