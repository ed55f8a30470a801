/*
 * Runs the three cutting WIP calls against the backend data and checks chosen rows; the module
 * call and the bctx call share one factory-and-date request.
 */
import static org.junit.Assert.assertEquals;

import dtos.cutting.RequestDTOs;
import dtos.cutting.ResponseDTOs;

import java.util.List;

import org.junit.Test;

import services.cutting.CuttingService;

public class CuttingServiceTest extends ServiceTestBase {
    /**
     * Field initialisers run for each test instance, after the base class's BeforeClass has built
     * the app, so service() already works here.
     */
    private final CuttingService cutting = service(CuttingService.class);
    private final RequestDTOs.CommonCutWipRequest request = new RequestDTOs.CommonCutWipRequest("F1", "2026-12-10");

    @Test
    public void getModuleWiseCuttingWip() throws Exception {
        // Expects exactly two module rows, the second being M2 with a WIP of 25.
        List<ResponseDTOs.ModuleWiseWipResponse> wip = join(cutting.getModuleWiseCuttingWip(request));
        assertEquals(2, wip.size());
        assertEquals("M2", wip.get(1).getModule());
        assertEquals(25, wip.get(1).getWip());
    }

    @Test
    public void getBctxWiseWipData() throws Exception {
        List<ResponseDTOs.BctxWiseWipResponse> wip = join(cutting.getBctxWiseWipData(request));
        assertEquals("B200", wip.get(1).getBctx());
        assertEquals(15, wip.get(1).getWip());
    }

    @Test
    public void getWipForSearchId() throws Exception {
        // Asks for search id S1 and expects it echoed back with a WIP of 12.
        List<ResponseDTOs.WipForSearchIdResponse> wip = join(cutting.getWipForSearchId(new RequestDTOs.WipForSearchIdRequest("F1", "S1")));
        assertEquals("S1", wip.get(0).getSearchId());
        assertEquals(12, wip.get(0).getWip());
    }
}
