package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * A role linked to a business key (process definition key).
 */
@Data
public class DefineRoleRelDto implements Serializable {
    private String id;
    private String businessKey;
    private String userRole;
}
