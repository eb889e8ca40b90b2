/*
 * Links one announcement to one recipient in gt_res_announcement_relationship, with ifRead marking
 * whether that recipient has read it. Identity comes from BaseEntity.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "gt_res_announcement_relationship")
public class AnnouncementRelationship extends BaseEntity {

    @Column(name = "receivedName",columnDefinition = "varchar(255)")
    private String receivedName;

    @Column(name = "announcementId")
    private String announcementId;

    /**
     * Stored as a String, not a boolean, so the read and unread codes are whatever callers write;
     * nothing here restricts them.
     */
    @Column(name = "ifRead")
    private String ifRead;


    public String getReceivedName() {
        return receivedName;
    }

    public void setReceivedName(String receivedName) {
        this.receivedName = receivedName;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getIfRead() {
        return ifRead;
    }

    public void setIfRead(String ifRead) {
        this.ifRead = ifRead;
    }
}
