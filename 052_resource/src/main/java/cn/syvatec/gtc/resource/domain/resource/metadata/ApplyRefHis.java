/*
 * Persists one approval-history entry in gt_apply_ref_his: who applied and who reviewed, when each
 * step happened, which departments were involved, the reason, the reviewer's option and the state.
 * processInsId and taskId tie the entry to a workflow process instance and task. Identity comes
 * from BaseEntity. No field here has a JPA annotation, so the column names follow the persistence
 * provider's default naming. Every setter returns the same instance, so an entry can be filled in
 * one chained expression before it is saved.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 审核记录（审批历史）
 */
@Entity
@Table(name = "gt_apply_ref_his")
public class ApplyRefHis extends BaseEntity {
    /**
     * Paired with processInsId below, this identifies which step of which process instance
     * produced this entry.
     */
    private String taskId;//taskID
    private String applyReason; //申请理由
    /**
     * Holds the reviewer's opinion as free text, alongside auditor and approvalDate.
     */
    private String approvalOption;
    private Date applyDate;//申请时间
    private Date approvalDate;//审批日期
    private String applicant;//申请人
    private String auditor;//审核人
    private String applyDep;//申请部门
    private String approvalDep;//审批单位
    /**
     * Plain text with no check against a fixed set of states.
     */
    private String appState;//申请状态
    /**
     * Stored as a String with no check against the four kinds listed, so a value outside them is
     * saved as given; comparisons must use the stored strings.
     */
    private String type;//审批类型 1. apply,2.approver,3.regUse,4.sysAdmin

    private String processInsId;

    public String getProcessInsId() {
        return processInsId;
    }

    /**
     * Returns this rather than void, as every setter in this class does, so calls can be chained.
     */
    public ApplyRefHis setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public ApplyRefHis setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public ApplyRefHis setApplyReason(String applyReason) {
        this.applyReason = applyReason;
        return this;
    }

    public String getApprovalOption() {
        return approvalOption;
    }

    public ApplyRefHis setApprovalOption(String approvalOption) {
        this.approvalOption = approvalOption;
        return this;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public ApplyRefHis setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
        return this;
    }

    public Date getApprovalDate() {
        return approvalDate;
    }

    public ApplyRefHis setApprovalDate(Date approvalDate) {
        this.approvalDate = approvalDate;
        return this;
    }

    public String getApplicant() {
        return applicant;
    }

    public ApplyRefHis setApplicant(String applicant) {
        this.applicant = applicant;
        return this;
    }

    public String getAuditor() {
        return auditor;
    }

    public ApplyRefHis setAuditor(String auditor) {
        this.auditor = auditor;
        return this;
    }

    public String getApplyDep() {
        return applyDep;
    }

    public ApplyRefHis setApplyDep(String applyDep) {
        this.applyDep = applyDep;
        return this;
    }

    public String getApprovalDep() {
        return approvalDep;
    }

    public ApplyRefHis setApprovalDep(String approvalDep) {
        this.approvalDep = approvalDep;
        return this;
    }

    public String getAppState() {
        return appState;
    }

    public ApplyRefHis setAppState(String appState) {
        this.appState = appState;
        return this;
    }

    public String getType() {
        return type;
    }

    public ApplyRefHis setType(String type) {
        this.type = type;
        return this;
    }
}
