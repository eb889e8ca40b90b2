/*
 * Maps one row of ACT_CF_PROCESS_FORM_REL through lombok-generated accessors, pairing a process
 * definition key with a form key and the form's name.
 */
package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import cn.syvatec.gtc.workflow.define.utils.UUIdGenId;

import javax.persistence.Id;
import javax.persistence.Table;

import tk.mybatis.mapper.annotation.KeySql;

/**
 * Link of a process definition key to a form.
 */
@Data
@Table(name = "ACT_CF_PROCESS_FORM_REL")
public class ProcessFormRelBean implements Serializable {
    /**
     * On insert, the mapper fills the id from UUIdGenId, so callers leave it unset.
     */
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;
    private String processDefKey;
    private String formKey;
    private String formName;
}
