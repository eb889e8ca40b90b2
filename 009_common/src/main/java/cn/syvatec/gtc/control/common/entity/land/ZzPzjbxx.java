/*
 * Approval basic-information record mapped two ways at once: JPA annotations give the table,
 * column lengths and numeric precision, while MyBatis-Plus annotations control key generation and
 * update behaviour. The primary key is a 32-character string that MyBatis-Plus fills with a UUID
 * on insert when it is empty, matching the column length of 32. Area figures are BigDecimal rather
 * than double, so stored decimal places are not lost to binary rounding. Lombok generates every
 * accessor, plus equals, hashCode and toString over all fields; because no field is final, it also
 * gives the no-argument constructor that JPA needs.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ZZ_PZJBXX")
@Comment("批准基本信息")
@Data
public class ZzPzjbxx  implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "PZJBXX_ID", length = 32)
    @TableId(value = "PZJBXX_ID", type = IdType.ASSIGN_UUID)
    private String pzjbxxId;

    /**
     * 流程id
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * 行业分类代码
     */
    @Comment("行业分类代码")
    @Column(name = "HYFLDM", length = 5)
    private String hyfldm;

    /**
     * 行业分类名称
     */
    @Comment("行业分类名称")
    @Column(name = "HYFLMC", length = 50)
    private String hyflmc;

    /**
     * 建设项目名称
     */
    @Comment("建设项目名称")
    @Column(name = "JSXMMC", length = 300)
    private String jsxmmc;

    /**
     * 土地用途代码
     */
    @Comment("土地用途代码")
    @Column(name = "TDYTDM", length = 50)
    private String tdytdm;

    /**
     * 土地用途名称
     */
    @Comment("土地用途名称")
    @Column(name = "TDYTMC", length = 300)
    private String tdytmc;

    /**
     * 项目位置
     */
    @Comment("项目位置")
    @Column(name = "XMWZ", length = 300)
    private String xmwz;

    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 30)
    private String xzqdm;

    /**
     * 行政区名称
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    /**
     * 用地类型
     */
    @Comment("用地类型")
    @Column(name = "YDLX", length = 1)
    private String ydlx;

    /**
     * 用地总面积
     */
    @Comment("用地总面积")
    @Column(name = "YDZMJ", precision = 18, scale = 6)
    private BigDecimal ydzmj;

    /**
     * 新增用地总面积
     */
    @Comment("新增用地总面积")
    @Column(name = "XZYDZMJ", precision = 18, scale = 6)
    private BigDecimal xzydzmj;

    /**
     * 原建设用地国有面积
     */
    @Comment("原建设用地国有面积")
    @Column(name = "YJSYDGYMJ", precision = 18, scale = 6)
    private BigDecimal yjsydgymj;

    /**
     * 原建设用地合计面积
     */
    @Comment("原建设用地合计面积")
    @Column(name = "YJSYDHJMJ", precision = 18, scale = 6)
    private BigDecimal yjsydhjmj;

    /**
     * 原建设用地集体面积
     */
    @Comment("原建设用地集体面积")
    @Column(name = "YJSYDJTMJ", precision = 18, scale = 6)
    private BigDecimal yjsydjtmj;

    /**
     * 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;


    /**
     * 备注
     */
    @Comment("备注")
    @Column(name = "BZ", length = 3000)
    private String bz;

    /**
     * This column declares precision 16 and scale 4, narrower than the 18 and 6 used by the other
     * area columns. If the schema is generated from these mappings, the column holds at most
     * twelve integer digits and four decimal places. For example, 1.234567 would be stored to four
     * places instead of six.
     */
    @Comment("辅助审查占用基本农田面积")
    @Column(name = "FZSCZYJBNTMJ", precision = 16, scale = 4)
    private BigDecimal fzsczyjbntmj;

    /**
     * 建设用地单位
     */
    @Comment("建设用地单位")
    @Column(name = "JSYDDW", length = 100)
    private String jsyddw;

    /**
     * 拟批准机关
     */
    @Comment("拟批准机关")
    @Column(name = "NPZJG", length = 100)
    private String npzjg;

    /**
     * 乡镇
     */
    @Comment("乡镇")
    @Column(name = "COUNTRYSIDE", length = 200)
    private String countryside;

    /**
     * 行业分类
     */
    @Comment("行业分类")
    @Column(name = "HYFL", length = 10)
    private String hyfl;

    /**
     * 省受理时间
     */
    @Comment("省受理时间")
    @Column(name = "SSLSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sslsj;

    /**
     * 省厅受理文号
     */
    @Comment("省厅受理文号")
    @Column(name = "STSLWH", length = 50)
    private String stslwh;

    /**
     * 纸卷收件时间
     */
    @Comment("纸卷收件时间")
    @Column(name = "ZJSJSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zjsjsj;

    /**
     * 核对情况
     */
    @Comment("核对情况")
    @Column(name = "HDQK", length = 100)
    private String hdqk;

    /**
     * 是否收费
     */
    @Comment("是否收费")
    @Column(name = "SFSF", length = 10)
    private String sfsf;

    /**
     * 批准机关
     */
    @Comment("批准机关")
    @Column(name = "PZJG", length = 100)
    private String pzjg;

    /**
     * 批准增减挂钩项目名称
     */
    @Comment("批准增减挂钩项目名称")
    @Column(name = "ZJGG_XMMC", length = 300)
    private String zjggXmmc;

    /**
     * 批准增减挂钩项目批准文号
     */
    @Comment("批准增减挂钩项目批准文号")
    @Column(name = "ZJGG_PZWH", length = 50)
    private String zjggPzwh;
}
