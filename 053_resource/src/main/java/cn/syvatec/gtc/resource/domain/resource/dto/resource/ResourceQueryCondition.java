/*
 * Mutable bean that carries the filter values for a catalog resource query. Every field starts as
 * null, and nothing here checks or combines the values, so the code that reads the getters decides
 * which filters apply and how null is treated. Most setters return this, so a caller can chain
 * them, as in new ResourceQueryCondition().setKeyword(k).setCatalogId(c).
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.Date;
import java.util.List;

/**
 * 目录资源查询条件
 *
 */
public class ResourceQueryCondition {
    private String keyword;
    private String title;
    /**
     * start and end are stored as given, with no check that start comes before end, and either may
     * be null.
     */
    private Date start;
    private Date end;
    /**
     * catalogId and catalogIds are independent fields, and nothing here keeps them consistent.
     */
    private String catalogId;
    private List<String> catalogIds;
    private String resourceType;
    // 过滤所选区域的数据
    private String regionCode;
    // 空间条件 过滤 geojson wkid
    private Integer wkid;

    private String fwlx;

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
     * The list is stored by reference, so later changes to the caller's list show through
     * getCatalogIds.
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
     * Unlike the other setters this returns void, so it cannot take part in a chain and must be
     * called as a separate statement.
     */
    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }
}
