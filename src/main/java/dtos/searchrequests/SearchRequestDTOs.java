/*
 * Generic search request: a data source plus named items, each item carrying its own argument map;
 * RequestArgsLike lets any request DTO supply such a map.
 */
package dtos.searchrequests;

import java.util.List;
import java.util.Map;

public interface SearchRequestDTOs {
    /**
     * BctxWiseActualsRequestDTO implements this, and its map can become an item's arguments.
     */
    interface RequestArgsLike {
        Map<String, Object> getRequestArgs();
    }

    class SearchRequestItem {
        private final String itemName;
        private final Map<String, Object> requestArgs;

        /**
         * Keeps the given map itself rather than a copy, so later changes made by the caller show
         * through.
         */
        public SearchRequestItem(String itemName, Map<String, Object> requestArgs) {
            this.itemName = itemName;
            this.requestArgs = requestArgs;
        }

        public String getItemName() {
            return itemName;
        }

        public Map<String, Object> getRequestArgs() {
            return requestArgs;
        }
    }

    class SearchRequest {
        private final String dataSource;
        private final List<SearchRequestItem> items;

        public SearchRequest(String dataSource, List<SearchRequestItem> items) {
            this.dataSource = dataSource;
            this.items = items;
        }

        public String getDataSource() {
            return dataSource;
        }

        public List<SearchRequestItem> getItems() {
            return items;
        }
    }
}
