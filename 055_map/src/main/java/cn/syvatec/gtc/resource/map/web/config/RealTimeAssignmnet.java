/*
 * Stores seven URL strings bound from the realtimeassignment prefix, covering organs, devices,
 * tracks, land resources, land assignment, message sending and route playback; the class only
 * holds and returns them.
 */
package cn.syvatec.gtc.resource.map.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binding follows this prefix rather than the class name, and happens because App lists the class
 * in EnableConfigurationProperties; unset keys leave fields null.
 */
@ConfigurationProperties(prefix = "realtimeassignment")
public class RealTimeAssignmnet {

    /**
     * Keys bind from the field names, for example realtimeassignment.organsUrl or
     * realtimeassignment.organs-url.
     */
    private String organsUrl;

    private String devicesUrl;

    private String tracksUrl;

    private String landResourceUrl;

    private String assignLandUrl;

    private String sendMsgUrl;

    private String routePlayBackUrl;

    /**
     * Setters run during startup binding; getters return the stored string unchanged.
     */
    public String getOrgansUrl() {
        return organsUrl;
    }

    public void setOrgansUrl(String organsUrl) {
        this.organsUrl = organsUrl;
    }

    public String getDevicesUrl() {
        return devicesUrl;
    }

    public void setDevicesUrl(String devicesUrl) {
        this.devicesUrl = devicesUrl;
    }

    public String getTracksUrl() {
        return tracksUrl;
    }

    public void setTracksUrl(String tracksUrl) {
        this.tracksUrl = tracksUrl;
    }

    public String getLandResourceUrl() {
        return landResourceUrl;
    }

    public void setLandResourceUrl(String landResourceUrl) {
        this.landResourceUrl = landResourceUrl;
    }

    public String getAssignLandUrl() {
        return assignLandUrl;
    }

    public void setAssignLandUrl(String assignLandUrl) {
        this.assignLandUrl = assignLandUrl;
    }

    public String getSendMsgUrl() {
        return sendMsgUrl;
    }

    public void setSendMsgUrl(String sendMsgUrl) {
        this.sendMsgUrl = sendMsgUrl;
    }

    public String getRoutePlayBackUrl() {
        return routePlayBackUrl;
    }

    public void setRoutePlayBackUrl(String routePlayBackUrl) {
        this.routePlayBackUrl = routePlayBackUrl;
    }
}
