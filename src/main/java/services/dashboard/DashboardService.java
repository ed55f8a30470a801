/*
 * Declares one asynchronous call that returns a single numeric dashboard metric, bound to
 * DashboardServiceImpl by Guice.
 */
package services.dashboard;

import com.google.inject.ImplementedBy;

import dtos.dashboard.DashboardDTO;

import java.util.concurrent.CompletionStage;

@ImplementedBy(DashboardServiceImpl.class)
public interface DashboardService {
    CompletionStage<Long> getMetricData(DashboardDTO.DashboardRequestDto request);
}
