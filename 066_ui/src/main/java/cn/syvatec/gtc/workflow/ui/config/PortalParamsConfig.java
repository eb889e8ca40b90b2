/*
 * Spring Boot binds properties under portal.params into this bean, so handlers can read the
 * collect type, its display name and the list size from one place.
 */
package cn.syvatec.gtc.workflow.ui.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 门户：收藏类型与新建任务列表显示条数
 */
@Component
@ConfigurationProperties(prefix = "portal.params")
public class PortalParamsConfig {
    private String collectType;
    private String collectTypeName;
    /**
     * Boxed Integer stays null when the property is absent, so a reader has to check it before
     * unboxing.
     */
    private Integer listSize;

    public String getCollectType() {
        return collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCollectTypeName() {
        return collectTypeName;
    }

    public void setCollectTypeName(String collectTypeName) {
        this.collectTypeName = collectTypeName;
    }

    public Integer getListSize() {
        return listSize;
    }

    public void setListSize(Integer listSize) {
        this.listSize = listSize;
    }
}
