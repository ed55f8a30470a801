/*
 * Serves defect lookups by posting each request DTO as JSON to a path under the configured reports
 * backend URL and converting the reply into a list of response rows. Both methods share the one
 * WSClient held in a final field. Both read the base URL through getServiceURL at each call.
 */
package services.defects;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.defects.DefectRequestDTOs;
import dtos.defects.DefectResponseDTOs;
import dtos.defects.RoamingQCDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class DefectServiceImpl implements  DefectService {
  private static final String GET_DEFECT_INSPECTIONS = "/api/v1/defects/totalInspections";
  private static final String GET_ROAMING_QC_INSPECTIONS = "/api/v1/defects/getRoamingQcAuditResponse";

  private final WSClient wsClient;

  @Inject
  DefectServiceImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<List<DefectResponseDTOs.DefectInspectionsResponse>> getTotalDefectInspections(
          DefectRequestDTOs.DefectInspectionsRequest defectInspectionsRequest) {
    // A fresh ObjectMapper is built for each reply, and the TypeReference keeps the List element
    // type so that each entry becomes a DefectInspectionsResponse.
    return wsClient.url(getServiceURL() + GET_DEFECT_INSPECTIONS)
            .post(Json.toJson(defectInspectionsRequest))
            .thenApply(res -> new ObjectMapper().convertValue(res.asJson(),
                    new TypeReference<List<DefectResponseDTOs.DefectInspectionsResponse>>() {}));
  }

  @Override
  public CompletionStage<List<RoamingQCDTOs.RoamingQCAuditResponse>> getRoamingQcInspections(RoamingQCDTOs.RoamingQCRequest roamingQCRequest) {
    // Same shape as the inspections call, but against the roaming QC audit path with its own DTO
    // types.
    return wsClient.url(getServiceURL() + GET_ROAMING_QC_INSPECTIONS)
            .post(Json.toJson(roamingQCRequest))
            .thenApply(res -> new ObjectMapper().convertValue(res.asJson(),
                    new TypeReference<List<RoamingQCDTOs.RoamingQCAuditResponse>>() {}));
  }

  private String getServiceURL() {
    return Configurations.getString("n-reports-backend-service-url");
  }
}
