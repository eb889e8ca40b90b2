package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A role linked to a business key (process definition key).
 */
@Data
@Table(name = "ACT_CF_DEFINE_ROLE_REL")
public class DefineRoleRelBean implements Serializable {
    @Id
    private String id;
    private String businessKey;
    private String userRole;
}
