package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * Settings of a process definition key: abbreviation, colour, form, start setting, order, and whether tasks merge and the process is claimed.
 */
@Data
public class ProcessDefineConfigDto implements Serializable {
    private String id;
    private String processDefKey;
    private String abbreviation;
    private String bgColor;
    private String formKey;
    private String startSettingId;
    private String startSettingName;
    private Integer sort;
    private boolean taskMerge;
    private boolean processClaim;
}
