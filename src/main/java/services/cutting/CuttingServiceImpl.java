/*
 * Serves the cutting WIP lookups by posting each request DTO as JSON to a path on the reports
 * backend, reading the base URL from configuration on every call. Each reply body is converted
 * into a list of the matching response type. The three methods share the injected WSClient and
 * differ only in path, request type and element type.
 */
package services.cutting;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.cutting.RequestDTOs;
import dtos.cutting.ResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class CuttingServiceImpl implements CuttingService {
  private static final String GET_MODULE_WISE_WIP = "/api/v1/cutting/moduleWiseWip";
  private static final String GET_BCTX_WISE_WIP = "/api/v1/cutting/bctxWiseWip";
  private static final String GET_WIP_FOR_SEARCH_ID = "/api/v1/cutting/wipForSearchId";

  private WSClient wsClient;

  @Inject
  CuttingServiceImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<List<ResponseDTOs.ModuleWiseWipResponse>> getModuleWiseCuttingWip(
          RequestDTOs.CommonCutWipRequest requestDto) throws Exception {
    // The TypeReference subclass keeps the generic List element type at runtime, so Jackson builds
    // ModuleWiseWipResponse objects rather than plain maps. If the body cannot be converted, the
    // stage completes exceptionally.
    return wsClient.url(getServiceURL() + GET_MODULE_WISE_WIP).post(Json.toJson(requestDto))
            .thenApply(res -> new ObjectMapper().convertValue(res.asJson(),
                    new TypeReference<List<ResponseDTOs.ModuleWiseWipResponse>>() {
                    }));
  }

  @Override
  public CompletionStage<List<ResponseDTOs.BctxWiseWipResponse>> getBctxWiseWipData(RequestDTOs.CommonCutWipRequest requestDto)
          throws Exception {
    // Same flow as the module-wise call, but against the bctx-wise path.
    return wsClient.url(getServiceURL() + GET_BCTX_WISE_WIP).post(Json.toJson(requestDto))
            .thenApply(res -> new ObjectMapper().convertValue(res.asJson(),
                    new TypeReference<List<ResponseDTOs.BctxWiseWipResponse>>() {
                    }));
  }

  @Override
  public CompletionStage<List<ResponseDTOs.WipForSearchIdResponse>> getWipForSearchId(RequestDTOs.WipForSearchIdRequest requestDto)
          throws Exception {
    return wsClient.url(getServiceURL() + GET_WIP_FOR_SEARCH_ID).post(Json.toJson(requestDto))
            .thenApply(res -> new ObjectMapper().convertValue(res.asJson(),
                    new TypeReference<List<ResponseDTOs.WipForSearchIdResponse>>() {
                    }));
  }

  /**
   * The endpoint constants begin with a slash, so they are appended straight onto this base.
   */
  private String getServiceURL() {
    return Configurations.getString("n-reports-backend-service-url");
  }
}
