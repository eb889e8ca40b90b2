package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A notice: its name, content, and who created and last changed it when.
 */
@Data
@Table(name = "ACT_CF_NOTICE")
public class NoticeBean implements Serializable {
    @Id
    private String id;
    private String name;
    private String content;
    private String creator;
    private String creatorName;
    private Date createTime;
    private String lastUpdatey;
    private String lastUpdateName;
    private Date lastUpdateTime;
}
