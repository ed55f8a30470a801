/*
 * Declares one asynchronous lookup of bctx-wise actuals. @ImplementedBy makes Guice supply
 * BctxWiseActualsServiceImpl wherever this interface is injected.
 */
package services.actuals;

import com.google.inject.ImplementedBy;

import dtos.actuals.BctxWiseActuals;
import dtos.actuals.BctxWiseActualsRequestDTOs;

import java.util.concurrent.CompletionStage;

@ImplementedBy(BctxWiseActualsServiceImpl.class)
public interface BctxWiseActualsService {
    CompletionStage<BctxWiseActuals.BctxWiseActualsResponseDTO> getBctxWiseActuals(BctxWiseActualsRequestDTOs.BctxWiseActualsRequestDTO requestDTO);
}
