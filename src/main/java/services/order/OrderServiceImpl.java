/*
 * Fetches order progress from a backend over HTTP without blocking. The request DTO is serialized
 * to JSON and posted to the configured base URL plus a fixed path. The JSON reply is then mapped
 * into the response DTO.
 */
package services.order;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.order.OrderRequestDTOs;
import dtos.order.OrderResponseDTOs;

import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
class OrderServiceImpl implements OrderService {

    private static final Logger logger = LoggerFactory.getLogger(OrderServiceImpl.class);
    private final WSClient wsClient;
    private static final String ORDER_PROGRESS = "/api/v1/order/orderProgressDetails";

    @Inject
    public OrderServiceImpl(final WSClient wsClient) {
        this.wsClient = wsClient;
    }

    @Override
    public CompletionStage<OrderResponseDTOs.OrderProgressResponse> orderProgressDetails(OrderRequestDTOs.OrderProgressRequestDTO orderProgressRequestDTO) {
        // The base URL is read from configuration on every call. A reply that is not JSON, or that
        // has fields the DTO lacks, makes the returned stage fail.
        return wsClient.url(getServiceURL() + ORDER_PROGRESS)
                .post(Json.toJson(orderProgressRequestDTO))
                .thenApply(r-> new ObjectMapper().convertValue(r.asJson(), OrderResponseDTOs.OrderProgressResponse.class));

    }

    private String getServiceURL() {
        return Configurations.getString("n-reports-backend-service-url");
    }

}
