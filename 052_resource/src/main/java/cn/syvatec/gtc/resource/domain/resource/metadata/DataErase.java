/*
 * JPA entity mapped to the gt_data_erase table, holding one data erase request. It stores a
 * reason, source and item layer descriptions, an item layer model, a contact, a phone and a date,
 * plus processInsId, taskId, eraseDep, auditorInfo, downloadUrl, approvalOption and others.
 * Identity and any shared columns come from BaseEntity. Only reason carries column annotations;
 * every other field is a plain attribute with no mapping annotations here.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "gt_data_erase")
public class DataErase extends BaseEntity {
    private String reason;
    private String sourceLayerInfo;
    private String itemLayerInfo;
    private String itemLayerModel;
    private String contact;
    private String phone;
    /**
     * A single java.util.Date; it is assigned and returned as given, with no default applied in
     * this class.
     */
    private Date date;

    /**
     * processInsId and taskId are plain strings; nothing in this entity links them to other
     * entities.
     */
    private String processInsId;

    private String taskId;

    private String eraseDep;

    private String auditorInfo;

    private String downloadUrl;

    private String approvalOption;

    private String others;

    /**
     * LAZY on a basic attribute is only a hint in JPA, so the text may still load with the entity.
     * columnDefinition pins the generated column type to text, which ties schema generation to
     * databases that have that type.
     */
    @Basic(fetch = FetchType.LAZY)
    @Lob
    @Column(columnDefinition="text")
    public String getReason() {
        return reason;
    }

    /**
     * Setters return this so a record can be filled in one chain, for example new
     * DataErase().setReason(r).setContact(c).setDate(d).
     */
    public DataErase setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getSourceLayerInfo() {
        return sourceLayerInfo;
    }

    public DataErase setSourceLayerInfo(String sourceLayerInfo) {
        this.sourceLayerInfo = sourceLayerInfo;
        return this;
    }

    public String getItemLayerInfo() {
        return itemLayerInfo;
    }

    public DataErase setItemLayerInfo(String itemLayerInfo) {
        this.itemLayerInfo = itemLayerInfo;
        return this;
    }

    public String getContact() {
        return contact;
    }

    public DataErase setContact(String contact) {
        this.contact = contact;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public DataErase setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public DataErase setDate(Date date) {
        this.date = date;
        return this;
    }

    public String getProcessInsId() {
        return processInsId;
    }

    public DataErase setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public DataErase setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getEraseDep() {
        return eraseDep;
    }

    public DataErase setEraseDep(String eraseDep) {
        this.eraseDep = eraseDep;
        return this;
    }

    public String getAuditorInfo() {
        return auditorInfo;
    }

    public DataErase setAuditorInfo(String auditorInfo) {
        this.auditorInfo = auditorInfo;
        return this;
    }

    public String getItemLayerModel() {
        return itemLayerModel;
    }

    public DataErase setItemLayerModel(String itemLayerModel) {
        this.itemLayerModel = itemLayerModel;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DataErase setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getOthers() {
        return others;
    }

    public DataErase setOthers(String others) {
        this.others = others;
        return this;
    }

    public String getApprovalOption() {
        return approvalOption;
    }

    /**
     * Like every setter in this entity, it only assigns, with no check on the value or on other
     * fields.
     */
    public DataErase setApprovalOption(String approvalOption) {
        this.approvalOption = approvalOption;
        return this;
    }
}
