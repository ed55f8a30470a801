/*
 * Posts search requests to the backend's search endpoint and returns one field of the JSON reply.
 * execQuery wraps the given arguments into a one-item request under itemName, while execQueryDB
 * sends a caller-built request. Both read the reply field named itemName.
 */
package services.search;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.Inject;

import dtos.searchrequests.SearchRequestDTOs;

import java.util.Collections;
import java.util.concurrent.CompletionStage;

import javax.inject.Singleton;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class GenericDruidQueryServiceImpl implements GenericDruidQueryService {
    /**
     * Path appended to the base URL for both search calls.
     */
    String endPoint = "/v3/search";

    private final WSClient wsClient;

    private final String serviceUrl;

    @Inject
    public GenericDruidQueryServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
        // Read once at construction, so a configuration change is seen only by a newly built
        // instance.
        this.serviceUrl = Configurations.getString("n-reports-backend-service-url");
    }

    @Override
    public CompletionStage<JsonNode> execQuery(String dataSource, SearchRequestDTOs.RequestArgsLike requestArgs, String itemName) {
        // The item is named itemName, which is also the key read back from the reply, so the two
        // stay paired.
        SearchRequestDTOs.SearchRequestItem searchRequestItem = new SearchRequestDTOs.SearchRequestItem(itemName, requestArgs.getRequestArgs());
        SearchRequestDTOs.SearchRequest dbRequestObj = new SearchRequestDTOs.SearchRequest(dataSource, Collections.singletonList(searchRequestItem));

        return wsClient.url(this.serviceUrl + endPoint)
                .post(Json.toJson(dbRequestObj))
                .thenApply(wsResponse -> {
                    // Only the entry for itemName is taken from the response
                    return wsResponse.asJson().get(itemName);
                });
    }

    @Override
    public CompletionStage<JsonNode> execQueryDB(String dataSource, SearchRequestDTOs.SearchRequest dbRequestObj, String itemName) {
        // Here itemName only selects the reply field. If the reply has no field of that name, get
        // returns null and the stage completes with null.
        return wsClient
                .url(this.serviceUrl + endPoint)
                .post(Json.toJson(dbRequestObj))
                .thenApply(wsResponse -> {
                    // Only the entry for itemName is taken from the response
                    return wsResponse.asJson().get(itemName);
                });
    }
}
