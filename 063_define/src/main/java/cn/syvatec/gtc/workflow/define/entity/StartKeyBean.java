package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Link of a business key (process definition key) to a start setting.
 */
@Data
@Table(name = "ACT_CF_START_KEY")
public class StartKeyBean implements Serializable {
    @Id
    private String id;
    private String businessKey;
    private String startSettingId;
}
