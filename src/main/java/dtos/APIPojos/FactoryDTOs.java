/*
 * Response shape listing a group's factory ids; with getters only, both fields stay null unless
 * written by reflection.
 */
package dtos.APIPojos;

import java.util.List;

public interface FactoryDTOs {
    class FactoryListingDTOs {
        private String groupId;
        private List<String> factoryIds;

        public String getGroupId() {
            return groupId;
        }

        public List<String> getFactoryIds() {
            return factoryIds;
        }
    }
}
