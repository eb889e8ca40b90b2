/*
 * JPA entity for table dg_mock: a content string stored under a type and a version, with accessors
 * from Lombok @Data.
 */
package cn.syvatec.gtc.dg.entity;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Sample content by type and version, served to pages under construction.
 */
@Data
@Entity
@Table(name = "dg_mock")
public class Mock {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String type;
    @Column
    private String version;
    /**
     * Public, and a text column so sample bodies of any length fit.
     */
    @Column(columnDefinition = "text")
    public String content;
}
