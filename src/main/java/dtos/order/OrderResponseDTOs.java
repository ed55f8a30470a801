/*
 * Ordered versus produced quantity for one order, such as 1000 ordered and 640 produced in the
 * tests; unset longs read 0.
 */
package dtos.order;

public interface OrderResponseDTOs {
    class OrderProgressResponse {
        private String orderId;
        private long orderedQuantity;
        private long producedQuantity;

        public String getOrderId() {
            return orderId;
        }

        public long getOrderedQuantity() {
            return orderedQuantity;
        }

        public long getProducedQuantity() {
            return producedQuantity;
        }
    }
}
