package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Link of a work calendar to a relation id (a process instance, a process key or a user) of a type.
 */
@Data
@Table(name = "ACT_CF_WORK_RELATION")
public class WorkDayRelationBean implements Serializable {
    @Id
    private String id;
    private String workId;
    private String relationId;
    private Integer type;
    private Integer isPriority;
}
