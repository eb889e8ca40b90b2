/*
 * Serves workflow models and statistics on their instances. Create, read and delete calls go
 * through ModelManager, and ModelBulider converts between the Model entity and ModelDto in both
 * directions. The two instance queries skip the manager and search the workflow instance index
 * through the Elasticsearch client, using the alias from WorkflowInstanceTemplate.
 * getAllProcessInstances returns each hit's source as a map along with the hit total.
 * getAllWorkflowVersion counts instances per version and also sums those counts for the whole key.
 * Spring injects the fields, and no state is kept between calls.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.incidents.IncidentsByWorkflowGroupStatisticsDto;
import cn.syvatec.gtc.bpmnio.common.domain.es.listview.ListViewResponseDto;
import cn.syvatec.gtc.bpmnio.define.es.schema.template.WorkflowInstanceTemplate;
import cn.syvatec.gtc.bpmnio.define.manager.ModelManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.ModelBulider;
import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;
import cn.syvatec.gtc.bpmnio.define.model.entity.Model;
import cn.syvatec.gtc.bpmnio.define.service.ModelService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.BucketOrder;
import org.elasticsearch.search.aggregations.bucket.filter.Filter;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.SortOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ModelServiceImpl implements ModelService {
    /**
     * States of a workflow instance document: running, and stopped by an incident.
     */
    static final String ACTIVE = "ACTIVE";
    /**
     * Both values are also the names of the filter sub-aggregations in getAllWorkflowVersion, so
     * each bucket's counts are read back under the same strings.
     */
    static final String INCIDENT = "INCIDENT";

    @Autowired
    ModelManager modelManager;

    @Autowired
    RestHighLevelClient client;

    @Autowired
    WorkflowInstanceTemplate workflowInstanceTemplate;

    @Override
    public Page<ModelDto> findAll(String key, Pageable pageable) {
        // Page.map converts each entity on the page and keeps the paging metadata.
        return modelManager.findAll(key, pageable).map(ModelBulider::bulidToModelDto);
    }

    @Override
    public List<ModelDto> findAll(String key) {
        return ModelBulider.bulidToModelDtoList(modelManager.findAll(key));
    }

    @Override
    public ModelDto findById(String id) {
        Model model = modelManager.findById(id);
        // An unknown id yields null rather than an exception, so callers must check for it.
        return null == model ? null : ModelBulider.bulidToModelDto(model);
    }

    @Override
    public List<ModelDto> findAllByCategoryId(String categoryId) {
        // categoryId may hold several comma-separated ids: "a,b,a" becomes the set {a, b}, and
        // null gives an empty set.
        return ModelBulider.bulidToModelDtoList(modelManager.findAllByCategoryId(StringUtils.commaDelimitedListToSet(categoryId)));
    }

    /**
     * The instances of the workflow modelId (its model key), of one version when given, newest
     * first; at most 10000, Elasticsearch's result window.
     */
    @Override
    public ListViewResponseDto getAllProcessInstances(String modelId, Integer version) throws IOException {
        // A filter clause matches without scoring, and the term query needs an exact match on the
        // process key.
        BoolQueryBuilder query = QueryBuilders.boolQuery().filter(QueryBuilders.termQuery(WorkflowInstanceTemplate.BPMN_PROCESS_ID, modelId));
        if (null != version) {
            // Without a version, instances of every version are returned.
            query.filter(QueryBuilders.termQuery(WorkflowInstanceTemplate.WORKFLOW_VERSION, version));
        }
        // At most 10000 hits come back, sorted by start date with the newest first; any further
        // matches are left out of the list.
        SearchSourceBuilder source = new SearchSourceBuilder().query(query).size(10000).sort("startDate", SortOrder.DESC);
        SearchResponse response = client.search(new SearchRequest(workflowInstanceTemplate.getAlias()).source(source), RequestOptions.DEFAULT);
        ListViewResponseDto result = new ListViewResponseDto();
        // The total counts matching documents, so it can exceed the size of the returned list.
        result.setTotalCount(response.getHits().getTotalHits());
        List<Map<String, Object>> instances = new ArrayList<>();
        for (SearchHit hit : response.getHits().getHits()) {
            instances.add(hit.getSourceAsMap());
        }
        result.setWorkflowInstances(instances);
        return result;
    }

    @Override
    public ModelDto save(ModelDto modelDto) {
        // The DTO is converted to an entity, saved, and the entity the manager returns is
        // converted back.
        return ModelBulider.bulidToModelDto(modelManager.save(ModelBulider.bulidToModel(modelDto)));
    }

    @Override
    public Boolean delete(String id) {
        modelManager.delete(id);
        // The result is always true; a failed delete can only surface as an exception from the
        // manager.
        return true;
    }

    @Override
    public Boolean delete(ModelDto modelDto) {
        modelManager.delete(ModelBulider.bulidToModel(modelDto));
        return true;
    }

    @Override
    public String getModelCategoryIds(String id) {
        Model model = modelManager.findById(id);
        // A missing model or null tag collection gives null, while an empty tag collection gives
        // "".
        if (null == model || null == model.getCategoryTags()) {
            return null;
        }
        // Tags with ids 3 and 7 give "3,7", the same comma format that findAllByCategoryId splits.
        return model.getCategoryTags().stream().map(CategoryTag::getId).collect(Collectors.joining(","));
    }

    /**
     * Each version of the workflow key with its running instances and its instances stopped by an
     * incident, newest version first; the group holds their sums.
     */
    @Override
    public IncidentsByWorkflowGroupStatisticsDto getAllWorkflowVersion(String key) {
        // size(0) returns only aggregations, no hits. Version buckets are ordered by key
        // descending, so the newest comes first, and the single names bucket takes the most
        // frequent name within each version.
        SearchSourceBuilder source = new SearchSourceBuilder().size(0)
                .query(QueryBuilders.termQuery(WorkflowInstanceTemplate.BPMN_PROCESS_ID, key))
                .aggregation(AggregationBuilders.terms("versions").field(WorkflowInstanceTemplate.WORKFLOW_VERSION).size(10000)
                        .order(BucketOrder.key(false))
                        .subAggregation(AggregationBuilders.terms("names").field(WorkflowInstanceTemplate.WORKFLOW_NAME).size(1))
                        .subAggregation(AggregationBuilders.filter(ACTIVE, QueryBuilders.termQuery(WorkflowInstanceTemplate.STATE, ACTIVE)))
                        .subAggregation(AggregationBuilders.filter(INCIDENT, QueryBuilders.termQuery(WorkflowInstanceTemplate.STATE, INCIDENT))));
        SearchResponse response;
        try {
            response = client.search(new SearchRequest(workflowInstanceTemplate.getAlias()).source(source), RequestOptions.DEFAULT);
        } catch (IOException e) {
            // The method declares no IOException, unlike getAllProcessInstances, so the error is
            // rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        IncidentsByWorkflowGroupStatisticsDto result = new IncidentsByWorkflowGroupStatisticsDto();
        result.setBpmnProcessId(key);
        List<Map<String, Object>> workflows = new ArrayList<>();
        // The name must match the terms aggregation built above.
        Terms versions = response.getAggregations().get("versions");
        for (Terms.Bucket bucket : versions.getBuckets()) {
            Map<String, Object> workflow = new LinkedHashMap<>();
            Terms names = bucket.getAggregations().get("names");
            // The names bucket list is empty when no document of this version carries a name.
            if (!names.getBuckets().isEmpty()) {
                workflow.put(WorkflowInstanceTemplate.WORKFLOW_NAME, names.getBuckets().get(0).getKeyAsString());
                // The group name comes from the first version with a name, which is the highest
                // such version given the descending order.
                if (null == result.getWorkflowName()) {
                    result.setWorkflowName(names.getBuckets().get(0).getKeyAsString());
                }
            }
            // The cast is needed because get returns a general Aggregation. Instances in any other
            // state add to neither count.
            long active = ((Filter) bucket.getAggregations().get(ACTIVE)).getDocCount();
            long incidents = ((Filter) bucket.getAggregations().get(INCIDENT)).getDocCount();
            // The version bucket key is a number and is stored as an int.
            workflow.put("version", bucket.getKeyAsNumber().intValue());
            workflow.put("activeInstancesCount", active);
            workflow.put("instancesWithActiveIncidentsCount", incidents);
            workflows.add(workflow);
            // The group keeps running totals across versions; for example, versions with 2 and 3
            // active instances give 5.
            result.setActiveInstancesCount(result.getActiveInstancesCount() + active);
            result.setInstancesWithActiveIncidentsCount(result.getInstancesWithActiveIncidentsCount() + incidents);
        }
        result.setWorkflows(workflows);
        return result;
    }
}
