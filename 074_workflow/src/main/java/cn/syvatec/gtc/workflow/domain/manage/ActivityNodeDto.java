package cn.syvatec.gtc.workflow.domain.manage;

import lombok.Data;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * One activity of a process instance with its state and the users who did, did not yet do, or
 * sent back its tasks; sorts by start time.
 */
@Data
public class ActivityNodeDto implements Serializable, Comparator<ActivityNodeDto> {
    private String activityId;
    private String activityName;
    private Integer activityStatus;
    private List<String> backUsers;
    private List<String> doneUsers;
    private List<String> unDoneUsers;
    private Date startTime;
    private Date endTime;
    private Integer days;

    @Override
    public int compare(ActivityNodeDto o1, ActivityNodeDto o2) {
        if (o1.getStartTime() == null || o2.getStartTime() == null) {
            return o1.getStartTime() == null ? (o2.getStartTime() == null ? 0 : 1) : -1;
        }
        return o1.getStartTime().compareTo(o2.getStartTime());
    }
}
