/*
 * Declares three asynchronous lookups of cutting work-in-progress data: by module, by bctx and by
 * search id. Each returns a list of typed rows, and Guice binds the interface to
 * CuttingServiceImpl by default.
 */
package services.cutting;

import com.google.inject.ImplementedBy;

import dtos.cutting.RequestDTOs;
import dtos.cutting.ResponseDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

@ImplementedBy(CuttingServiceImpl.class)
public interface CuttingService {
    CompletionStage<List<ResponseDTOs.ModuleWiseWipResponse>> getModuleWiseCuttingWip(RequestDTOs.CommonCutWipRequest requestDto) throws Exception;
    CompletionStage<List<ResponseDTOs.BctxWiseWipResponse>> getBctxWiseWipData(RequestDTOs.CommonCutWipRequest requestDto) throws Exception;
    CompletionStage<List<ResponseDTOs.WipForSearchIdResponse>> getWipForSearchId(RequestDTOs.WipForSearchIdRequest requestDto) throws Exception;
}
