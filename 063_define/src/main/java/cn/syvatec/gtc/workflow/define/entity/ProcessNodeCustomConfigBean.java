package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import cn.syvatec.gtc.workflow.define.utils.UUIdGenId;

import javax.persistence.Id;
import javax.persistence.Table;

import tk.mybatis.mapper.annotation.KeySql;

/**
 * Custom properties of one activity of a process definition; the properties are kept as JSON.
 */
@Data
@Table(name = "ACT_CF_PROCESS_NODE_CUSTOM_CONFIG")
public class ProcessNodeCustomConfigBean implements Serializable {
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;
    private String processDefId;
    private String activityId;
    private String activityName;
    private String properties;
}
