/*
 * Each of the four Boolean flags is bound from the matching property under portal.start. A flag
 * left out of the configuration stays null rather than false, so a check such as
 * Boolean.TRUE.equals(getTodo()) treats it as off.
 */
package cn.syvatec.gtc.workflow.ui.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 门户首页显示的标签（待办、已办、项目、可执行）
 */
@Component
@ConfigurationProperties(prefix = "portal.start")
public class PortalStartConfig {
    private Boolean todo;
    private Boolean complete;
    private Boolean project;
    private Boolean claim;

    public Boolean getTodo() {
        return todo;
    }

    public void setTodo(Boolean todo) {
        this.todo = todo;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public Boolean getProject() {
        return project;
    }

    public void setProject(Boolean project) {
        this.project = project;
    }

    public Boolean getClaim() {
        return claim;
    }

    public void setClaim(Boolean claim) {
        this.claim = claim;
    }
}
