package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * A process definition key and the start setting linked to it.
 */
@Data
public class ProcessDefLInkConfigDto implements Serializable {
    private String key;
    private String name;
    private String category;
    private String startSettingId;
    private String startSettingName;
}
