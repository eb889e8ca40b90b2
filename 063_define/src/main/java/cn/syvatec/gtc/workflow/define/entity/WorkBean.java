/*
 * Maps one row of ACT_CF_WORK through lombok-generated accessors; id is the primary key, and the
 * created and lastUpdated pairs record who changed the row and when.
 */
package cn.syvatec.gtc.workflow.define.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A work calendar (work-day setting).
 */
@Data
@Table(name = "ACT_CF_WORK")
public class WorkBean implements Serializable {
    @Id
    private String id;
    private String name;
    private String description;
    private Date created;
    private String createdBy;
    private Date lastUpdated;
    private String lastUpdatedBy;
}
