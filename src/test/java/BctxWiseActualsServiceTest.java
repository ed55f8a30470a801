/*
 * Checks that the bctx-wise actuals call echoes the requested bctx and returns a quantity per size
 * from the backend data.
 */
import static org.junit.Assert.assertEquals;

import dtos.actuals.BctxWiseActuals;
import dtos.actuals.BctxWiseActualsRequestDTOs.BctxWiseActualsRequestDTO;

import java.util.Map;

import org.junit.Test;

import services.actuals.BctxWiseActualsService;

public class BctxWiseActualsServiceTest extends ServiceTestBase {
    @Test
    public void getBctxWiseActuals() {
        BctxWiseActuals.BctxWiseActualsResponseDTO actuals = join(service(BctxWiseActualsService.class)
                .getBctxWiseActuals(new BctxWiseActualsRequestDTO("garment_actuals", "F1", "B100")));
        assertEquals("B100", actuals.getBctx());
        // Map.equals ignores order, so only the two sizes and their counts matter.
        assertEquals(Map.of("M", 120L, "L", 80L), actuals.getSizeWiseActuals());
    }
}
