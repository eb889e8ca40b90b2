/*
 * JPA entity for table IMPLE_STAIISTICAL in which each column is named and typed explicitly as
 * VARCHAR2, with Lombok's @Data supplying accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "IMPLE_STAIISTICAL")
@Data
public class ImpleStaiistical  implements Serializable {
    /**
     * The primary key has no generation strategy, so the caller must set the id before the entity
     * is persisted.
     */
    @Id
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;

    @Comment("指标项id")
    @Column(name = "ITEM_ID", columnDefinition = "VARCHAR2(36)")
    private String itemId;

    @Comment("指标名称")
    @Column(name = "NAME", columnDefinition = "VARCHAR2(255)")
    private String name;

    @Comment("代码")
    @Column(name = "DM", columnDefinition = "VARCHAR2(100)")
    private String dm;

    @Comment("计量单位")
    @Column(name = "JLDW", columnDefinition = "VARCHAR2(100)")
    private String jldw;

    /**
     * The quantity is stored as text, so callers must parse it before any arithmetic and must
     * allow for non-numeric values.
     */
    @Comment("数量")
    @Column(name = "SL", columnDefinition = "VARCHAR2(500)")
    private String sl;

    @Comment("行政区名称")
    @Column(name = "XZQMC", columnDefinition = "VARCHAR2(500)")
    private String xzqmc;

    @Comment("年份")
    @Column(name = "NF", columnDefinition = "VARCHAR2(100)")
    private String nf;
}
