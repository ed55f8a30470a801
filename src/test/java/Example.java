/*
 * Calls every service once for one factory inside a single traced request and prints each result
 * as JSON, then the recorded call tree. main builds the Play app and enables the request id
 * example before run, so TrackExecution records the whole run; each print blocks, so the calls
 * happen one after another.
 */
import com.google.inject.Inject;

import dtos.APIPojos.FactoryConfigRequestDTO;
import dtos.actuals.BctxWiseActualsRequestDTOs.BctxWiseActualsRequestDTO;
import dtos.cutting.RequestDTOs;
import dtos.dashboard.DashboardDTO;
import dtos.defects.DefectRequestDTOs;
import dtos.defects.RoamingQCDTOs;
import dtos.order.OrderRequestDTOs;
import dtos.reports.AdminToolReportsConfig;
import dtos.searchrequests.SearchRequestDTOs;

import java.util.List;
import java.util.concurrent.CompletionStage;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;

import services.ReportsRestService;
import services.actuals.BctxWiseActualsService;
import services.cutting.CuttingService;
import services.dashboard.DashboardService;
import services.defects.DefectService;
import services.order.OrderService;
import services.search.GenericDruidQueryService;

import utils.logAnnotation.debugTools.DebugContext;
import utils.logAnnotation.logUtil.ExecutionLogMemoryService;
import utils.logAnnotation.logUtil.TrackExecution;

public class Example {
    /**
     * Guice field injection; these are set only on instances the injector builds, never on new
     * Example().
     */
    @Inject ReportsRestService reports;
    @Inject CuttingService cutting;
    @Inject DefectService defects;
    @Inject DashboardService dashboard;
    @Inject OrderService orders;
    @Inject BctxWiseActualsService actuals;
    @Inject GenericDruidQueryService search;

    public static void main(String[] args) throws Exception {
        Application app = new GuiceApplicationBuilder().build();
        try {
            // The id is set on the main thread, the same thread run is called on, so the call tree
            // is recorded under example.
            DebugContext.enable("example");
            // The instance must come from the injector, because only then is run wrapped by the
            // interceptor; with no argument the factory is F1.
            app.injector().instanceOf(Example.class).run(args.length > 0 ? args[0] : "F1");
            // This relies on run returning void and finishing on this thread before the log is
            // read; with no stored trace, getLog gives null and toJson throws a
            // NullPointerException.
            System.out.println(app.injector().instanceOf(ExecutionLogMemoryService.class).getLog("example").toJson());
        } finally {
            play.api.Play.stop(app.asScala());
        }
    }

    @TrackExecution
    public void run(String factoryId) throws Exception {
        FactoryConfigRequestDTO factory = new FactoryConfigRequestDTO(factoryId);
        BctxWiseActualsRequestDTO bctx = new BctxWiseActualsRequestDTO("garment_actuals", factoryId, "B100");
        print(reports.getReportsForFactory(factoryId));
        print(reports.getReports(factory));
        print(reports.addReportsConfigFromAdminTool(new AdminToolReportsConfig.ReportConfig(factoryId, "cutting_wip", "Cutting WIP")));
        print(reports.getReportsDisplayNames(factory));
        print(reports.getGroupFactories("G1"));
        print(cutting.getModuleWiseCuttingWip(new RequestDTOs.CommonCutWipRequest(factoryId, "2026-12-10")));
        print(cutting.getBctxWiseWipData(new RequestDTOs.CommonCutWipRequest(factoryId, "2026-12-10")));
        print(cutting.getWipForSearchId(new RequestDTOs.WipForSearchIdRequest(factoryId, "S1")));
        print(defects.getTotalDefectInspections(new DefectRequestDTOs.DefectInspectionsRequest(factoryId, "2026-12-10")));
        print(defects.getRoamingQcInspections(new RoamingQCDTOs.RoamingQCRequest(factoryId, "2026-12-10")));
        print(dashboard.getMetricData(new DashboardDTO.DashboardRequestDto(factoryId, "output", "2026-12-10")));
        print(orders.orderProgressDetails(new OrderRequestDTOs.OrderProgressRequestDTO(factoryId, "O1")));
        print(actuals.getBctxWiseActuals(bctx));
        // The last argument names the item of the answer to return; the tests show that a name the
        // answer lacks gives null.
        print(search.execQuery("garment_actuals", bctx, "bctx_wise_actuals_by_size_request_v1"));
        // Reuses the bctx request's argument map, {factoryId, bctx}, as the item's arguments.
        print(search.execQueryDB("garment_output", new SearchRequestDTOs.SearchRequest("garment_output",
                List.of(new SearchRequestDTOs.SearchRequestItem("module_wise_output_v1", bctx.getRequestArgs()))), "module_wise_output_v1"));
    }

    private static void print(CompletionStage<?> result) {
        // join blocks until the stage finishes, which keeps the calls strictly sequential; a
        // failed stage throws CompletionException out of run.
        System.out.println(Json.toJson(result.toCompletableFuture().join()));
    }
}
