/*
 * Fetches bctx-wise actuals by passing the request to the generic Druid query service under a
 * fixed request id. The JSON that comes back is converted into the response DTO. One Jackson
 * mapper, built in the constructor, is reused for every conversion.
 */
package services.actuals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import dtos.actuals.BctxWiseActuals;
import dtos.actuals.BctxWiseActualsRequestDTOs;

import java.util.concurrent.CompletionStage;

import services.search.GenericDruidQueryService;

@Singleton
public class BctxWiseActualsServiceImpl implements BctxWiseActualsService {

  /**
   * Sent to execQuery as the request identifier on every call.
   */
  private static final String BCTX_WISE_ACTUALS_REQ_ID = "bctx_wise_actuals_by_size_request_v1";

  private final ObjectMapper objectMapper;

  /**
   * This is field injection, so Guice sets it only after the constructor has run, and the
   * constructor must not use it.
   */
  @Inject GenericDruidQueryService genericDruidQueryService;

  public BctxWiseActualsServiceImpl() {
    this.objectMapper = new ObjectMapper();
  }

  @Override
  public CompletionStage<BctxWiseActuals.BctxWiseActualsResponseDTO> getBctxWiseActuals(
      BctxWiseActualsRequestDTOs.BctxWiseActualsRequestDTO requestDTO) {
    String subjectKey = requestDTO.getSubjectKey();
    return this.genericDruidQueryService
        .execQuery(subjectKey, requestDTO, BCTX_WISE_ACTUALS_REQ_ID)
        .thenApply(
            jsonNode ->
                objectMapper.convertValue(
                    jsonNode, BctxWiseActuals.BctxWiseActualsResponseDTO.class));
  }
}
