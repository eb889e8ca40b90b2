/*
 * A calendar's name and description, with who created and last updated it and when, stored as
 * java.util.Date values.
 */
package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * A work calendar (work-day setting).
 */
@Data
public class Work implements Serializable {
    private String id;
    private String name;
    private String description;
    private Date created;
    private String createdBy;
    private Date lastUpdated;
    private String lastUpdatedBy;
}
