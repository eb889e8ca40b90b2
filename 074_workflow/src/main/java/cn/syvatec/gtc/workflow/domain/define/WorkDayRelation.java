package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * Link of a work calendar to a relation id (a process instance, a process key or a user) of a type.
 */
@Data
public class WorkDayRelation implements Serializable {
    private String id;
    private String workId;
    private String relationId;
    private Integer type;
    private Integer isPriority;
}
