package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * A role allowed to start the process of a business key.
 */
@Data
public class StartRoleDto implements Serializable {
    private String id;
    private String businessKey;
    private String userRole;
}
