/*
 * Maps one row of table ZZ_SQYDQK, a land-use application record, for both JPA and MyBatis-Plus.
 * The javax.persistence annotations give column names, lengths and numeric precision, while the
 * MyBatis-Plus annotations control how the key is supplied and how date columns are updated.
 * Lombok @Data generates getters, setters, equals, hashCode and toString over every field, so the
 * class only carries data and keeps no rules between fields. Areas and amounts are BigDecimal with
 * precision 18 and scale 6, dates are java.util.Date, and every other field is a String bounded by
 * its column length.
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
 * @ClassName: ZzSqydqk
 * @Description: 申请用地情况
 */
@Entity
@Comment("申请用地情况")
@Table(name = "ZZ_SQYDQK")
@Data
public class ZzSqydqk implements Serializable {
    @Id
    @Comment("主键")
    @Column(name = "ZZ_SQYDQK_ID", length = 32)
    @TableId(value = "ZZ_SQYDQK_ID", type = IdType.INPUT)
    private String zzSqydqkId;

    /**
     * Plain 32-character column with no relationship mapping, so any link to other tables is made
     * by the code that reads it.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * The column length caps this value at 19 characters; nothing in the class checks its format.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * Code and name columns are both 300 characters wide and are stored independently, so nothing
     * keeps them consistent with each other.
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    /**
     * Precision 18 with scale 6 allows 12 digits before the decimal point and 6 after. For
     * example, 123456789012.123456 fits, but a whole part of 13 digits does not.
     */
    @Comment("用地总面积")
    @Column(name = "YDZMJ", precision = 18, scale = 6)
    private BigDecimal ydzmj;

    /**
     * First field of the state-owned breakdown. No code here checks that its parts add up to this
     * figure, or that this figure plus zyjttdmj equals ydzmj.
     */
    @Comment("占用国有土地面积")
    @Column(name = "ZYGYTDMJ", precision = 18, scale = 6)
    private BigDecimal zygytdmj;

    @Comment("占用国有农用地面积")
    @Column(name = "ZYGYNYDMJ", precision = 18, scale = 6)
    private BigDecimal zygynydmj;

    @Comment("占用国有耕地面积")
    @Column(name = "ZYGYGDMJ", precision = 18, scale = 6)
    private BigDecimal zygygdmj;

    @Comment("占用国有水田面积")
    @Column(name = "ZYGYSTMJ", precision = 18, scale = 6)
    private BigDecimal zygystmj;

    @Comment("占用国有永久基本农田面积")
    @Column(name = "ZYGYYNTMJ", precision = 18, scale = 6)
    private BigDecimal zygyyntmj;

    @Comment("占用国有建设用地面积")
    @Column(name = "ZYGYJSYDMJ", precision = 18, scale = 6)
    private BigDecimal zygyjsydmj;

    @Comment("占用国有未利用地面积")
    @Column(name = "ZYGYWLYDMJ", precision = 18, scale = 6)
    private BigDecimal zygywlydmj;

    /**
     * Collective counterpart of the zygy* group, with the same subtypes and the same lack of any
     * sum check.
     */
    @Comment("占用集体土地面积")
    @Column(name = "ZYJTTDMJ", precision = 18, scale = 6)
    private BigDecimal zyjttdmj;

    @Comment("占用集体农用地面积")
    @Column(name = "ZYJTNYDMJ", precision = 18, scale = 6)
    private BigDecimal zyjtnydmj;

    @Comment("占用集体耕地面积")
    @Column(name = "ZYJTGDMJ", precision = 18, scale = 6)
    private BigDecimal zyjtgdmj;

    @Comment("占用集体水田面积")
    @Column(name = "ZYJTSTMJ", precision = 18, scale = 6)
    private BigDecimal zyjtstmj;

    @Comment("占用集体永久基本农田面积")
    @Column(name = "ZYJTYNTMJ", precision = 18, scale = 6)
    private BigDecimal zyjtyntmj;

    @Comment("占用集体建设用地面积")
    @Column(name = "ZYJTJSYDMJ", precision = 18, scale = 6)
    private BigDecimal zyjtjsydmj;

    @Comment("占用集体未利用地面积")
    @Column(name = "ZYJTWLYDMJ", precision = 18, scale = 6)
    private BigDecimal zyjtwlydmj;

    @Comment("建设项目名称")
    @Column(name = "JSXMMC", length = 100)
    private String jsxmmc;

    @Comment("申请用地单位")
    @Column(name = "SQYDDW", length = 100)
    private String sqyddw;

    @Comment("预审机关")
    @Column(name = "YSJG", length = 100)
    private String ysjg;

    @Comment("预审报告文号")
    @Column(name = "YSBGWH", length = 50)
    private String ysbgwh;

    @Comment("评估机关")
    @Column(name = "PGJG", length = 100)
    private String pgjg;

    @Comment("评估报告文号")
    @Column(name = "PGBGWH", length = 50)
    private String pgbgwh;

    @Comment("项目批准文件-批准机关")
    @Column(name = "XMPZWJPZJG", length = 100)
    private String xmpzwjpzjg;

    @Comment("项目批准文件-批准时间")
    @Column(name = "XMPZWJPZSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date xmpzwjpzsj;

    @Comment("项目批准文件-批准文号")
    @Column(name = "XMPZWJPZWH", length = 50)
    private String xmpzwjpzwh;

    @Comment("项目批准文件-建设规模")
    @Column(name = "XMPZWJJSGM", precision = 18, scale = 6)
    private BigDecimal xmpzwjjsgm;

    @Comment("工程设计批准文件-批准机关")
    @Column(name = "GCSJPZWJPZJG", length = 100)
    private String gcsjpzwjpzjg;

    /**
     * Same IGNORED rule as xmpzwjpzsj: a null value here overwrites the stored date on update.
     */
    @Comment("工程设计批准文件-批准时间")
    @Column(name = "GCSJPZWJPZSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date gcsjpzwjpzsj;

    @Comment("工程设计批准文件-批准文号")
    @Column(name = "GCSJPZWJPZWH", length = 50)
    private String gcsjpzwjpzwh;

    /**
     * Per its comment the unit is 100 million yuan, so an estimate of 2.5 billion yuan is stored
     * as 25.000000.
     */
    @Comment("工程设计批准文件-工程概算（亿元）")
    @Column(name = "GCSJPZWJGCGS", precision = 18, scale = 6)
    private BigDecimal gcsjpzwjgcgs;

    @Comment("建设资金组成")
    @Column(name = "JSZJZC", length = 200)
    private String jszjzc;

    @Comment("工程建设工期")
    @Column(name = "GCJSGQ", length = 100)
    private String gcjsgq;

    @Comment("其中耕地面积")
    @Column(name = "QZGDMJ", precision = 18, scale = 6)
    private BigDecimal qzgdmj;

    @Comment("补充耕地方式")
    @Column(name = "BCGDFS", length = 50)
    private String bcgdfs;

    @Comment("备注")
    @Column(name = "BZ", length = 500)
    private String bz;

    /**
     * Also updated under IGNORED. Unlike the other date fields it has no DATE column definition,
     * so the JPA provider picks the column type, which may keep a time of day.
     */
    @Comment("受理时间")
    @Column(name = "SLSJ")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date slsj;

    @Comment("申请文号")
    @Column(name = "SQWH", length = 100)
    private String sqwh;

    /**
     * These state-owned and collective totals are separate columns. They are not computed from
     * zygytdmj or zyjttdmj, so callers set each one themselves.
     */
    @Comment("用地总面积国有")
    @Column(name = "YDZMJGY", precision = 18, scale = 6)
    private BigDecimal ydzmjgy;

    @Comment("用地总面积集体")
    @Column(name = "YDZMJJT", precision = 18, scale = 6)
    private BigDecimal ydzmjjt;

    /**
     * The farmland and cultivated-land parts below are stored alongside this total and are not
     * checked against it.
     */
    @Comment("新增建设用地面积")
    @Column(name = "SQXZJSYDMJ", precision = 18, scale = 6)
    private BigDecimal sqxzjsydmj;

    @Comment("新增建设用地面积-农用地")
    @Column(name = "XZJSYDMJNYD", precision = 18, scale = 6)
    private BigDecimal xzjsydmjnyd;

    @Comment("新增建设用地面积-耕地")
    @Column(name = "XZJSYDMJGD", precision = 18, scale = 6)
    private BigDecimal xzjsydmjgd;

    @Comment("违法用地面积")
    @Column(name = "WFYDMJ", precision = 18, scale = 6)
    private BigDecimal wfydmj;

    /**
     * At 1000 characters this is the widest text column in the entity.
     */
    @Comment("被用地单位")
    @Column(name = "BYDDW", length = 1000)
    private String byddw;

    /**
     * Under IGNORED, clearing this field and then updating also clears the stored meeting date.
     */
    @Comment("会审时间")
    @Column(name = "HSSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date hssj;

    @Comment("具体承办人")
    @Column(name = "JTCBR", length = 100)
    private String jtcbr;

    /**
     * A second set of area totals, independent of ydzmj and its breakdowns. Code that reports
     * areas must choose which set it reads.
     */
    @Comment("总面积")
    @Column(name = "ZMJ", precision = 18, scale = 6)
    private BigDecimal zmj;

    @Comment("其中-集体")
    @Column(name = "QZJT", precision = 18, scale = 6)
    private BigDecimal qzjt;

    @Comment("其中-国有")
    @Column(name = "QZGY", precision = 18, scale = 6)
    private BigDecimal qzgy;

    @Comment("农用地面积")
    @Column(name = "NYDMJ", precision = 18, scale = 6)
    private BigDecimal nydmj;

    @Comment("农用地-耕地")
    @Column(name = "NYDGD", precision = 18, scale = 6)
    private BigDecimal nydgd;

    @Comment("水田面积")
    @Column(name = "ST", precision = 18, scale = 6)
    private BigDecimal st;

    @Comment("永久基本农田面积")
    @Column(name = "JBNT", precision = 18, scale = 6)
    private BigDecimal jbnt;

    @Comment("农用地-园地")
    @Column(name = "NYDYD", precision = 18, scale = 6)
    private BigDecimal nydyd;

    @Comment("农用地-林地")
    @Column(name = "NYDLD", precision = 18, scale = 6)
    private BigDecimal nydld;

    @Comment("农用地-其他农用地")
    @Column(name = "NYDQTNYD", precision = 18, scale = 6)
    private BigDecimal nydqtnyd;

    @Comment("建设用地")
    @Column(name = "JSYD", precision = 18, scale = 6)
    private BigDecimal jsyd;

    @Comment("未利用地")
    @Column(name = "WLYD", precision = 18, scale = 6)
    private BigDecimal wlyd;

    @Comment("拟开发用途")
    @Column(name = "NKFYT", length = 100)
    private String nkfyt;

    @Comment("先行用地补偿标准")
    @Column(name = "XXYDBCBZ", length = 200)
    private String xxydbcbz;

    /**
     * Amount already paid, stored with the same 18,6 precision as the area columns.
     */
    @Comment("已支付先行用地补偿费")
    @Column(name = "YZFXXYDBCF", precision = 18, scale = 6)
    private BigDecimal yzfxxydbcf;

    @Comment("用地方式")
    @Column(name = "YDFS", length = 100)
    private String ydfs;

    @Comment("规划级别")
    @Column(name = "GHJB", length = 100)
    private String ghjb;

    @Comment("供地方式")
    @Column(name = "GDFS", length = 100)
    private String gdfs;

    @Comment("等级、规定标准")
    @Column(name = "DJBZ", length = 100)
    private String djbz;

    /**
     * Stored as free text of up to 50 characters rather than a boolean, so any yes/no encoding is
     * decided by callers.
     */
    @Comment("是否在禁止和限制目录之内")
    @Column(name = "SFJZ", length = 50)
    private String sfjz;

    @Comment("使用土地国有土地面积")
    @Column(name = "SYTD_GYTDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGytdmj;

    @Comment("使用土地国有农用地面积")
    @Column(name = "SYTD_GYNYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGynydmj;

    @Comment("使用土地国有耕地面积")
    @Column(name = "SYTD_GYGDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGygdmj;

    @Comment("使用土地国有水田面积")
    @Column(name = "SYTD_GYSTMJ", precision = 18, scale = 6)
    private BigDecimal sytdGystmj;

    @Comment("使用土地国有园地面积")
    @Column(name = "SYTD_GYYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGyydmj;

    @Comment("使用土地国有林地面积")
    @Column(name = "SYTD_GYLDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGyldmj;

    @Comment("使用土地国有草地面积")
    @Column(name = "SYTD_GYCDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGycdmj;

    @Comment("使用土地国有其他农用地面积")
    @Column(name = "SYTD_GYQTNYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGyqtnydmj;

    @Comment("使用土地国有永久基本农田面积")
    @Column(name = "SYTD_GYYNTMJ", precision = 18, scale = 6)
    private BigDecimal sytdGyyntmj;

    @Comment("使用土地国有建设用地面积")
    @Column(name = "SYTD_GYJSYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGyjsydmj;

    @Comment("使用土地国有未利用地面积")
    @Column(name = "SYTD_GYWLYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdGywlydmj;

    /**
     * Collective half of the land-in-use breakdown, mirroring the state-owned fields above one for
     * one.
     */
    @Comment("使用土地集体土地面积")
    @Column(name = "SYTD_JTTDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJttdmj;

    @Comment("使用土地集体农用地面积")
    @Column(name = "SYTD_JTNYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtnydmj;

    @Comment("使用土地集体耕地面积")
    @Column(name = "SYTD_JTGDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtgdmj;

    @Comment("使用土地集体水田面积")
    @Column(name = "SYTD_JTSTMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtstmj;

    @Comment("使用土地集体永久基本农田面积")
    @Column(name = "SYTD_JTYNTMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtyntmj;

    @Comment("使用土地集体园地面积")
    @Column(name = "SYTD_JTYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtydmj;

    @Comment("使用土地集体林地面积")
    @Column(name = "SYTD_JTLDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtldmj;

    @Comment("使用土地集体草地面积")
    @Column(name = "SYTD_JTCDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtcdmj;

    @Comment("使用土地国有其他农用地面积")
    @Column(name = "SYTD_JTQTNYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtqtnydmj;

    @Comment("使用土地集体建设用地面积")
    @Column(name = "SYTD_JTJSYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtjsydmj;

    @Comment("使用土地集体未利用地面积")
    @Column(name = "SYTD_JTWLYDMJ", precision = 18, scale = 6)
    private BigDecimal sytdJtwlydmj;
}
