/*
 * Extra data for a process instance, linked by procInsId: a project id and name plus nine text
 * slots, text1 to text9, whose meaning is not defined here.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class ProcessInsExtendDto implements Serializable {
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
