/*
 * Describes the workflow instance index to SchemaCreator. The template name and the alias are both
 * the configured prefix, the pattern is the prefix followed by -*, and the main index is the
 * prefix followed by the formatted current date. The mapping fixes the types of the instance
 * fields.
 */
package cn.syvatec.gtc.bpmnio.define.es.schema.template;

import cn.syvatec.gtc.bpmnio.define.property.BpmnElasticsearchProperties;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 工作流实例记录: one index a day, named prefix-day (e.g. bpmn-record-2020-01-31), all read through
 * the alias prefix. One document per workflow instance.
 */
@Component
public class WorkflowInstanceTemplate implements TemplateCreator, WorkflowInstanceDependant {
    /**
     * Names of the fields used in the mapping; WORKFLOW_INSTANCE_ID is not declared here and is
     * taken from WorkflowInstanceDependant.
     */
    public static final String BPMN_PROCESS_ID = "bpmnProcessId";
    public static final String WORKFLOW_NAME = "workflowName";
    public static final String WORKFLOW_VERSION = "workflowVersion";
    public static final String STATE = "state";

    @Autowired
    BpmnElasticsearchProperties properties;

    @Override
    public String getTemplateName() {
        return properties.getPrefix();
    }

    @Override
    public String getIndexPattern() {
        // Matches every day's index; for example, prefix p gives p-*, which covers p- followed by
        // any date.
        return properties.getPrefix() + "-*";
    }

    /**
     * Today's index.
     */
    @Override
    public String getMainIndexName() {
        // Formats the current date with the configured pattern on each call, in the JVM's default
        // time zone, so the name changes when the day changes. A new SimpleDateFormat is made per
        // call because that class is not thread-safe.
        return properties.getPrefix() + "-" + new SimpleDateFormat(properties.getDateFormat()).format(new Date());
    }

    @Override
    public String getAlias() {
        return properties.getPrefix();
    }

    @Override
    public XContentBuilder getSource() throws IOException {
        // keyword fields are matched only as whole values and are not analyzed. workflowVersion is
        // an integer, and startDate and endDate are date fields named directly in the mapping
        // rather than through constants.
        return XContentFactory.jsonBuilder().startObject().startObject("properties")
                .startObject(WORKFLOW_INSTANCE_ID).field("type", "keyword").endObject()
                .startObject(BPMN_PROCESS_ID).field("type", "keyword").endObject()
                .startObject(WORKFLOW_NAME).field("type", "keyword").endObject()
                .startObject(WORKFLOW_VERSION).field("type", "integer").endObject()
                .startObject(STATE).field("type", "keyword").endObject()
                .startObject("startDate").field("type", "date").endObject()
                .startObject("endDate").field("type", "date").endObject()
                .endObject().endObject();
    }
}
