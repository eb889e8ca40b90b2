/*
 * Binds the blockchain.fabric.account.* keys through the setters below into five string fields.
 * Spring relaxed binding also accepts dashed keys such as user-id for userId. Any key left out of
 * the configuration leaves its field null, since none has a default.
 */
package cn.syvatec.gtc.chain.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * fabric帐号信息
 * 用于Fabric区块链证书申请：
 * 本系统的时候为admin，提供用户使用的时候为普通模式
 *
 */
@ConfigurationProperties(prefix = "blockchain.fabric.account")
public class FabricAccountProperties {

    //fabric证书申请 用户名
    private String userId;
    //fabric证书申请 密码
    private String userPwd;
    //fabric证书申请 证书后缀，通常为用户名
    private String fileSuffixName;
    //fabric用户所属组织
    private String orgName;
    //fabric用户msp
    private String orgMsp;

    /**
     * Plain accessors follow; none checks, trims or defaults the stored value, so callers must
     * handle null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getFileSuffixName() {
        return fileSuffixName;
    }

    public void setFileSuffixName(String fileSuffixName) {
        this.fileSuffixName = fileSuffixName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgMsp() {
        return orgMsp;
    }

    public void setOrgMsp(String orgMsp) {
        this.orgMsp = orgMsp;
    }
}
