/*
 * Holds one row of the engine's comment history, with the columns bound by the persistence
 * annotations.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A comment of the engine's history (ACT_HI_COMMENT).
 */
@Data
@Table(name = "ACT_HI_COMMENT")
public class HiComment implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "TYPE_")
    private String type;
    @Column(name = "TIME_")
    private Date time;
    @Column(name = "USER_ID_")
    private String userId;
    @Column(name = "TASK_ID_")
    private String taskId;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "ACTION_")
    private String action;
    /**
     * MESSAGE_ holds the short form: for comments made by AddCommentCmd, whitespace is collapsed
     * and the text is cut to 163 characters.
     */
    @Column(name = "MESSAGE_")
    private String message;
}
