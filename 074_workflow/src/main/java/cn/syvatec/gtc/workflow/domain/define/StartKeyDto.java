package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * Link of a business key (process definition key) to a start setting.
 */
@Data
public class StartKeyDto implements Serializable {
    private String id;
    private String businessKey;
    private String startSettingId;
}
