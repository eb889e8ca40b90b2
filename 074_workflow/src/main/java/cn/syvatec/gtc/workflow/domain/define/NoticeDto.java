package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A notice: its name, content, and who created and last changed it when.
 */
@Data
public class NoticeDto implements Serializable {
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
