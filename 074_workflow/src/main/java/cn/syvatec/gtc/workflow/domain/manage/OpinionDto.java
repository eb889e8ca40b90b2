/*
 * One opinion on a task of a process instance, with its type, time, username and userAlisa.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class OpinionDto implements Serializable {
    private String opinion;
    private String processInsId;
    private String taskId;
    private Date time;
    private String type;
    private String userAlisa;
    private String username;
}
