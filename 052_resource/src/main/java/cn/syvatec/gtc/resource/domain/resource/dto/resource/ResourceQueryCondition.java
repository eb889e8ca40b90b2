/*
 * Mutable bag of optional resource search filters; nothing is validated or defaulted, so any
 * filter left unset stays null. Most setters return this for chaining, e.g. new
 * ResourceQueryCondition().setKeyword(k).setStart(s).
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.Date;
import java.util.List;

/**
 * 资源查询条件
 */
public class ResourceQueryCondition {
    private String keyword;
    private String title;
    /**
     * No check that start precedes end; both are kept exactly as given.
     */
    private Date start;
    private Date end;
    private String catalogId;
    /**
     * Held separately from catalogId; both may be set together and this class does not reconcile
     * them.
     */
    private List<String> catalogIds;
    private String resourceType;
    private String regionCode;
    /**
     * Boxed, so null means the filter was not given.
     */
    private Integer wkid;
    private String fwlx; // 服务类型

    public String getKeyword() {
        return keyword;
    }

    public ResourceQueryCondition setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ResourceQueryCondition setTitle(String title) {
        this.title = title;
        return this;
    }

    public Date getStart() {
        return start;
    }

    public ResourceQueryCondition setStart(Date start) {
        this.start = start;
        return this;
    }

    public Date getEnd() {
        return end;
    }

    public ResourceQueryCondition setEnd(Date end) {
        this.end = end;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public ResourceQueryCondition setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public String getResourceType() {
        return resourceType;
    }

    public ResourceQueryCondition setResourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public ResourceQueryCondition setRegionCode(String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    public List<String> getCatalogIds() {
        return catalogIds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change the condition.
     */
    public ResourceQueryCondition setCatalogIds(List<String> catalogIds) {
        this.catalogIds = catalogIds;
        return this;
    }

    public Integer getWkid() {
        return wkid;
    }

    public ResourceQueryCondition setWkid(Integer wkid) {
        this.wkid = wkid;
        return this;
    }

    public String getFwlx() {
        return fwlx;
    }

    /**
     * Returns void unlike the other setters, so it cannot sit inside a fluent chain and must be a
     * separate call.
     */
    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }
}
