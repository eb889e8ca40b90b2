/*
 * JPA entity mapped to the gt_data_repair table, holding one data repair record. It stores
 * repairDep, repairApplyMgr and repairApplyDate, the dataTitle, repairContent and
 * repairUploadFile, repairMgr, repairDate and repairCompletion, processInsId and taskId, and
 * announcementData. Identity and any shared columns come from BaseEntity. Only announcementData
 * carries mapping annotations; the rest are plain attributes. Setters return this so a record can
 * be built in one chain.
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
@Table(name = "gt_data_repair")
public class DataRepair extends BaseEntity {
    private String repairDep;
    private String repairApplyMgr;
    /**
     * repairApplyDate and repairDate are separate Dates; nothing here requires both or orders
     * them.
     */
    private Date repairApplyDate;
    private String dataTitle;
    private String repairContent;
    /**
     * Held as a String, not a binary column, so the file contents themselves are not stored in
     * this attribute.
     */
    private String repairUploadFile;
    private String repairMgr;
    private Date repairDate;
    private String repairCompletion;
    /**
     * processInsId and taskId are plain strings with no relation mapping in this entity.
     */
    private String processInsId;
    private String taskId;
    private String announcementData;

    public String getRepairDep() {
        return repairDep;
    }

    public DataRepair setRepairDep(String repairDep) {
        this.repairDep = repairDep;
        return this;
    }

    public String getRepairApplyMgr() {
        return repairApplyMgr;
    }

    public DataRepair setRepairApplyMgr(String repairApplyMgr) {
        this.repairApplyMgr = repairApplyMgr;
        return this;
    }

    public Date getRepairApplyDate() {
        return repairApplyDate;
    }

    public DataRepair setRepairApplyDate(Date repairApplyDate) {
        this.repairApplyDate = repairApplyDate;
        return this;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public DataRepair setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
        return this;
    }

    public String getRepairContent() {
        return repairContent;
    }

    public DataRepair setRepairContent(String repairContent) {
        this.repairContent = repairContent;
        return this;
    }

    public String getRepairUploadFile() {
        return repairUploadFile;
    }

    public DataRepair setRepairUploadFile(String repairUploadFile) {
        this.repairUploadFile = repairUploadFile;
        return this;
    }

    public String getRepairMgr() {
        return repairMgr;
    }

    public DataRepair setRepairMgr(String repairMgr) {
        this.repairMgr = repairMgr;
        return this;
    }

    public Date getRepairDate() {
        return repairDate;
    }

    public DataRepair setRepairDate(Date repairDate) {
        this.repairDate = repairDate;
        return this;
    }

    public String getRepairCompletion() {
        return repairCompletion;
    }

    public DataRepair setRepairCompletion(String repairCompletion) {
        this.repairCompletion = repairCompletion;
        return this;
    }

    public String getProcessInsId() {
        return processInsId;
    }

    public DataRepair setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    public String getTaskId() {
        return taskId;
    }

    public DataRepair setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * The only large-text attribute in this entity. It is fetched lazily where the provider
     * honours that hint, and its column type is pinned to text by columnDefinition.
     */
    @Basic(fetch = FetchType.LAZY)
    @Lob
    @Column(columnDefinition = "text")
    public String getAnnouncementData() {
        return announcementData;
    }

    /**
     * Assigns without parsing or trimming, so the text is stored exactly as given.
     */
    public DataRepair setAnnouncementData(String announcementData) {
        this.announcementData = announcementData;
        return this;
    }
}
