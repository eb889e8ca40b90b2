/*
 * A JPA entity for table t_apply_data: one request for a layer's data by a user, with reason and
 * time, and its reviewer, state and option.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One application for a layer's data and its review.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_apply_data")
public class ApplyDataInfo {
    /**
     * Filled by Hibernate's uuid generator on insert, so new rows leave it null.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String processInsId;
    @Column
    private String layerName;
    @Column
    private String userId;
    @Column
    private String userName;
    @Column
    private String reason;
    /**
     * The time is kept as text, not a date type.
     */
    @Column
    private String time;
    @Column
    private String reviewer;
    @Column
    private String state;
    @Column
    private String option;
}
