/*
 * Holds the settings used to start a workflow: a business key, a start-setting id, a form key and
 * a list of role strings, each read and written through a plain getter and setter.
 */
package cn.syvatec.gtc.workflow.ui.vo.define;

import java.util.List;

public class StartUpConfigVo {
    private String businessKey;
    private String startSettingId;
    private String formKey;
    private List<String> roles;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getStartSettingId() {
        return startSettingId;
    }

    public void setStartSettingId(String startSettingId) {
        this.startSettingId = startSettingId;
    }

    public List<String> getRoles() {
        return roles;
    }

    /**
     * The list is stored as given, so the caller and this object share one list instance.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }
}
