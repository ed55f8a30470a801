/*
 * Fetches one dashboard metric by posting the request DTO as JSON to the backend's metric path and
 * reading the reply as a Long.
 */
package services.dashboard;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.dashboard.DashboardDTO;

import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class DashboardServiceImpl implements DashboardService {
  private static final String GET_METRIC_DATA = "/api/v2/dashboard/metric_number";

  private WSClient wsClient;

  @Inject
  DashboardServiceImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<Long> getMetricData(DashboardDTO.DashboardRequestDto request) {
    // The reply body must be a bare JSON number. For example, a body of 42 yields 42L, while an
    // object body fails the conversion and the stage completes exceptionally.
    return wsClient
        .url(getServiceURL() + GET_METRIC_DATA)
        .post(Json.toJson(request))
        .thenApply(res -> new ObjectMapper().convertValue(res.asJson(), Long.class));
  }

  private String getServiceURL() {
    return Configurations.getString("n-reports-backend-service-url");
  }
}
