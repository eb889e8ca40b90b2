/*
 * JPA entity for table dg_application, holding an application's name and link; Lombok @Data
 * supplies accessors, equals, hashCode and toString.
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
 * A typical application shown on the applications page.
 */
@Data
@Entity
@Table(name = "dg_application")
public class Application {
    /**
     * Hibernate's uuid strategy fills the id on first save, so callers leave it null.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String name;
    @Column
    private String url;
}
