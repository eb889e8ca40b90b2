/*
 * JPA entity for table dg_article, tying a page body to a catalogue entry through catalogId;
 * Lombok @Data supplies its accessors.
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
 * A document page under a catalogue entry of the document centre.
 */
@Data
@Entity
@Table(name = "dg_article")
public class Article {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String catalogId;
    /**
     * A text column, so long page bodies are not held to the default varchar length.
     */
    @Column(columnDefinition = "text")
    private String content;
}
