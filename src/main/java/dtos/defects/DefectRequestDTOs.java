/*
 * Immutable request for the defect inspection totals of one factory on one date; both values are
 * kept as strings without validation.
 */
package dtos.defects;

public interface DefectRequestDTOs {
    class DefectInspectionsRequest {
        private final String factoryId;
        private final String date;

        public DefectInspectionsRequest(String factoryId, String date) {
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
}
