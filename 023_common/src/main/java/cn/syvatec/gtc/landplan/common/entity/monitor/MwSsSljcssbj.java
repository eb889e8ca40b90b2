/*
 * Maps one row of the MW_SS_SLJCSSBJ table, which holds water infrastructure layout records, to a
 * serializable bean keyed by ID for both JPA and MyBatis-Plus. It shares the ID, identifier,
 * feature code and district columns with the energy layout entity, and adds facility name, type,
 * grade, scale and status. Column limits differ between the two tables: planning period and
 * remarks here allow only 20 characters, against 200 and 2000 there. A value copied from one table
 * to the other may therefore not fit.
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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The two area fields are BigDecimal mapped to NUMBER(14,6), which allows six decimal places and
 * eight integer digits. For example, 12345678.123456 fits and 123456789 does not. The Lombok
 * equals compares these with BigDecimal.equals, which counts scale. So 1.5 and 1.50 make two rows
 * unequal even though the amounts are the same.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@Entity
@Table(name = "MW_SS_SLJCSSBJ")
@Comment("水利基础设施布局")
public class MwSsSljcssbj implements Serializable {
    /**
     * 主键
     */
    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;

    /**
     * 标识码
     */
    @Comment("标识码")
    @Column(name = "BSM", columnDefinition = "VARCHAR2(20)")
    private String bsm;

    /**
     * 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", columnDefinition = "VARCHAR2(20)")
    private String ysdm;

    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "VARCHAR2(20)")
    private String xzqdm;

    /**
     * 行政区名称
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", columnDefinition = "VARCHAR2(20)")
    private String xzqmc;

    /**
     * 设施名称
     */
    @Comment("设施名称")
    @Column(name = "SSMC", columnDefinition = "VARCHAR2(200)")
    private String ssmc;

    /**
     * 设施类型
     */
    @Comment("设施类型")
    @Column(name = "SSLX", columnDefinition = "VARCHAR2(20)")
    private String sslx;

    /**
     * 设施等级
     */
    @Comment("设施等级")
    @Column(name = "SSDJ", columnDefinition = "VARCHAR2(20)")
    private String ssdj;

    /**
     * 设施规模
     */
    @Comment("设施规模")
    @Column(name = "SSGM", columnDefinition = "VARCHAR2(200)")
    private String ssgm;

    /**
     * 用地面积
     */
    @Comment("用地面积")
    @Column(name = "YDMJ", columnDefinition = "NUMBER(14,6)")
    private BigDecimal ydmj;

    /**
     * 建筑面积
     */
    @Comment("建筑面积")
    @Column(name = "JZMJ", columnDefinition = "NUMBER(14,6)")
    private BigDecimal jzmj;

    /**
     * 规划状态
     */
    @Comment("规划状态")
    @Column(name = "GHZT", columnDefinition = "VARCHAR2(20)")
    private String ghzt;

    /**
     * 规划期限
     */
    @Comment("规划期限")
    @Column(name = "GHQX", columnDefinition = "VARCHAR2(20)")
    private String ghqx;

    /**
     * 备注
     */
    @Comment("备注")
    @Column(name = "BZ", columnDefinition = "VARCHAR2(20)")
    private String bz;

    /**
     * 年份
     */
    @Comment("年份")
    @Column(name = "NF", columnDefinition = "VARCHAR2(20)")
    private String nf;
}
