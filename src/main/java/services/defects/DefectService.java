/*
 * Declares asynchronous lookups of defect inspection totals and roaming QC audit results, each
 * yielding a list of typed rows. Guice binds the interface to DefectServiceImpl unless a module
 * binds it explicitly.
 */
package services.defects;

import com.google.inject.ImplementedBy;

import dtos.defects.DefectRequestDTOs;
import dtos.defects.DefectResponseDTOs;
import dtos.defects.RoamingQCDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

@ImplementedBy(DefectServiceImpl.class)
public interface DefectService {
    CompletionStage<List<DefectResponseDTOs.DefectInspectionsResponse>> getTotalDefectInspections(DefectRequestDTOs.DefectInspectionsRequest defectInspectionsRequest) throws Exception;
    CompletionStage<List<RoamingQCDTOs.RoamingQCAuditResponse>> getRoamingQcInspections(RoamingQCDTOs.RoamingQCRequest roamingQCRequest) throws Exception;
}
