/*
 * Carries the filter values for a resource search as one mutable object that callers fill in
 * through setters and pass on. Every field is a reference type and starts null, and nothing here
 * validates or combines them. Each criterion is therefore optional, and its meaning rests with the
 * code that reads it. Setters return this so conditions can be chained, for example new
 * ResourceQueryCondition2().setKeyword(k).setCatalogIds(ids). setFwlx is the one exception and
 * returns void.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.Date;
import java.util.List;

public class ResourceQueryCondition2 {

    private String keyword;
    private String title;
    /**
     * start and end are independent; nothing here checks that both are set or that start precedes
     * end.
     */
    private Date start;
    private Date end;
    /**
     * A single catalogId and the catalogIds list coexist, and the class never reconciles them, so
     * either, both or neither may be filled.
     */
    private String catalogId;
    private List<String> catalogIds;
    private List<String> departmentIds;
    private List<String> keywordIds;
    /**
     * Stored independently of resourceTypeIds; setting one does not touch the other.
     */
    private List<String>  resourceType;//服务类型
    private List<String>  resourceTypeIds;
    private String regionCode;
    /**
     * Integer rather than int, so null can mean the filter is absent instead of defaulting to 0.
     */
    private Integer wkid;
    private String fwlx;
    private String dataResource;
    /**
     * A third Date, kept separately from the start and end range.
     */
    private Date date;
    private String permission;
    private String ndStr;
    /**
     * Also an Integer, so an unset value stays null and is not read as 0.
     */
    private Integer isPub;
    private String publisher;

    public String getPublisher() {
        return publisher;
    }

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

    /**
     * Returns the stored list itself, so a caller that modifies it changes this condition too; the
     * same holds for every list getter here.
     */
    public List<String> getResourceType() {
        return resourceType;
    }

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
     * Returns void, so it has to be called as a separate statement rather than inside a setter
     * chain.
     */
    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public List<String> getDepartmentIds() {
        return departmentIds;
    }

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

    public Integer getIsPub() {
        return isPub;
    }

    public ResourceQueryCondition2 setIsPub(Integer isPub) {
        this.isPub = isPub;
        return this;
    }

    public List<String> getResourceTypeIds() {
        return resourceTypeIds;
    }

    public ResourceQueryCondition2 setResourceTypeIds(List<String> resourceTypeIds) {
        this.resourceTypeIds = resourceTypeIds;
        return this;
    }
}
