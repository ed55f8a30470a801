/*
 * Immutable request for the progress of one order within one factory; neither id is checked for
 * null or blank.
 */
package dtos.order;

public interface OrderRequestDTOs {
    class OrderProgressRequestDTO {
        private final String factoryId;
        private final String orderId;

        public OrderProgressRequestDTO(String factoryId, String orderId) {
            this.factoryId = factoryId;
            this.orderId = orderId;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
