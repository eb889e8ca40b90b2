/*
 * Extends DomainCategory with a list of ProcessDefData that starts empty and is never reassigned,
 * so the getter never returns null.
 */
package cn.syvatec.gtc.portal.client.vo;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业
 *
 */
public class DomainCategoryVo extends DomainCategory {
    /**
     * 流程数据
     */
    private List<ProcessDefData> childProcessDefData = new ArrayList<>();


    public List<ProcessDefData> getChildProcessDefData() {
        return childProcessDefData;
    }

    public void setChildProcessDefData(List<ProcessDefData> childProcessDefData) {
        // Appends instead of replacing, so a call with 2 items followed by a call with 3 items
        // leaves 5 entries. A null argument makes addAll throw NullPointerException.
        this.childProcessDefData.addAll(childProcessDefData);
    }

}
