/*
 * JPA entity for table dg_article_menu: a JSON menu tree stored against a template name, with
 * accessors from Lombok @Data.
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
 * The catalogue (menu tree, JSON) of a document template.
 */
@Data
@Entity
@Table(name = "dg_article_menu")
public class ArticleMenu {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String tplName;
    @Column(columnDefinition = "text")
    public String content;
}
