package cn.syvatec.gtc.workflow.entity;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Automatic dispatch strategy of one level: nodeType "qj" (global), "process" (a process key) or
 * "node" (an activity of a process); enabled is inherited from the upper level when empty.
 */
@Data
@Accessors(chain = true)
@Table(name = "ACT_STRATEGY_INFO")
public class StrategyInfo implements Serializable {
    @Id
    private String id;
    private String nodeType;
    private String processDefKey;
    private String activityId;
    private String strategyType;
    private String url;
    private String appName;
    private String enabled;
}
