/*
 * Stores map-service settings bound from the mapconfig prefix: a region code, an srConfig value, a
 * default password, redirect and outside URLs, an e-government flag, a login system name, a
 * replacement name and ieDispalyUrl. It holds values only, with no logic.
 */
package cn.syvatec.gtc.resource.map.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Registered for binding through App's EnableConfigurationProperties list; string keys left unset
 * stay null.
 */
@ConfigurationProperties(prefix = "mapconfig")
public class MapConfig {
    private String regioncode;
    private String srConfig;
    private String defaultPassword;
    private String redirectUrl;
    private String outSideUrl;
    /**
     * A primitive boolean, so when the key is absent it stays false instead of null.
     */
    private boolean egov;//是否为电子政务系统
    private String loginOtherSysName;
    private String replaceName;
    /**
     * The property key follows this spelling, as mapconfig.ieDispalyUrl or ie-dispaly-url.
     */
    private String ieDispalyUrl;

    public String getRegioncode() {
        return regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getSrConfig() {
        return srConfig;
    }

    public void setSrConfig(String srConfig) {
        this.srConfig = srConfig;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }

    /**
     * The setter assigns the configured value directly, with no transformation.
     */
    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getOutSideUrl() {
        return outSideUrl;
    }

    public void setOutSideUrl(String outSideUrl) {
        this.outSideUrl = outSideUrl;
    }

    public boolean isEgov() {
        return egov;
    }

    public void setEgov(boolean egov) {
        this.egov = egov;
    }

    public String getIeDispalyUrl() {
        return ieDispalyUrl;
    }

    public void setIeDispalyUrl(String ieDispalyUrl) {
        this.ieDispalyUrl = ieDispalyUrl;
    }

    public String getLoginOtherSysName() {
        return loginOtherSysName;
    }

    public void setLoginOtherSysName(String loginOtherSysName) {
        this.loginOtherSysName = loginOtherSysName;
    }

    public String getReplaceName() {
        return replaceName;
    }

    public void setReplaceName(String replaceName) {
        this.replaceName = replaceName;
    }
}
