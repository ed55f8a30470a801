/*
 * One module's inspection count and defect count; with no setters, the primitive longs read 0 if
 * never set.
 */
package dtos.defects;

public interface DefectResponseDTOs {
    class DefectInspectionsResponse {
        private String module;
        private long inspected;
        private long defects;

        public String getModule() {
            return module;
        }

        public long getInspected() {
            return inspected;
        }

        public long getDefects() {
            return defects;
        }
    }
}
