/*
 * Checks defect inspection totals and roaming QC audits for factory F1 on one date, reading the
 * second row of each list the backend answers.
 */
import static org.junit.Assert.assertEquals;

import dtos.defects.DefectRequestDTOs;
import dtos.defects.DefectResponseDTOs;
import dtos.defects.RoamingQCDTOs;

import java.util.List;

import org.junit.Test;

import services.defects.DefectService;

public class DefectServiceTest extends ServiceTestBase {
    private final DefectService defects = service(DefectService.class);

    @Test
    public void getTotalDefectInspections() throws Exception {
        List<DefectResponseDTOs.DefectInspectionsResponse> inspections =
                join(defects.getTotalDefectInspections(new DefectRequestDTOs.DefectInspectionsRequest("F1", "2026-12-10")));
        // The second module row must be M2, with 150 inspected and 9 defects; a list shorter than
        // two rows throws IndexOutOfBoundsException instead.
        assertEquals("M2", inspections.get(1).getModule());
        assertEquals(150, inspections.get(1).getInspected());
        assertEquals(9, inspections.get(1).getDefects());
    }

    @Test
    public void getRoamingQcInspections() throws Exception {
        List<RoamingQCDTOs.RoamingQCAuditResponse> audits =
                join(defects.getRoamingQcInspections(new RoamingQCDTOs.RoamingQCRequest("F1", "2026-12-10")));
        // The second audit row must carry auditor QC-11 and result FAIL.
        assertEquals("QC-11", audits.get(1).getAuditor());
        assertEquals("FAIL", audits.get(1).getResult());
    }
}
