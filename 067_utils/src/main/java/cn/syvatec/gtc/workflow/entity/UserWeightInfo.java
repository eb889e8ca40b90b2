package cn.syvatec.gtc.workflow.entity;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Weight and order of one user for automatic dispatch at an activity of a process definition.
 */
@Data
@Accessors(chain = true)
@Table(name = "ACT_USER_WEIGHT_INFO")
public class UserWeightInfo implements Serializable {
    @Id
    private String id;
    private String userId;
    private String username;
    private String processDefId;
    private String activityId;
    private Integer weight;
    private Integer sort;
    private String enable;
}
