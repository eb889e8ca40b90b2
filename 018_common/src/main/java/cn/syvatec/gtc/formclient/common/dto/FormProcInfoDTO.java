/*
 * Mutable data carrier for one link between a process definition, optionally a task in it, and a
 * logical form. It is used as both request body and response element by FormProcInfoRestClient.
 * Each field has a public getter and setter, so a JSON mapper can fill it by property name.
 * Nothing is validated or defaulted, and every field stays null until set.
 */
package cn.syvatec.gtc.formclient.common.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class FormProcInfoDTO {

    @ApiModelProperty("主键")
    private  String formProcId;

    @ApiModelProperty("流程定义key")
    private String procDefKey;

    @ApiModelProperty("流程定义名称")
    private String procDefName;

    @ApiModelProperty("任务定义key")
    private String taskDefKey;

    @ApiModelProperty("任务名称")
    private String taskName;

    @ApiModelProperty("逻辑表单key")
    private String formKey;

    /**
     * Kept as a plain String rather than FormProcInfoType, so the expected codes are
     * FormProcInfoType values and nothing rejects other text.
     */
    @ApiModelProperty("PROCESS: 绑定流程 TASK绑定任务")
    private String formType;

    @ApiModelProperty("创建时间")
    private Date createTime;

    /**
     * The three elementConfig fields hold either permission-group data or required-field data in
     * the same slots, and nothing here records which meaning applies.
     */
    @ApiModelProperty("权限分组名称/必填项key值")
    private String elementConfigTypeName;

    @ApiModelProperty("权限分组授权内容/必填项key内容")
    private String elementConfigContent;

    @ApiModelProperty("权限分组值")
    private String elementConfigType;

    /**
     * formModelName and formStateName are stored independently, and nothing keeps them consistent
     * with formKey or formStateId.
     */
    @ApiModelProperty("表单状态id")
    private String formStateId;

    @ApiModelProperty("表单名称")
    private String formModelName;

    @ApiModelProperty("状态名称")
    private String formStateName;

    public String getFormProcId() {
        return formProcId;
    }

    public void setFormProcId(String formProcId) {
        this.formProcId = formProcId;
    }

    public String getProcDefKey() {
        return procDefKey;
    }

    public void setProcDefKey(String procDefKey) {
        this.procDefKey = procDefKey;
    }

    public String getProcDefName() {
        return procDefName;
    }

    public void setProcDefName(String procDefName) {
        this.procDefName = procDefName;
    }

    public String getTaskDefKey() {
        return taskDefKey;
    }

    public void setTaskDefKey(String taskDefKey) {
        this.taskDefKey = taskDefKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    /**
     * Returns the stored Date instance itself, and the setter keeps the caller's instance, so
     * mutating either Date changes this object's value.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getElementConfigTypeName() {
        return elementConfigTypeName;
    }

    public void setElementConfigTypeName(String elementConfigTypeName) {
        this.elementConfigTypeName = elementConfigTypeName;
    }

    public String getElementConfigContent() {
        return elementConfigContent;
    }

    public void setElementConfigContent(String elementConfigContent) {
        this.elementConfigContent = elementConfigContent;
    }

    public String getElementConfigType() {
        return elementConfigType;
    }

    public void setElementConfigType(String elementConfigType) {
        this.elementConfigType = elementConfigType;
    }

    public String getFormStateId() {
        return formStateId;
    }

    public void setFormStateId(String formStateId) {
        this.formStateId = formStateId;
    }

    public String getFormModelName() {
        return formModelName;
    }

    public void setFormModelName(String formModelName) {
        this.formModelName = formModelName;
    }

    public String getFormStateName() {
        return formStateName;
    }

    /**
     * Like every setter here, it stores the argument as given, with no trimming or null check.
     */
    public void setFormStateName(String formStateName) {
        this.formStateName = formStateName;
    }
}
