/*
 * Declares two asynchronous search calls: one builds a single-item request from a data source and
 * arguments, the other sends a request the caller built. Both yield one named JSON entry.
 */
package services.search;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.ImplementedBy;

import dtos.searchrequests.SearchRequestDTOs;

import java.util.concurrent.CompletionStage;

@ImplementedBy(GenericDruidQueryServiceImpl.class)
public interface GenericDruidQueryService {
    CompletionStage<JsonNode> execQuery(String dataSource, SearchRequestDTOs.RequestArgsLike requestArgs, String itemName);

    CompletionStage<JsonNode> execQueryDB(String dataSource, SearchRequestDTOs.SearchRequest dbRequestObj, String itemName);
}
