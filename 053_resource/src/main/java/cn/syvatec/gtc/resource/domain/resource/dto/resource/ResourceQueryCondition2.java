/*
 * Wider variant of the resource query condition with the same fluent style. Several filters are
 * lists here: resourceType becomes a List, and departmentIds, keywordIds and resourceTypeIds are
 * added. It also adds publisher, dataResource, date, permission and ndStr. Every field is null
 * until set, and no validation or defaulting happens in this class.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.Date;
import java.util.List;

/**
 * 目录资源查询条件
 *
 */
public class ResourceQueryCondition2 {
    private String keyword;
    private String title;
    private Date start;
    private Date end;
    private String catalogId;
    private List<String> catalogIds;
    private List<String> departmentIds;
    private List<String> keywordIds;
    /**
     * resourceType is a List here but a single String in ResourceQueryCondition, so copying
     * between the two classes needs an explicit conversion.
     */
    private List<String> resourceType;
    /**
     * resourceType and resourceTypeIds are separate lists, and nothing here keeps them in step.
     */
    private List<String> resourceTypeIds;
    // 过滤所选区域的数据
    private String regionCode;
    // 空间条件 过滤 geojson wkid
    private Integer wkid;

    private String fwlx;

    private String dataResource;

    /**
     * date is a single value held apart from the start/end range, and setting one does not affect
     * the other.
     */
    private Date date;

    private String permission;

    /**
     * ndStr is held as one string and is not parsed or checked here.
     */
    private String ndStr;
    private String publisher;

    public String getPublisher() {
        return publisher;
    }

    /**
     * Returns this so that it can be chained with the other setters.
     */
    public ResourceQueryCondition2 setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public ResourceQueryCondition2 setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ResourceQueryCondition2 setTitle(String title) {
        this.title = title;
        return this;
    }


    public Date getStart() {
        return start;
    }

    public ResourceQueryCondition2 setStart(Date start) {
        this.start = start;
        return this;
    }

    public Date getEnd() {
        return end;
    }

    public ResourceQueryCondition2 setEnd(Date end) {
        this.end = end;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public ResourceQueryCondition2 setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public List<String> getResourceType() {
        return resourceType;
    }

    /**
     * Like the other list setters, this stores the caller's list by reference rather than copying
     * it.
     */
    public ResourceQueryCondition2 setResourceType(List<String> resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public ResourceQueryCondition2 setRegionCode(String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    public List<String> getCatalogIds() {
        return catalogIds;
    }

    public ResourceQueryCondition2 setCatalogIds(List<String> catalogIds) {
        this.catalogIds = catalogIds;
        return this;
    }

    public Integer getWkid() {
        return wkid;
    }

    public ResourceQueryCondition2 setWkid(Integer wkid) {
        this.wkid = wkid;
        return this;
    }

    public String getFwlx() {
        return fwlx;
    }

    /**
     * Returns void, unlike the other setters in this class, so it ends a setter chain.
     */
    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public List<String> getDepartmentIds() {
        return departmentIds;
    }

    /**
     * An empty list and null are both stored exactly as passed, so any difference between them is
     * up to the query code.
     */
    public ResourceQueryCondition2 setDepartmentIds(List<String> departmentIds) {
        this.departmentIds = departmentIds;
        return this;
    }

    public String getDataResource() {
        return dataResource;
    }

    public ResourceQueryCondition2 setDataResource(String dataResource) {
        this.dataResource = dataResource;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public ResourceQueryCondition2 setDate(Date date) {
        this.date = date;
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public ResourceQueryCondition2 setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public List<String> getKeywordIds() {
        return keywordIds;
    }

    public ResourceQueryCondition2 setKeywordIds(List<String> keywordIds) {
        this.keywordIds = keywordIds;
        return this;
    }

    public String getNdStr() {
        return ndStr;
    }

    public ResourceQueryCondition2 setNdStr(String ndStr) {
        this.ndStr = ndStr;
        return this;
    }

    /**
     * May return null when the field was never set.
     */
    public List<String> getResourceTypeIds() {
        return resourceTypeIds;
    }

    public ResourceQueryCondition2 setResourceTypeIds(List<String> resourceTypeIds) {
        this.resourceTypeIds = resourceTypeIds;
        return this;
    }
}
