/*
 * Maps one row of table ZZ_SCZYXX, a project's review summary, for both JPA and MyBatis-Plus. JPA
 * reads the column names and sizes, while MyBatis-Plus handles ID generation and update behaviour.
 * Lombok @Data generates the getters, setters, equals, hashCode and toString from the field names.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @description: 审查摘要信息
 */
@Entity
@Table(name = "ZZ_SCZYXX")
@Comment("审查摘要信息")
@Data
public class ZzSczyxx implements Serializable {

    /**
     * MyBatis-Plus fills this with a 32-character UUID, without dashes, on insert when it is null,
     * which matches the column length of 32.
     */
    @Id
    @Column(name = "SCZYXX_ID", length = 32)
    @TableId(value = "SCZYXX_ID", type = IdType.ASSIGN_UUID)
    @Comment("主键")
    private String sczyxxId;

    /**
     * Length 1 allows only a single-character code; the same holds for dgydqk.
     */
    @Column(name = "BGWYPZLX", length = 1)
    @Comment("报国务院批准类型")
    private String bgwypzlx;

    @Column(name = "CBSJSDW", length = 50)
    @Comment("初步设计审单位")
    private String cbsjsdw;

    /**
     * The IGNORED update strategy makes MyBatis-Plus updates write this column even when the field
     * is null, so setting it to null clears the stored date. lxsj and ysrq behave the same way,
     * while the other fields follow the global update strategy.
     */
    @Column(name = "CBSJSSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Comment("初步设计审时间")
    private Date cbsjssj;

    @Column(name = "CBSJSWH", length = 30)
    @Comment("初步设计审文号")
    private String cbsjswh;

    @Column(name = "DGYDQK", length = 1)
    @Comment("动工用地情况")
    private String dgydqk;

    @Column(name = "DZJGH", length = 20)
    @Comment("电子监管号")
    private String dzjgh;

    @Column(name = "JSGM", length = 500)
    @Comment("建设规模")
    private String jsgm;

    @Column(name = "LXDH", length = 12)
    @Comment("联系电话")
    private String lxdh;

    @Column(name = "LXJG", length = 50)
    @Comment("立项机关")
    private String lxjg;

    @Column(name = "LXR", length = 20)
    @Comment("联系人")
    private String lxr;

    @Column(name = "LXSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Comment("立项时间")
    private Date lxsj;

    @Column(name = "LXWH", length = 30)
    @Comment("立项文号")
    private String lxwh;

    @Column(name = "PROID", length = 50)
    @Comment("流程实例id")
    private String proid;

    /**
     * Precision 16 with scale 6 leaves 10 integer digits, so the largest storable value is
     * 9999999999.999999.
     */
    @Column(name = "TZJE", precision = 16, scale = 6)
    @Comment("投资金额")
    private BigDecimal tzje;

    @Column(name = "XMMC", length = 300)
    @Comment("项目名称")
    private String xmmc;

    /**
     * No length is given, so JPA's default string length of 255 applies when the schema is
     * generated from this class.
     */
    @Column(name = "YFWCZDQQCXQK")
    @Comment("依法完成征地前期程序情况")
    private String yfwczdqqcxqk;

    @Column(name = "YSDM", length = 10)
    @Comment("要素代码")
    private String ysdm;

    @Column(name = "YSDW", length = 50)
    @Comment("预审单位")
    private String ysdw;

    @Column(name = "YSRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Comment("出具预审意见日期")
    private Date ysrq;

    @Column(name = "YSWH", length = 30)
    @Comment("预审文号")
    private String yswh;
}
