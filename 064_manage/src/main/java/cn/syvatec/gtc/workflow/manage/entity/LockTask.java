package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import cn.syvatec.gtc.workflow.manage.utils.UUIdGenId;
import tk.mybatis.mapper.annotation.KeySql;

/**
 * A lock of a task: who locked and unlocked it and when, in order (sort).
 */
@Data
@Table(name = "ACT_RU_LOCK_TASK")
public class LockTask implements Serializable {
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;
    private String taskId;
    private String lockUser;
    private Date lockTime;
    private String unlockUser;
    private Date unlockTime;
    private Integer sort;
}
