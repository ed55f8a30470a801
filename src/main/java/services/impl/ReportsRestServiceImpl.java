/*
 * Calls the reports backend over HTTP for factory report configurations, report listings, report
 * display names, dynamic report config additions and group factory listings. The constructor reads
 * the backend base URL once and stores four full endpoint URLs. The group factories path is stored
 * without the base, and getGroupFactories prepends the base at call time. Every method sends its
 * request through the shared WSClient and converts the JSON reply into its DTO with the single
 * ObjectMapper built at construction.
 */
package services.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.typesafe.config.Config;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.APIPojos.FactoryDTOs;
import dtos.APIPojos.ReportDisplayNameConfigDTO;
import dtos.reports.AdminToolReportsConfig;
import dtos.reports.ReportConfigDTO;
import dtos.reports.ReportsInfoInterface;

import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WSClient;

import services.ReportsRestService;

import util.Configurations;

@Singleton
public class ReportsRestServiceImpl implements ReportsRestService {

    private final static String REPORTS_SERVICE_BASE = "/blz/nsp_topares";
    private final static Logger logger = LoggerFactory.getLogger(ReportsRestServiceImpl.class);

    private final WSClient ws;
    private final ObjectMapper om;


    /**
     * These hold full URLs, fixed at construction from the configured base.
     */
    private final String getReportsForFactoryEndPoint;
    private final String getReportsInfoEndPoint;
    private final String addReportsConfigFromAdminToolEndPoint;
    private final String getReportDisplayNamesConfigEndPoint;
    private final String getGroupFactoriesEndPoint;

    @Inject
    public ReportsRestServiceImpl(WSClient ws, Config config) {
        this.ws = ws;
        this.om = new ObjectMapper();
        String serviceURL = getServiceURL();
        this.getReportsForFactoryEndPoint = serviceURL + "/v1/getReports/";
        this.getReportsInfoEndPoint = serviceURL + "/v1/factory/reports";
        this.addReportsConfigFromAdminToolEndPoint = serviceURL + "/v1/factory/addDynamicReportConfig";
        this.getReportDisplayNamesConfigEndPoint = serviceURL + "/v1/factory/getReportsDisplayNames";
        // This is a relative path only; getGroupFactories prepends the base URL and appends a
        // slash plus the group id.
        this.getGroupFactoriesEndPoint = "/ext/v1/factory/groupFactories";
    }

    @Override
    public CompletionStage<ReportConfigDTO> getReportsForFactory(String factoryId) {
        logger.info("....client called getReports for factory id:" + factoryId);
        // The factory id is appended straight after the trailing slash, so an id of F1 gives the
        // base URL followed by /v1/getReports/F1. This is the only GET call here.
        return ws
                .url(getReportsForFactoryEndPoint + factoryId)
                .get()
                .thenApply(res -> {
                    return om.convertValue(res.asJson(), ReportConfigDTO.class);
                });
    }

    @Override
    public CompletionStage<ReportsInfoInterface.FactoryReportsListDTO> getReports(FactoryConfigRequestDTO requestDTO) {
        // The request DTO is sent as the JSON body, and the reply must match FactoryReportsListDTO
        // or the stage completes exceptionally.
        return ws
                .url(getReportsInfoEndPoint)
                .post(Json.toJson(requestDTO))
                .thenApply(res -> {
                    return om.convertValue(res.asJson(), ReportsInfoInterface.FactoryReportsListDTO.class);
                });
    }

    @Override
    public CompletionStage<AdminToolReportsConfig.Response> addReportsConfigFromAdminTool(AdminToolReportsConfig.ReportConfig config) {
        // Posts the admin tool config as JSON and returns the backend's response object.
        return ws
                .url(addReportsConfigFromAdminToolEndPoint)
                .post(Json.toJson(config))
                .thenApply(res -> {
                    return om.convertValue(res.asJson(), AdminToolReportsConfig.Response.class);
                });
    }
    
    @Override
    public CompletionStage<ReportDisplayNameConfigDTO> getReportsDisplayNames(FactoryConfigRequestDTO requestDTO) {
        return ws
                .url(getReportDisplayNamesConfigEndPoint)
                .post(Json.toJson(requestDTO))
                .thenApply(res -> {
                    return om.convertValue(res.asJson(), ReportDisplayNameConfigDTO.class);
                });
    }

    @Override
    public CompletionStage<FactoryDTOs.FactoryListingDTOs> getGroupFactories(String groupId) {
        // The group id is used twice: once as the last path segment, and once, serialized by
        // Json.toJson, as a JSON string body.
        return ws
                .url(getServiceURL() + getGroupFactoriesEndPoint + "/" + groupId)
                .post(Json.toJson(groupId))
                .thenApply(res -> {
                    return om.convertValue(res.asJson(), FactoryDTOs.FactoryListingDTOs.class);
                });
    }

    private String getServiceURL() {
        return Configurations.getString("n-reports-backend-service-url");
    }
}
