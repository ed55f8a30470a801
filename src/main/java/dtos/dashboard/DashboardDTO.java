/*
 * Immutable request for one dashboard metric, such as output, for a factory on a date; all three
 * values are stored unchecked and unparsed.
 */
package dtos.dashboard;

public interface DashboardDTO {
    class DashboardRequestDto {
        private final String factoryId;
        private final String metric;
        private final String date;

        public DashboardRequestDto(String factoryId, String metric, String date) {
            this.factoryId = factoryId;
            this.metric = metric;
            this.date = date;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getMetric() {
            return metric;
        }

        public String getDate() {
            return date;
        }
    }
}
