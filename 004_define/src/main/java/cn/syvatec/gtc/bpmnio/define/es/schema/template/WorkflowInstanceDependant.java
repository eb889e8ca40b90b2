/*
 * Exposes the name of the workflow instance id field and the main index name of an index that
 * depends on it.
 */
package cn.syvatec.gtc.bpmnio.define.es.schema.template;

/**
 * 获取索引属性配置
 *
 */
public interface WorkflowInstanceDependant {
    /**
     * 工作流的唯一实例id字段名
     */
    public static final String WORKFLOW_INSTANCE_ID = "workflowInstanceId";

    String getMainIndexName();
}
