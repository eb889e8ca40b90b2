/*
 * Binds app.client.yunpan and app.client.project, which default to "public" and "workflow" when
 * unset; the yunpan value reaches templates as yunpanClient.
 */
package cn.syvatec.gtc.storage.ui.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "app.client")
public class StorageClientProperties {
    private String yunpan = "public";
    private String project = "workflow";

    public String getYunpan() {
        return yunpan;
    }

    public void setYunpan(String yunpan) {
        this.yunpan = yunpan;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
