/*
 * Holds one row of the table that links a process instance to its project and to nine free text
 * fields.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The project and custom fields (text1..text9) of a process instance.
 */
@Data
@Table(name = "ACT_ST_PRO_REL")
public class ProcessInsExtendBean implements Serializable {
    /**
     * No key generator is declared, unlike LockProc and LockTask, so the caller must set id before
     * inserting.
     */
    @Id
    private String id;
    private String procInsId;
    private String projectId;
    private String projectName;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;
}
