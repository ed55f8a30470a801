/*
 * Declares the asynchronous order-progress lookup. Guice binds it to OrderServiceImpl unless
 * another binding is given, and the result arrives as a CompletionStage.
 */
package services.order;

import com.google.inject.ImplementedBy;

import dtos.order.OrderRequestDTOs;
import dtos.order.OrderResponseDTOs;

import java.util.concurrent.CompletionStage;

@ImplementedBy(OrderServiceImpl.class)
public interface OrderService {

    CompletionStage<OrderResponseDTOs.OrderProgressResponse> orderProgressDetails(OrderRequestDTOs.OrderProgressRequestDTO orderProgressRequestDTO);



}
