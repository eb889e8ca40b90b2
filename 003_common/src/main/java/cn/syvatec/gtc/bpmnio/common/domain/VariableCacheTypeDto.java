/*
 * Carries one cache type choice for a variable: its id, cache type code, name and format method.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 变量缓存类型
 */
public class VariableCacheTypeDto {
    private String id;

    private String cacheType;

    private String name;

    /**
     * The format method is kept as a string; nothing in this class calls it or checks it.
     */
    private String formatMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormatMethod() {
        return formatMethod;
    }

    public void setFormatMethod(String formatMethod) {
        this.formatMethod = formatMethod;
    }
}
