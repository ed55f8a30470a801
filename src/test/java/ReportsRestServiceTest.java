/*
 * Covers the five report configuration calls against the backend data for factory F1 and group G1,
 * checking ids, report lists, display names and the admin-tool reply.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.APIPojos.FactoryDTOs;
import dtos.reports.AdminToolReportsConfig;
import dtos.reports.ReportConfigDTO;

import java.util.List;

import org.junit.Test;

import services.ReportsRestService;

public class ReportsRestServiceTest extends ServiceTestBase {
    private final ReportsRestService reports = service(ReportsRestService.class);
    private final FactoryConfigRequestDTO factory = new FactoryConfigRequestDTO("F1");

    @Test
    public void getReportsForFactory() {
        ReportConfigDTO config = join(reports.getReportsForFactory("F1"));
        assertEquals("F1", config.getFactoryId());
        // List.equals is order-sensitive, so the reports must come back in exactly this order.
        assertEquals(List.of("cutting_wip", "defect_inspections"), config.getReports());
    }

    @Test
    public void getReports() {
        // The request-object form returns a different report list than the id form for the same
        // factory.
        assertEquals(List.of("order_progress", "roaming_qc"), join(reports.getReports(factory)).getReports());
    }

    @Test
    public void addReportsConfigFromAdminTool() {
        // Registration must report success with this exact message text.
        AdminToolReportsConfig.Response response = join(reports.addReportsConfigFromAdminTool(
                new AdminToolReportsConfig.ReportConfig("F1", "cutting_wip", "Cutting WIP")));
        assertTrue(response.isSuccess());
        assertEquals("report config added", response.getMessage());
    }

    @Test
    public void getReportsDisplayNames() {
        // Display names are looked up by report id.
        assertEquals("Roaming QC", join(reports.getReportsDisplayNames(factory)).getDisplayNames().get("roaming_qc"));
    }

    @Test
    public void getGroupFactories() {
        FactoryDTOs.FactoryListingDTOs listing = join(reports.getGroupFactories("G1"));
        assertEquals("G1", listing.getGroupId());
        // Group G1 must list F1 and F2, in that order.
        assertEquals(List.of("F1", "F2"), listing.getFactoryIds());
    }
}
