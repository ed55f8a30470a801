/*
 * Checks that the output metric for factory F1 comes back as the single number 1250; Long.valueOf
 * matches the boxed result.
 */
import static org.junit.Assert.assertEquals;

import dtos.dashboard.DashboardDTO;

import org.junit.Test;

import services.dashboard.DashboardService;

public class DashboardServiceTest extends ServiceTestBase {
    @Test
    public void getMetricData() {
        DashboardService dashboard = service(DashboardService.class);
        assertEquals(Long.valueOf(1250), join(dashboard.getMetricData(new DashboardDTO.DashboardRequestDto("F1", "output", "2026-12-10"))));
    }
}
