package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import cn.syvatec.gtc.workflow.manage.utils.UUIdGenId;
import tk.mybatis.mapper.annotation.KeySql;

/**
 * A countersign of a running process: the nodes it added (propertiesText, JSON of TempActivityModel) between first and last (taskDefId "first,last").
 */
@Data
@Table(name = "ACT_RU_PROCESS_COUNTERSIGN")
public class RuProcessCountersign implements Serializable {
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;
    private String processDefinitionId;
    private String processInstanceId;
    private String taskDefId;
    private String firstCountersignId;
    private String propertiesText;
    private Integer state = 1;
    private Date createTime;
}
