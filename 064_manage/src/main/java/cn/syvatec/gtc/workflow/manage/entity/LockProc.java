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
 * A lock of a process instance: who locked and unlocked it and when, in order (sort).
 */
@Data
@Table(name = "ACT_RU_LOCK_PROC")
public class LockProc implements Serializable {
    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;
    private String procId;
    private String lockUser;
    private Date lockTime;
    private String unlockUser;
    private Date unlockTime;
    private Integer sort;
}
