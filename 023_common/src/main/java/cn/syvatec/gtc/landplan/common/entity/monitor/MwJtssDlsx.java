/*
 * Maps one road attribute row of table MW_JTSS_DLSX for both JPA, through @Entity, @Table and @Id,
 * and MyBatis-Plus, through @TableId on the same ID column. Lombok @Data supplies accessors,
 * equals, hashCode and toString, so all fields take part in equality.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @desc 描述- 道路属性
 */
@Data
@Entity
@Table(name="MW_JTSS_DLSX")
@Comment(value = "道路属性")
public class MwJtssDlsx implements Serializable {

    /**
     * Both JPA and MyBatis-Plus treat ID as the key, so the two mappings must keep naming the same
     * column.
     */
    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID",columnDefinition="VARCHAR2(36)")
    private String id;

    @Comment("道路名称")
    @Column(name = "DLMC",columnDefinition="VARCHAR2(20)")
    private String dlmc;

    @Comment("规划状态")
    @Column(name = "GHZT",columnDefinition="VARCHAR2(20)")
    private String ghzt;


    @Comment("标识码")
    @Column(name = "BSM",columnDefinition="VARCHAR2(20)")
    private String bsm;

    @Comment("要素代码")
    @Column(name = "YSDM",columnDefinition="VARCHAR2(20)")
    private String ysdm;

    @Comment("行政区代码")
    @Column(name = "XZQDM",columnDefinition="VARCHAR2(20)")
    private String xzqdm;

    @Comment("备注")
    @Column(name = "BZ",columnDefinition="VARCHAR2(2000)")
    private String bz;

    @Comment("行政区名称")
    @Column(name = "XZQMC",columnDefinition="VARCHAR2(20)")
    private String xzqmc;

    @Comment("道路编号")
    @Column(name = "DLBH",columnDefinition="VARCHAR2(20)")
    private String dlbh;

    @Comment("道路类型")
    @Column(name = "DLLX",columnDefinition="VARCHAR2(20)")
    private String dllx;

    /**
     * NUMBER(14,6) leaves 8 digits before the point and 6 after, so 12345678.123456 fits while
     * 123456789 does not; BigDecimal keeps these digits exact.
     */
    @Comment("红线宽度")
    @Column(name = "HXKD",columnDefinition="NUMBER(14,6)")
    private BigDecimal hxkd;

    @Comment("控制要求")
    @Column(name = "KZYQ",columnDefinition="VARCHAR2(20)")
    private String kzyq;

    @Comment("规划期限")
    @Column(name = "GHQX",columnDefinition="VARCHAR2(20)")
    private String ghqx;

    /**
     * Stored as text, not a number, in a 20-character column.
     */
    @Comment("年份")
    @Column(name = "NF",columnDefinition="VARCHAR2(20)")
    private String nf;

}
