/*
 * Declares the asynchronous calls that fetch factory report configurations, report listings,
 * report display names and group factory listings, and the call that adds a report configuration.
 * Each one returns a CompletionStage. @ImplementedBy lets Guice bind this interface to
 * ReportsRestServiceImpl without a module entry.
 */
package services;

import com.google.inject.ImplementedBy;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.APIPojos.FactoryDTOs;
import dtos.APIPojos.ReportDisplayNameConfigDTO;
import dtos.reports.AdminToolReportsConfig;
import dtos.reports.ReportConfigDTO;
import dtos.reports.ReportsInfoInterface;

import java.util.concurrent.CompletionStage;

import services.impl.ReportsRestServiceImpl;

@ImplementedBy(ReportsRestServiceImpl.class)
public interface ReportsRestService {

    CompletionStage<ReportConfigDTO> getReportsForFactory(String factoryId);

    CompletionStage<ReportsInfoInterface.FactoryReportsListDTO> getReports(FactoryConfigRequestDTO requestDTO);

    CompletionStage<AdminToolReportsConfig.Response> addReportsConfigFromAdminTool(AdminToolReportsConfig.ReportConfig config);

    CompletionStage<ReportDisplayNameConfigDTO> getReportsDisplayNames(FactoryConfigRequestDTO requestDTO);

    CompletionStage<FactoryDTOs.FactoryListingDTOs> getGroupFactories(String groupId);
}
