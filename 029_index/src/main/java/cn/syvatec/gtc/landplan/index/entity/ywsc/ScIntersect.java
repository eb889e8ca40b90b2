/*
 * Maps rows of the SC_INTERSECT table to a Lombok bean, with JPA annotations describing the
 * columns and MyBatis-Plus marking the key; each field is a string column of up to 255 characters.
 */
package cn.syvatec.gtc.landplan.index.entity.ywsc;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "SC_INTERSECT")
@Comment("叠加审查")
@Data
public class ScIntersect {
    /**
     * MyBatis-Plus treats this field as the primary key; no id type is given, so the library
     * default applies.
     */
    @TableId
    private String id;

    @Column(name = "mc", columnDefinition = "varchar(255)")
    private String mc;

    @Column(name = "layera", columnDefinition = "varchar(255)")
    private String layera;

    @Column(name = "layerb", columnDefinition = "varchar(255)")
    private String layerb;

    @Column(name = "filtera", columnDefinition = "varchar(255)")
    private String filtera;

    @Column(name = "filterb", columnDefinition = "varchar(255)")
    private String filterb;

    @Column(name = "targetlayer", columnDefinition = "varchar(255)")
    private String targetlayer;

}
