package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * A role of a process definition key: type 1 may start (fire) it, type 2 may view it.
 */
@Data
public class ProcessDefineRoleDto implements Serializable {
    private String id;
    private String processDefKey;
    private String userRoleId;
    private Integer type;
}
