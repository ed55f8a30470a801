/*
 * Checks that the progress of order O1 in factory F1 echoes the order id, with 1000 ordered and
 * 640 produced.
 */
import static org.junit.Assert.assertEquals;

import dtos.order.OrderRequestDTOs;
import dtos.order.OrderResponseDTOs;

import org.junit.Test;

import services.order.OrderService;

public class OrderServiceTest extends ServiceTestBase {
    @Test
    public void orderProgressDetails() {
        OrderResponseDTOs.OrderProgressResponse progress =
                join(service(OrderService.class).orderProgressDetails(new OrderRequestDTOs.OrderProgressRequestDTO("F1", "O1")));
        assertEquals("O1", progress.getOrderId());
        assertEquals(1000, progress.getOrderedQuantity());
        assertEquals(640, progress.getProducedQuantity());
    }
}
