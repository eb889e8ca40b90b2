/*
 * Maps rows of the SC_TRANSFER table to a Lombok bean whose generated getters, setters, equals and
 * hashCode cover all five string fields.
 */
package cn.syvatec.gtc.landplan.index.entity.ywsc;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "SC_TRANSFER")
@Comment("入库转存")
@Data
public class ScTransfer {
    /**
     * Primary key for MyBatis-Plus; with no id type set, the global default applies.
     */
    @TableId
    private String id;

    @Column(name = "layer", columnDefinition = "varchar(255)")
    private String layer;

    @Column(name = "name", columnDefinition = "varchar(255)")
    private String name;

    @Column(name = "targetlayer", columnDefinition = "varchar(255)")
    private String targetlayer;

    @Column(name = "xmbh", columnDefinition = "varchar(255)")
    private String xmbh;
}
