/*
 * Wraps a caller-supplied high-level Elasticsearch client for single-document indexing, deletion,
 * partial update, lookup and existence checks, plus a bulk insert from a JSON array string. Each
 * method builds one request from its arguments, sends it with no extra headers, and turns the
 * reply into a boolean, a map or the raw response. Update and get requests use fixed type names
 * instead of a caller-supplied type, so they reach only documents stored under those types. A
 * missing document is reported differently per method: false from delete, an empty map from get,
 * and an unchecked exception from update.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.DocWriteResponse;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.bulk.BulkResponse;
import org.elasticsearch.action.delete.DeleteRequest;
import org.elasticsearch.action.delete.DeleteResponse;
import org.elasticsearch.action.get.GetRequest;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.rest.RestStatus;
import org.elasticsearch.search.fetch.subphase.FetchSourceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentHelper {

    private static final Logger log = LoggerFactory.getLogger(DocumentHelper.class);

    private RestHighLevelClient restHighLevelClient;

    public DocumentHelper(RestHighLevelClient client) {
        this.restHighLevelClient = client;
    }

    /**
     * 添加document
     */
    public IndexResponse createDoc(String indexName, String typeName, String docJson)
            throws IOException {
        // No id is set on the request, so Elasticsearch generates one, which the caller can read
        // from the returned IndexResponse.
        IndexRequest indexRequest = new IndexRequest(indexName, typeName);
        indexRequest.id();
        indexRequest.source(docJson, XContentType.JSON);
        return restHighLevelClient.index(indexRequest, new Header[0]);
    }

    /**
     * 删除document
     */
    public boolean deleteDoc(String indexName, String typeName, String id)
            throws IOException {
        DeleteRequest deleteRequest = new DeleteRequest(indexName);
        deleteRequest.type(typeName);
        deleteRequest.id(id);
        DeleteResponse deleteResponse = restHighLevelClient.delete(deleteRequest, new Header[0]);
        // NOT_FOUND means no document had that id. Any other result, such as DELETED, returns
        // true.
        if (deleteResponse.getResult() == DocWriteResponse.Result.NOT_FOUND) {
            return false;
        }
        return true;
    }

    /**
     * 批量删除document（未实现，始终返回true）
     */
    public boolean deleteDocs(String indexName, String typeName) throws IOException {
        return true;
    }

    /**
     * 更新document
     */
    public boolean updateDoc(String indexName, String id, String docJson)
            throws IOException {
        // The type is fixed to "FeatureCollection" whatever the document was indexed under.
        // docJson is merged into the stored source as a partial document rather than replacing it.
        UpdateRequest updateRequest = new UpdateRequest(indexName, "FeatureCollection", id);
        updateRequest.doc(docJson, XContentType.JSON);
        try {
            restHighLevelClient.update(updateRequest, new Header[0]);
            return true;
        } catch (ElasticsearchException e) {
            // A 404 from the server, for a missing document or index, becomes an unchecked
            // exception. Other server errors only return false, and IOException still propagates.
            if (e.status() == RestStatus.NOT_FOUND) {
                throw new RuntimeException("该条数据不存在！");
            }
            return false;
        }
    }

    /**
     * 查询document
     */
    public Map queryDoc(String indexName, String id) throws IOException {
        // The lookup uses the fixed type "doc".
        GetRequest getRequest = new GetRequest(indexName, "doc", id);
        try {
            GetResponse getResponse = restHighLevelClient.get(getRequest, new Header[0]);
            if (getResponse.isExists()) {
                return getResponse.getSourceAsMap();
            } else {
                // An absent document yields an empty map, never null, so callers must test isEmpty
                // rather than null.
                return new HashMap(2);
            }
        } catch (ElasticsearchException ex) {
            // A 404 thrown as an exception, for example for a missing index, is reported
            // differently from the isExists path above. Every other server error becomes a generic
            // unchecked exception.
            if (ex.status() == RestStatus.NOT_FOUND) {
                throw new RuntimeException("该条数据不存在！");
            }
            throw new RuntimeException("查询异常！");
        }
    }

    /**
     * 判断document是否存在
     */
    public boolean existDoc(String indexName, String id) throws IOException {
        GetRequest getRequest = new GetRequest(indexName, "doc", id);
        // Turning off source fetching and asking for the "_none_" stored field means the reply
        // carries only the existence answer, with no document data.
        getRequest.fetchSourceContext(new FetchSourceContext(false));
        getRequest.storedFields(new String[]{"_none_"});

        return restHighLevelClient.exists(getRequest, new Header[0]);
    }

    /**
     * 批量新增document
     */
    public boolean bulkProcess(String indexName, String typeName, String json)
            throws IOException {
        BulkRequest bulkRequest = new BulkRequest();
        // json must be a JSON array of objects. Each element becomes one index action with a
        // generated id, so "[{"a":1},{"b":2}]" yields two actions in one bulk call.
        JSONArray jsonArray = JSON.parseArray(json);
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.size(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            bulkRequest.add(new IndexRequest(indexName).type(typeName).source(jsonObject));
        }
        BulkResponse bulkResponse = restHighLevelClient.bulk(bulkRequest, new Header[0]);
        // Returns true only if every item succeeded. A partial failure returns false, and this
        // result gives no way to tell which items failed.
        if (bulkResponse.hasFailures()) {
            return false;
        }
        return true;
    }

}
