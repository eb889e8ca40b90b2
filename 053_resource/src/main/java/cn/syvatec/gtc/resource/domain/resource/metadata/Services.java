/*
 * Maps one row of gt_service as a serializable JPA entity extending BaseEntity, describing a
 * published service by its name, alias, type, format, address, workspace, source data, public
 * flag, interface type and publishing result. Every field is a string except the nullable ispublic
 * flag, and each accessor simply reads or writes its own field. toString assembles a single-line
 * text summary of most of these fields.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 服务实例化类
 *
 */
@Entity
@Table(name = "gt_service", schema = "")
public class Services extends BaseEntity implements Serializable {

    /**
     * Fixed serialization version id. Keeping it unchanged lets instances serialized before a
     * compatible class change still deserialize, while changing it makes old serialized forms fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 4028012943075885278L;

    /**
     * 资源描述信息
     */
    @Column(name = "res_description")
    private String resDescription;

    /**
     * 服务格式
     */
    @Column(name = "format")
    private String format;
    /**
     * 图标
     */
    @Column(name = "icon")
    private String icon;

    /**
     * 服务发布者
     */
    @Column(name = "publisher")
    private String publisher;
    /**
     * 所属的工作空间
     */
    @Column(name = "workspace_resource")
    private String workspaceResource;
    /**
     * 数据类型
     */
    @Column(name = "data_type")
    private String dataType;

    /**
     * zip 资源路径
     */
    @Column(name = "zip_resource")
    private String zipResource;
    /**
     * 服务名
     */
    @Column(name = "name")
    private String name;
    /**
     * 别名
     */
    @Column(name = "alias")
    private String alias;
    /**
     * 服务类型
     */
    @Column(name = "type")
    private String type;
    /**
     * 年份
     */
    @Column(name = "year")
    private String year;
    /**
     * 服务地址
     */
    @Column(name = "url")
    private String url;
    /**
     * 是否公开
     */
    @Column(name = "ispublic")
    private Boolean ispublic;

    /**
     * 发布服务的数据
     */
    @Column(name = "data_resource")
    private String dataResource;
    /**
     * gt_service_ipport中的id
     */
    @Column(name = "ipport_id")
    private String ipportId;

    /**
     * 接口类型
     */
    @Column(name = "interface_type")
    private String interfaceType;

    /**
     * 服务发布的结果
     */
    @Column(name = "service_status")
    private String serviceStatus;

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

    /**
     * Holds a workspace reference as a plain string rather than a mapped association, so JPA
     * neither loads nor validates the referenced workspace.
     */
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

    /**
     * The service address is kept verbatim, and nothing here checks that it is a well-formed URL.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the wrapper Boolean, which is null when the column was never set. Unboxing it
     * directly in a condition then throws NullPointerException, so compare with Boolean.TRUE when
     * null should count as not public.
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

    /**
     * Holds only the referenced id as a string with no mapped relation, so fetching the matching
     * ipport row is left to the caller.
     */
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

    /**
     * The publishing result is free text, and this class enforces no fixed set of status values.
     */
    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /**
     * Covers the sixteen fields from resDescription to interfaceType in declaration order. Neither
     * serviceStatus nor anything inherited from BaseEntity appears in the output.
     */
    @Override
    public String toString() {
        // Entries follow one another with no separator, and null fields print as the text null.
        // For example, name set to roads with alias left null gives the fragment
        // name='roads'alias='null'type=…
        return "{" +
                "resDescription='" + resDescription + '\'' +
                "format='" + format + '\'' +
                "icon='" + icon + '\'' +
                "publisher='" + publisher + '\'' +
                "workspaceResource='" + workspaceResource + '\'' +
                "dataType='" + dataType + '\'' +
                "zipResource='" + zipResource + '\'' +
                "name='" + name + '\'' +
                "alias='" + alias + '\'' +
                "type='" + type + '\'' +
                "year='" + year + '\'' +
                "url='" + url + '\'' +
                "ispublic='" + ispublic + '\'' +
                "dataResource='" + dataResource + '\'' +
                "ipportId='" + ipportId + '\'' +
                "interfaceType='" + interfaceType + '\'' +
                '}';
    }
}
