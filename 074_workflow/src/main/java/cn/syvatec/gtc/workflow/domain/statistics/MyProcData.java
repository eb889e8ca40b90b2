/*
 * Maps one row of the ACT_HI_PROCINST history table through javax.persistence annotations. Each
 * field is named after its column without the trailing underscore. Lombok @Data supplies
 * accessors, equals and hashCode over all eleven columns.
 */
package cn.syvatec.gtc.workflow.domain.statistics;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;

/**
 * A process instance of the history table as listed to its starter or participants.
 */
@Data
@Table(name = "ACT_HI_PROCINST")
public class MyProcData implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    /**
     * PROC_INST_ID_ is a column of its own, separate from the ID_ primary key, so each is read
     * independently.
     */
    @Column(name = "PROC_INST_ID_")
    private String procInstId;
    @Column(name = "BUSINESS_KEY_")
    private String businessKey;
    @Column(name = "PROC_DEF_ID_")
    private String procDefId;
    @Column(name = "START_TIME_")
    private Date startTime;
    /**
     * END_TIME_ is empty for an instance that has not ended, so endTime can be null.
     */
    @Column(name = "END_TIME_")
    private Date endTime;
    /**
     * DURATION_ is read into a Long, so a null column stays null rather than becoming 0.
     */
    @Column(name = "DURATION_")
    private Long duration;
    @Column(name = "START_USER_ID_")
    private String startUserId;
    @Column(name = "START_ACT_ID_")
    private String startActId;
    @Column(name = "END_ACT_ID_")
    private String endActId;
    @Column(name = "DELETE_REASON_")
    private String deleteReason;
    @Column(name = "NAME_")
    private String name;
}
