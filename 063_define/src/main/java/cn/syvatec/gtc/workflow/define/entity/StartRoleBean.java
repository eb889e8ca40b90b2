package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A role allowed to start the process of a business key.
 */
@Data
@Table(name = "ACT_CF_START_ROLE")
public class StartRoleBean implements Serializable {
    @Id
    private String id;
    private String businessKey;
    private String userRole;
}
