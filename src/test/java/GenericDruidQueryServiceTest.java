/*
 * Exercises the generic query service in two ways, from a RequestArgsLike DTO and from a prebuilt
 * SearchRequest, each returning the named item of the answer as a tree read with get and asLong.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dtos.actuals.BctxWiseActualsRequestDTOs.BctxWiseActualsRequestDTO;
import dtos.searchrequests.SearchRequestDTOs;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import services.search.GenericDruidQueryService;

public class GenericDruidQueryServiceTest extends ServiceTestBase {
    private final GenericDruidQueryService search = service(GenericDruidQueryService.class);
    private final BctxWiseActualsRequestDTO args = new BctxWiseActualsRequestDTO("garment_actuals", "F1", "B100");

    @Test
    public void execQuery() {
        // Reads size M under sizeWiseActuals of the item bctx_wise_actuals_by_size_request_v1 and
        // expects 120.
        assertEquals(120, join(search.execQuery("garment_actuals", args, "bctx_wise_actuals_by_size_request_v1"))
                .get("sizeWiseActuals").get("M").asLong());
    }

    @Test
    public void execQueryDB() {
        SearchRequestDTOs.SearchRequest request = new SearchRequestDTOs.SearchRequest("garment_output",
                List.of(new SearchRequestDTOs.SearchRequestItem("module_wise_output_v1", Map.of("factoryId", "F1"))));
        // The item carries an explicit argument map holding only factoryId; module M2 must read
        // 610.
        assertEquals(610, join(search.execQueryDB("garment_output", request, "module_wise_output_v1")).get("M2").asLong());
    }

    @Test
    public void anItemTheAnswerDoesNotHoldGivesNull() {
        // Asking for an item name the answer does not hold yields null rather than an error.
        assertNull(join(search.execQuery("garment_actuals", args, "cutting_output_v1")));
    }
}
