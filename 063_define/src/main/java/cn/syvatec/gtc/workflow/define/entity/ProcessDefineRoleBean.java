package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A role of a process definition key: type 1 may start (fire) it, type 2 may view it.
 */
@Data
@Table(name = "ACT_CF_PROCDEFKEY_ROLE")
public class ProcessDefineRoleBean implements Serializable {
    @Id
    private String id;
    private String processDefKey;
    private String userRoleId;
    private Integer type;
}
