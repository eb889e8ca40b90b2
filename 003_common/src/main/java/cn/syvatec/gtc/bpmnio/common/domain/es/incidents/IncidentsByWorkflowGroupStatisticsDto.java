/*
 * Carries the statistics for one process id: the workflow name, the count of active instances and
 * the count of instances with active incidents. The per-version entries are kept in workflows.
 */
package cn.syvatec.gtc.bpmnio.common.domain.es.incidents;

import java.util.List;
import java.util.Map;

/**
 * 一个流程 (bpmnProcessId) 的所有版本及其运行中、异常实例数
 */
public class IncidentsByWorkflowGroupStatisticsDto {
    private String bpmnProcessId;

    private String workflowName;

    /**
     * Both counts are primitive longs, so a count that was never set reads as 0, the same as a
     * real count of none.
     */
    private long activeInstancesCount;

    private long instancesWithActiveIncidentsCount;

    /**
     * Each version is an untyped map from field name to value, so this class does not fix the keys
     * a version carries.
     */
    private List<Map<String, Object>> workflows;

    public String getBpmnProcessId() {
        return bpmnProcessId;
    }

    public void setBpmnProcessId(String bpmnProcessId) {
        this.bpmnProcessId = bpmnProcessId;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    public long getActiveInstancesCount() {
        return activeInstancesCount;
    }

    public void setActiveInstancesCount(long activeInstancesCount) {
        this.activeInstancesCount = activeInstancesCount;
    }

    public long getInstancesWithActiveIncidentsCount() {
        return instancesWithActiveIncidentsCount;
    }

    public void setInstancesWithActiveIncidentsCount(long instancesWithActiveIncidentsCount) {
        this.instancesWithActiveIncidentsCount = instancesWithActiveIncidentsCount;
    }

    public List<Map<String, Object>> getWorkflows() {
        return workflows;
    }

    public void setWorkflows(List<Map<String, Object>> workflows) {
        this.workflows = workflows;
    }
}
