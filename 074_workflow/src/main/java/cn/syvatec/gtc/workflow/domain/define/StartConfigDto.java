package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * Start-up configuration of a business key: its start setting and form.
 */
@Data
public class StartConfigDto implements Serializable {
    private String id;
    private String businessKey;
    private String startSettingId;
    private String formKey;
}
