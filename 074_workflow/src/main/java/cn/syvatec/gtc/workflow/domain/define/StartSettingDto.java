package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * A start setting: deadline (days), priority user, work calendar, custom url, call-back and start-over flag.
 */
@Data
public class StartSettingDto implements Serializable {
    private String id;
    private String name;
    private Integer processDeadLine;
    private Integer priorityUser;
    private String workdaySettingId;
    private String workdaySettingName;
    private String customUrl;
    private String callBack;
    private Integer startOver;
}
