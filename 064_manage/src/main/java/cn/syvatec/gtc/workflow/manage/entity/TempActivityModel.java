package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * The nodes of one countersign as stored (JSON) in RuProcessCountersign's propertiesText: the
 * nodes between first and last, and their ids as a comma list.
 */
@Data
public class TempActivityModel implements Serializable {
    private String first;
    private String last;
    private String activityIds;
    private List<TaskModel> activitys;
}
