/*
 * Records failed logins for one user as a JPA entity in gt_login_failure_log: a running count and
 * the time of the last failure. The User side owns the one-to-one link, so this entity stores no
 * user column.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * 登录失败记录表.
 *
 */
@Entity
@Table(name = "gt_login_failure_log")
public class LoginFailureLog extends BaseEntity {

    /**
     * Inverse side of the link: it is filled from User.loginFailureLog, and setting it here alone
     * does not change the stored association.
     */
    private User user;
    /**
     * Primitive, so a new log starts at 0 failures and the column is never read as null.
     */
    private int  failingTime;
    /**
     * Stored as a full timestamp (TemporalType.TIMESTAMP), so the time of day is kept, not just
     * the date.
     */
    private Date lastFailingTime;
    private static final long serialVersionUID = 1L;

    /**
     * 获取用户.
     *
     * @return 用户
     */
    @OneToOne(mappedBy="loginFailureLog")
    @Cascade(value = {CascadeType.DETACH})
    public User getUser() {
        return user;
    }


    /**
     * Changing this reference is not persisted, because mappedBy makes User the owner of the
     * relationship.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 获取失败次数.
     *
     * @return 失败次数
     */
    @Column(name = "failing_time")
    public int getFailingTime() {
        return failingTime;
    }

    /**
     * 设置失败次数.
     *
     * @param failingTime 失败次数
     */
    public void setFailingTime(int failingTime) {
        this.failingTime = failingTime;
    }

    /**
     * 获取上次失败时间.
     *
     * @return 上次失败时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "last_failing_time")
    public Date getLastFailingTime() {
        return lastFailingTime;
    }

    /**
     * 设置上次失败时间.
     *
     * @param lastFailingTime 上次失败时间
     */
    public void setLastFailingTime(Date lastFailingTime) {
        this.lastFailingTime = lastFailingTime;
    }
}
