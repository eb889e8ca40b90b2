/*
 * Maps one published interface service to a row of gt_service as a flat record of descriptive
 * strings, ids and flags, with no JPA relationships. Ids that point elsewhere, such as templateId,
 * dataResource and ipportId, are stored as plain strings, so nothing is loaded or checked through
 * them. Most attributes are mapped on their fields. expendStr and restUrl also carry a mapping on
 * their getters that makes them lazily fetched text columns.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 接口服务
 */
@Entity
@Table(name = "gt_service")
public class Services extends BaseEntity implements Serializable {
    /**
     * Fixed version id for Java serialization. Every attribute below is a String or a Boolean, so
     * any of them may be null, and year is held as text rather than a number.
     */
    private static final long serialVersionUID = 4028012943075885278L;

    //描述
    @Column(name = "res_description")
    private String resDescription;

    //业务部门
    @Column(name = "orgnization_name")
    private String orgnizationName;

    //服务格式
    @Column(name = "format")
    private String format;

    //图标
    @Column(name = "icon")
    private String icon;

    //模板数据id
    @Column(name = "template_id")
    private String templateId;

    //发布者
    @Column(name = "publisher")
    private String publisher;

    //发布空间
    @Column(name = "workspace_resource")
    private String workspaceResource;

    //数据类型
    @Column(name = "data_type")
    private String dataType;

    //壳子资源
    @Column(name = "zip_resource")
    private String zipResource;

    //rest url地址
    @Column(name = "rest_url")
    private String restUrl;

    //服务名称
    @Column(name = "name")
    private String name;

    //别名
    @Column(name = "alias")
    private String alias;

    //资源分类type
    @Column(name = "type")
    private String type;

    //数据年份
    @Column(name = "year")
    private String year;

    //服务链接
    @Column(name = "url")
    private String url;

    //是否公开
    @Column(name = "ispublic")
    private Boolean ispublic;

    //数据ID
    @Column(name = "data_resource")
    private String dataResource;

    //空间服务器ID
    @Column(name = "ipport_id")
    private String ipportId;

    //接口类型
    @Column(name = "interface_type")
    private String interfaceType;

    //服务状态
    @Column(name = "service_status")
    private String serviceStatus;

    //服务的额外属性
    @Column(name = "expend_str")
    private String expendStr;

    // 服务类型
    @Column(name = "service_type")
    private String serviceType;

    /**
     * Getters and setters here are plain pass-throughs with no checks, so whatever a caller sets,
     * including null or an empty string, is what gets stored.
     */
    public String getOrgnizationName() {
        return orgnizationName;
    }

    public void setOrgnizationName(String orgnizationName) {
        this.orgnizationName = orgnizationName;
    }

    public String getResDescription() {
        return resDescription;
    }

    public void setResDescription(String resDescription) {
        this.resDescription = resDescription;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getWorkspaceResource() {
        return workspaceResource;
    }

    public void setWorkspaceResource(String workspaceResource) {
        this.workspaceResource = workspaceResource;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getZipResource() {
        return zipResource;
    }

    public void setZipResource(String zipResource) {
        this.zipResource = zipResource;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Boolean wrapper, so null means the flag was never set; an unchecked unboxing such as if
     * (getIspublic()) throws NullPointerException on null.
     */
    public Boolean getIspublic() {
        return ispublic;
    }

    public void setIspublic(Boolean ispublic) {
        this.ispublic = ispublic;
    }

    public String getDataResource() {
        return dataResource;
    }

    public void setDataResource(String dataResource) {
        this.dataResource = dataResource;
    }

    public String getIpportId() {
        return ipportId;
    }

    public void setIpportId(String ipportId) {
        this.ipportId = ipportId;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * Only stores an id string; setting it does not load or verify any template.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Basic LAZY asks the provider to defer reading this text column until the value is needed,
     * but JPA treats it as a hint, so the value may still be loaded with the row. The field
     * declaration also carries a column mapping, and which of the two JPA reads follows the access
     * type of the entity hierarchy.
     */
    @Basic(fetch = FetchType.LAZY)
    @Lob
    @Column(columnDefinition = "text")
    public String getExpendStr() {
        return expendStr;
    }
    public String getServiceType() {
        return serviceType;
    }

    public void setExpendStr(String expendStr) {
        this.expendStr = expendStr;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
    /**
     * Same lazy text mapping as getExpendStr, so a REST address longer than a default
     * 255-character column still fits.
     */
    @Basic(fetch = FetchType.LAZY)
    @Lob
    @Column(columnDefinition = "text")
    public String getRestUrl() {
        return restUrl;
    }

    public void setRestUrl(String restUrl) {
        this.restUrl = restUrl;
    }

    /**
     * Concatenates the attributes as name='value' pairs, including the two text columns, so output
     * for a service with a large expendStr can be long.
     */
    @Override
    public String toString() {
        return "{" +
                "restUrl=\'" + restUrl + '\'' +
                "templateId=\'" + templateId + '\'' +
                "orgnizationName=\'" + orgnizationName + '\'' +
                "resDescription=\'" + resDescription + '\'' +
                "format=\'" + format + '\'' +
                "icon=\'" + icon + '\'' +
                "publisher=\'" + publisher + '\'' +
                "workspaceResource=\'" + workspaceResource + '\'' +
                "dataType=\'" + dataType + '\'' +
                "zipResource=\'" + zipResource + '\'' +
                "serviceType=\'" + serviceType + '\'' +
                "expendStr=\'" + expendStr + '\'' +
                "name=\'" + name + '\'' +
                "alias=\'" + alias + '\'' +
                "type=\'" + type + '\'' +
                "year=\'" + year + '\'' +
                "url=\'" + url + '\'' +
                "ispublic=\'" + ispublic + '\'' +
                "dataResource=\'" + dataResource + '\'' +
                "ipportId=\'" + ipportId + '\'' +
                "interfaceType=\'" + interfaceType + '\'' +
                '}';
    }
}
