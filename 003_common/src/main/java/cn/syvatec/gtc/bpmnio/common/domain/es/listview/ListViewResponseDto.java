/*
 * Carries a list of workflow instance documents as untyped maps, together with a total count.
 */
package cn.syvatec.gtc.bpmnio.common.domain.es.listview;

import java.util.List;
import java.util.Map;

/**
 * 工作流实例列表: the instance documents found and their total
 */
public class ListViewResponseDto {
    /**
     * Set separately from the list; nothing in this class ties it to the size of
     * workflowInstances.
     */
    private long totalCount;

    private List<Map<String, Object>> workflowInstances;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<Map<String, Object>> getWorkflowInstances() {
        return workflowInstances;
    }

    public void setWorkflowInstances(List<Map<String, Object>> workflowInstances) {
        this.workflowInstances = workflowInstances;
    }
}
