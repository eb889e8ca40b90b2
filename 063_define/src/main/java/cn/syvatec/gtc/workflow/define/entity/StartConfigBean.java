package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Start-up configuration of a business key: its start setting and form.
 */
@Data
@Table(name = "ACT_CF_START_CONFIG")
public class StartConfigBean implements Serializable {
    @Id
    private String id;
    private String businessKey;
    private String startSettingId;
    private String formKey;
}
