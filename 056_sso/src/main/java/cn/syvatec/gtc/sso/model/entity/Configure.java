/*
 * Stores the system-wide login and session settings as one JPA entity per row of gt_sys_configure,
 * with a unique index on code so each code names at most one row. Field initializers supply the
 * defaults a freshly built instance carries before anything is set or loaded. Mapping annotations
 * sit on the getters, not on the fields. The session-cleaning schedule reads the row whose code is
 * "default" and uses getOfflineTime as a number of seconds. That getter and its setter are the
 * only accessors that treat null specially.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * 系统配置
 *
 */
@Entity
@Table(name = "gt_sys_configure", indexes = {
        @Index(name = "configure_code_index", unique = true, columnList = "code")
})
public class Configure extends BaseEntity {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 3677343175934202052L;
    /**
     * 编码.
     */
    private String code = "default";
    /**
     * 会话并发数量.
     */
    private int invalidSessions = 0;
    /**
     * 登录失败次数限制.
     */
    private int loginFailTimePermit = 10;
    /**
     * 重置失败次数（小时）.
     */
    private int failTimeReset = 12;
    /**
     * 登录成功跳转页面.
     */
    private String loginSuccessUrl = "/home";
    /**
     * 登录界面样式.
     */
    private String loginModel = "default";
    /**
     * 短信发送验证码有效期(秒).
     */
    private Integer smsValidTime = 300;
    /**
     * 是否允许修改密码.
     */
    private String modifyPwd = "N";
    /**
     * 离线超时时间 秒.
     */
    private Integer offlineTime = 2 * 60 * 60;

    /**
     * 公众登录成功跳转页面.
     */
    private String publicSuccessUrl;

    /**
     * 公众登录界面样式.
     */
    private String publicLoginModel;
    /**
     * CA服务地址.
     */
    private String caServer;

    // Mapped to the ca_type column, at most 20 characters, through the annotated getter below; it
    // has no default, so it stays null until set.
    public String caType;

    /**
     * 获取编码.
     *
     * @return 编码
     */
    @Column(name = "code", length = 16, nullable = false)
    public String getCode() {
        // Starts as "default", the same code the session schedule looks up; because of the unique
        // index, saving a second row with an existing code fails.
        return code;
    }

    /**
     * 设置编码.
     *
     * @param code 编码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 获取session并发数量.
     *
     * @return session并发数量
     */
    @Column(name = "invalid_session")
    public int getInvalidSessions() {
        // Defaults to 0 when no value has been set.
        return invalidSessions;
    }

    /**
     * 设置session并发数量.
     *
     * @param invalidSessions session并发数量
     */
    public void setInvalidSessions(int invalidSessions) {
        this.invalidSessions = invalidSessions;
    }

    /**
     * 获取登录失败次数限制.
     *
     * @return 登录失败次数限制
     */
    @Column(name = "login_fail_time_permit")
    public int getLoginFailTimePermit() {
        // A new instance starts at 10; together with getFailTimeReset, which defaults to 12 hours,
        // these are the defaults for failed-login handling.
        return loginFailTimePermit;
    }

    /**
     * 设置登录失败次数限制.
     *
     * @param loginFailTimePermit 登录失败次数限制
     */
    public void setLoginFailTimePermit(int loginFailTimePermit) {
        this.loginFailTimePermit = loginFailTimePermit;
    }

    /**
     * 重置失败次数（小时）.
     *
     * @return 重置失败次数（小时）
     */
    @Column(name = "fail_time_reset")
    public int getFailTimeReset() {
        return failTimeReset;
    }

    /**
     * 设置重置失败次数（小时）.
     *
     * @param failTimeReset 重置失败次数（小时）
     */
    public void setFailTimeReset(int failTimeReset) {
        this.failTimeReset = failTimeReset;
    }

    /**
     * 获取登录成功跳转页面.
     *
     * @return 登录成功跳转页面
     */
    @Column(name = "login_success_url")
    public String getLoginSuccessUrl() {
        return loginSuccessUrl;
    }

    /**
     * 设置登录成功跳转页面.
     *
     * @param loginSuccessUrl 登录成功跳转页面
     */
    public void setLoginSuccessUrl(String loginSuccessUrl) {
        this.loginSuccessUrl = loginSuccessUrl;
    }

    /**
     * 获取登录界面样式.
     *
     * @return 登录界面样式
     */
    @Column(name = "login_model", length = 64)
    public String getLoginModel() {
        return loginModel;
    }

    /**
     * 设置登录界面样式.
     *
     * @param loginModel 登录界面样式
     */
    public void setLoginModel(String loginModel) {
        this.loginModel = loginModel;
    }

    /**
     * 获取短信验证码有效期(秒).
     *
     * @return 短信验证码有效期(秒)
     */
    @Column(name = "sms_valid_time")
    public Integer getSmsValidTime() {
        // Defaults to 300 seconds, that is five minutes.
        return smsValidTime;
    }

    /**
     * 设置短信验证码有效期(秒).
     *
     * @param smsValidTime 短信验证码有效期(秒)
     */
    public void setSmsValidTime(Integer smsValidTime) {
        this.smsValidTime = smsValidTime;
    }

    // Maps to a column of at most two characters; the default is "N".
    @Column(name = "modify_pwd", length = 2)
    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    @Column(name = "offline_time", length = 2)
    public Integer getOfflineTime() {
        // A null field falls back to 7200 seconds (2 × 60 × 60, two hours), the same as the
        // initializer, so callers always get a number. The schedule unboxes it with "* 1000" and
        // passes it to addSeconds.
        if (null == offlineTime) {
            return 2 * 60 * 60;
        } else {
            return offlineTime;
        }
    }

    public void setOfflineTime(Integer offlineTime) {
        // A null argument is ignored, so the previous value (two hours by default) is kept and the
        // field cannot be cleared through this setter.
        if (null != offlineTime) {
            this.offlineTime = offlineTime;
        }
    }

    /**
     * 获取公众登录成功跳转页面
     *
     * @return 公众登录成功跳转页面
     */
    @Column(name = "public_success_url")
    public String getPublicSuccessUrl() {
        // Unlike loginSuccessUrl, this field has no default and is null until set.
        return publicSuccessUrl;
    }

    /**
     * 设置公众登录成功跳转页面
     *
     * @param publicSuccessUrl 公众登录成功跳转页面.
     */
    public void setPublicSuccessUrl(String publicSuccessUrl) {
        this.publicSuccessUrl = publicSuccessUrl;
    }

    /**
     * 获取公众登录界面样式.
     *
     * @return 获取公众登录界面样式.
     */
    @Column(name = "public_login_model", length = 64)
    public String getPublicLoginModel() {
        // Has no default; returns null until set, unlike loginModel, which starts as "default".
        return publicLoginModel;
    }

    /**
     * 设置公众登录界面样式.
     *
     * @param publicLoginModel 公众登录界面样式.
     */
    public void setPublicLoginModel(String publicLoginModel) {
        this.publicLoginModel = publicLoginModel;
    }

    /**
     * 获取CA服务地址.
     *
     * @return CA服务地址
     */
    @Column(name = "ca_server")
    public String getCaServer() {
        // Null until set; it is mapped to ca_server with no explicit length.
        return caServer;
    }

    /**
     * 设置CA服务地址.
     *
     * @param caServer CA服务地址
     */
    public void setCaServer(String caServer) {
        this.caServer = caServer;
    }

    @Column(name = "ca_type", length = 20)
    public String getCaType() {
        return caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }
}
