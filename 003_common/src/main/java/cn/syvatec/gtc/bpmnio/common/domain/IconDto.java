/*
 * Carries an icon as an id, a name and a url string; nothing in this class checks or resolves the
 * url.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 图标
 */
public class IconDto {
    private String id;

    private String name;

    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
