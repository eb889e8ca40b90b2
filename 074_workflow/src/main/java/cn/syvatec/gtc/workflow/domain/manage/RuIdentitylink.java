package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;

/**
 * A candidate or participant link of a running task or process (the engine's identity link table).
 */
@Data
@Table(name = "ACT_RU_IDENTITYLINK")
public class RuIdentitylink implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "GROUP_ID_")
    private String groupId;
    @Column(name = "TYPE_")
    private String type;
    @Column(name = "USER_ID_")
    private String userId;
    @Column(name = "TASK_ID_")
    private String taskId;
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
}
