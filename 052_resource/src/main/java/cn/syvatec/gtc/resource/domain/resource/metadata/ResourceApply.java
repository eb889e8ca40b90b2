/*
 * Lombok bean over BaseEntity that records an application for a resource. It holds the resource id
 * as a plain string, the applicant and department, task and process ids, the requested
 * capabilities, and the application data.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ResourceApply extends BaseEntity {

    private String resourceId;

    private String applyReason;

    private String title;

    private String description;

    private String auditor;

    private String type;

    private String icon;

    private String taskId;

    private String processId;

    private String applicant;

    private String applicantName;

    private String department;

    /**
     * 申请的能力 id，逗号分隔
     */
    private String capables;

    private String applicationData;
}
