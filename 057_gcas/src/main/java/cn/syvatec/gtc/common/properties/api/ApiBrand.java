/*
 * Holds the API documentation settings that Spring Boot binds from app.api.* through the setters;
 * base and path have defaults, and the other five fields stay null when unset.
 */
package cn.syvatec.gtc.common.properties.api;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * What the program's API documentation shows (app.api.*): the package and paths it covers and
 * its title, description, version and licence.
 */
@ConfigurationProperties(prefix = "app.api")
public class ApiBrand {

    /**
     * Package the documentation covers by default, kept unless app.api.base is set.
     */
    private String base = "cn.syvatec.gtc";

    /**
     * Ant-style pattern matching every request path, so all paths are covered unless app.api.path
     * narrows it.
     */
    private String path = "/**";

    private String title;

    private String description;

    private String version;

    private String license;

    /**
     * Bound from app.api.license-url (or licenseUrl) by Spring Boot's relaxed binding.
     */
    private String licenseUrl;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
