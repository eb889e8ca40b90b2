/*
 * Maps one row of the MW_SS_NYJCSSBJ table, which holds energy infrastructure layout records, to a
 * serializable bean that both JPA and MyBatis-Plus can use, with ID as the key for each. Every
 * column is text, including year and development intensity. Java never checks a length. The limits
 * exist only in the column definitions, such as 36 characters for ID and 2000 for remarks.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the getters, setters and toString. It also builds equals and hashCode from
 * every field, so two rows are equal only when all ten values match. Changing any field after the
 * object is placed in a hash set changes its hash code.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@Entity
@Table(name = "MW_SS_NYJCSSBJ")
@Comment("能源基础设施布局")
public class MwSsNyjcssbj implements Serializable {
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
     * 类型
     */
    @Comment("类型")
    @Column(name = "LX", columnDefinition = "VARCHAR2(20)")
    private String lx;

    /**
     * 开发强度
     */
    @Comment("开发强度")
    @Column(name = "KFQD", columnDefinition = "VARCHAR2(200)")
    private String kfqd;

    /**
     * 规划期限
     */
    @Comment("规划期限")
    @Column(name = "GHQX", columnDefinition = "VARCHAR2(200)")
    private String ghqx;

    /**
     * 备注
     */
    @Comment("备注")
    @Column(name = "BZ", columnDefinition = "VARCHAR2(2000)")
    private String bz;

    /**
     * 年份
     */
    @Comment("年份")
    @Column(name = "NF", columnDefinition = "VARCHAR2(20)")
    private String nf;
}
