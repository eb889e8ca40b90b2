/*
 * Holds one row of the ZZ_CBSMS table as a plain bean that is mapped twice: once through JPA
 * annotations and once through MyBatis-Plus annotations. Both persistence layers therefore read
 * and write the same class. Fields are text columns, decimal columns with precision 18 and scale
 * 6, and DATE columns whose MyBatis-Plus update strategy writes nulls. Each field is reached
 * through a getter and setter that pass references through without checks. equals, hashCode and
 * toString visit the fields one by one through those getters, so equality depends on every stored
 * value and not only on the key.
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

/**
 * 建设用地项目呈报说明书
 */
@Entity
@Table(name = "ZZ_CBSMS")
@Comment("建设用地项目呈报说明书")
public class ZzCbsms implements Serializable {
    @Id
    @Comment("主键")
    @Column(name = "CBSMS_ID", length = 32)
    @TableId(value = "CBSMS_ID", type = IdType.ASSIGN_UUID)
    private String cbsmsId;
    /**
     * Sized 100, wider than the 32 used for cbsmsId and sbId, so values here need not be
     * 32-character keys. Nothing in this class maps a relation to another entity; the link exists
     * only as a stored string.
     */
    @Comment("报件id")
    @Column(name = "PB_ID", length = 100)
    private String pbId;
    /**
     * Plain string with no JPA association. Loading the record it points to is left to callers,
     * and the class never checks that the value refers to anything.
     */
    @Comment("勘测定界id")
    @Column(name = "SB_ID", length = 32)
    private String sbId;
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;
    /**
     * The length of 100 only shapes the column when a schema is built from the JPA mapping. The
     * setter stores longer strings unchanged, and whether the write succeeds then depends on the
     * real column size.
     */
    @Comment("主名称")
    @Column(name = "ZMC", length = 100)
    private String zmc;
    @Comment("申请单位名称")
    @Column(name = "SQDWMC", length = 100)
    private String sqdwmc;
    /**
     * Same 100-character rule as zmc. The field is also part of toString, so its full text shows
     * up wherever this entity is logged.
     */
    @Comment("项目名称")
    @Column(name = "XMMC", length = 100)
    private String xmmc;
    @Comment("项目地点市")
    @Column(name = "XMDDS", length = 100)
    private String xmdds;
    /**
     * Precision 18 with scale 6 leaves 12 digits before the point, so the largest value that fits
     * is 999999999999.999999. The class does no rounding, so a value with more than six fraction
     * digits reaches the database as given.
     */
    @Comment("申请用地总面积")
    @Column(name = "SQYDMJ", precision = 18, scale = 6)
    private BigDecimal sqydmj;
    /**
     * Stored on its own with the same 18,6 shape. Nothing here derives it from sqydmj or compares
     * the two.
     */
    @Comment("新增用地面积")
    @Column(name = "XZYDMJ", precision = 18, scale = 6)
    private BigDecimal xzydmj;
    /**
     * Starts the HJ, GY and JT column triplets that run down to wlydJt. The class never adds them
     * up, so xzzjHj equals xzzjhjGytd plus xzzjhjJttd only when the writer sets it that way; for
     * example, 3.5 and 1.25 give 4.75 only if 4.75 is also set here.
     */
    @Comment("现状总计_合计")
    @Column(name = "XZZJ_HJ", precision = 18, scale = 6)
    private BigDecimal xzzjHj;
    @Comment("现状总计_国有土地")
    @Column(name = "XZZJHJ_GYTD", precision = 18, scale = 6)
    private BigDecimal xzzjhjGytd;
    @Comment("现状总计_集体土地")
    @Column(name = "XZZJHJ_JTTD", precision = 18, scale = 6)
    private BigDecimal xzzjhjJttd;
    /**
     * Same triplet layout as the xzzj columns. Each part is a separate nullable BigDecimal, so
     * code that sums a triplet must handle null parts itself.
     */
    @Comment("农用地_合计")
    @Column(name = "NYD_HJ", precision = 18, scale = 6)
    private BigDecimal nydHj;
    @Comment("农用地_国有")
    @Column(name = "NYD_GY", precision = 18, scale = 6)
    private BigDecimal nydGy;
    @Comment("农用地_集体")
    @Column(name = "NYD_JT", precision = 18, scale = 6)
    private BigDecimal nydJt;
    /**
     * Another HJ/GY/JT triplet with no link to the nyd columns in code. If one triplet is meant to
     * be a subset of another, only the writer keeps that true.
     */
    @Comment("耕地_合计")
    @Column(name = "GD_HJ", precision = 18, scale = 6)
    private BigDecimal gdHj;
    @Comment("耕地_国有")
    @Column(name = "GD_GY", precision = 18, scale = 6)
    private BigDecimal gdGy;
    @Comment("耕地_集体")
    @Column(name = "GD_JT", precision = 18, scale = 6)
    private BigDecimal gdJt;
    /**
     * A null total and a zero total are different states here. equals treats null and BigDecimal
     * zero as unequal, and toString prints null for one and 0 for the other.
     */
    @Comment("基本农田_合计")
    @Column(name = "JBNT_HJ", precision = 18, scale = 6)
    private BigDecimal jbntHj;
    @Comment("基本农田_国有")
    @Column(name = "JBNT_GY", precision = 18, scale = 6)
    private BigDecimal jbntGy;
    @Comment("基本农田_集体")
    @Column(name = "JBNT_JT", precision = 18, scale = 6)
    private BigDecimal jbntJt;
    /**
     * BigDecimal.equals compares scale as well as value, so ldHj of 2.5 and of 2.500000 make
     * otherwise identical instances unequal. compareTo would treat them as the same number.
     */
    @Comment("林地_合计")
    @Column(name = "LD_HJ", precision = 18, scale = 6)
    private BigDecimal ldHj;
    @Comment("林地_国有")
    @Column(name = "LD_GY", precision = 18, scale = 6)
    private BigDecimal ldGy;
    @Comment("林地_集体")
    @Column(name = "LD_JT", precision = 18, scale = 6)
    private BigDecimal ldJt;
    /**
     * Kept apart from yjsydhjmj, yjsydjtmj and yjsydgymj further down. The class stores both
     * groups as independent columns and never reconciles them.
     */
    @Comment("建设用地_合计")
    @Column(name = "JSYD_HJ", precision = 18, scale = 6)
    private BigDecimal jsydHj;
    @Comment("建设用地_国有")
    @Column(name = "JSYD_GY", precision = 18, scale = 6)
    private BigDecimal jsydGy;
    @Comment("建设用地_集体")
    @Column(name = "JSYD_JT", precision = 18, scale = 6)
    private BigDecimal jsydJt;
    /**
     * Last of the HJ/GY/JT triplets. Its column prefix is WLYD, the same prefix used later by
     * WLYD_SYJT, so code that matches columns by prefix picks up all four.
     */
    @Comment("未利用_合计")
    @Column(name = "WLYD_HJ", precision = 18, scale = 6)
    private BigDecimal wlydHj;
    @Comment("未利用_国有")
    @Column(name = "WLYD_GY", precision = 18, scale = 6)
    private BigDecimal wlydGy;
    @Comment("未利用_集体")
    @Column(name = "WLYD_JT", precision = 18, scale = 6)
    private BigDecimal wlydJt;
    @Comment("预审机关")
    @Column(name = "YSJG", length = 100)
    private String ysjg;
    @Comment("预审批复文号")
    @Column(name = "YSPFWH", length = 50)
    private String yspfwh;
    @Comment("预审意见")
    @Column(name = "YSYJ", length = 500)
    private String ysyj;
    @Comment("项目批准机关")
    @Column(name = "XMPZJG", length = 100)
    private String xmpzjg;
    /**
     * Sized 300, larger than its neighbour xmpzjg at 100. This is one of the two 300-character
     * columns in the class; sjpfswh is the other.
     */
    @Comment("项目批准文号")
    @Column(name = "XMPZWH", length = 300)
    private String xmpzwh;
    @Comment("项目建设规模")
    @Column(name = "XMJSGM", length = 100)
    private String xmjsgm;
    @Comment("工程设计批准机关")
    @Column(name = "GCSJPZJG", length = 100)
    private String gcsjpzjg;
    @Comment("设计批复书文号")
    @Column(name = "SJPFSWH", length = 300)
    private String sjpfswh;
    /**
     * Stored with the same 18,6 shape as the areas. Its unit text sits separately in jejldw, so
     * the number alone carries no unit, and a caller that converts the amount must update both
     * fields.
     */
    @Comment("工程概算")
    @Column(name = "GCGS", precision = 18, scale = 6)
    private BigDecimal gcgs;
    /**
     * One of three text blocks (xzf, sgt, szf). Each block pairs a 500-character column, a
     * 50-character column and a DATE column. Nothing here orders the blocks or checks their dates
     * against each other.
     */
    @Comment("县政府审核意见")
    @Column(name = "XZFSHYJ", length = 500)
    private String xzfshyj;
    @Comment("县政府领导签字")
    @Column(name = "XZFLDQZ", length = 50)
    private String xzfldqz;
    /**
     * With updateStrategy IGNORED, MyBatis-Plus entity updates include this column even when the
     * field is null. Loading a row, setting this date to null and calling updateById therefore
     * clears the stored date. Fields without this setting follow the global strategy, which by
     * default leaves the column untouched for null values.
     */
    @Comment("县政府意见日期")
    @Column(name = "XZFYJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date xzfyjrq;
    /**
     * Text limited to 500, like the other two opinion-text columns. It has no special update
     * strategy, so a null here is skipped on a default MyBatis-Plus update rather than written.
     */
    @Comment("市国土部门意见")
    @Column(name = "SGTBMYJ", length = 500)
    private String sgtbmyj;
    @Comment("市国土领导签字")
    @Column(name = "SGTLDQZ", length = 50)
    private String sgtldqz;
    /**
     * Same IGNORED update rule as xzfyjrq. DATE is given literally as the column definition, so
     * schema generation emits that type instead of one chosen from java.util.Date.
     */
    @Comment("市国土意见日期")
    @Column(name = "SGTYJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sgtyjrq;
    @Comment("市政府审核意见")
    @Column(name = "SZFSHYJ", length = 500)
    private String szfshyj;
    @Comment("市政府领导签字")
    @Column(name = "SZFLDQZ", length = 50)
    private String szfldqz;
    /**
     * Third date under the IGNORED rule. Clearing any of the three opinion dates through
     * MyBatis-Plus works by setting it to null, while the text columns beside them cannot be
     * cleared that way.
     */
    @Comment("市政府意见日期")
    @Column(name = "SZFYJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date szfyjrq;
    /**
     * Unit text for the area columns. The class never applies it to the numbers; it is only stored
     * and compared, so areas stay in whatever unit the writer used.
     */
    @Comment("面积计量单位")
    @Column(name = "MJJLDW", length = 50)
    private String mjjldw;
    @Comment("金额计量单位")
    @Column(name = "JEJLDW", length = 50)
    private String jejldw;
    /**
     * The widest text column, at 2000. toString prints it in full, so a long value makes every
     * toString result for this entity long.
     */
    @Comment("备注")
    @Column(name = "BZ", length = 2000)
    private String bz;
    @Comment("填表人")
    @Column(name = "TBR", length = 50)
    private String tbr;
    /**
     * DATE column under the IGNORED update rule, so a null set before updateById overwrites any
     * stored date.
     */
    @Comment("制作日期")
    @Column(name = "ZDRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zdrq;
    @Comment("制作单位")
    @Column(name = "ZZDW", length = 50)
    private String zzdw;
    /**
     * Stored as a 50-character string rather than a boolean, so flag checks compare text.
     * String.equals is case-sensitive and does not trim, so "1" and " 1" count as different
     * values.
     */
    @Comment("是否为汇总标志")
    @Column(name = "SFWHZBZ", length = 50)
    private String sfwhzbz;
    /**
     * Three parallel slots follow, each with a name column (dlmcy, dlmce, dlmcs) and three 18,6
     * amounts. The first total slot is named yjy while the others are hje and hjs, so code that
     * builds these names by pattern must treat yjy separately.
     */
    @Comment("地类名称1")
    @Column(name = "DLMCY", length = 100)
    private String dlmcy;
    @Comment("地类名称2")
    @Column(name = "DLMCE", length = 100)
    private String dlmce;
    @Comment("地类名称3")
    @Column(name = "DLMCS", length = 100)
    private String dlmcs;
    /**
     * Column YJY breaks the HJ naming used by HJE and HJS. The MyBatis-Plus mapping still holds
     * because the field name yjy matches its own column under camel-to-underscore naming.
     */
    @Comment("合计1")
    @Column(name = "YJY", precision = 18, scale = 6)
    private BigDecimal yjy;
    @Comment("合计2")
    @Column(name = "HJE", precision = 18, scale = 6)
    private BigDecimal hje;
    @Comment("合计3")
    @Column(name = "HJS", precision = 18, scale = 6)
    private BigDecimal hjs;
    /**
     * gyy, gye and gys sit beside the jt slot fields. Nothing in the class adds a gy and a jt slot
     * into the matching total slot.
     */
    @Comment("国有1")
    @Column(name = "GYY", precision = 18, scale = 6)
    private BigDecimal gyy;
    @Comment("国有2")
    @Column(name = "GYE", precision = 18, scale = 6)
    private BigDecimal gye;
    @Comment("国有3")
    @Column(name = "GYS", precision = 18, scale = 6)
    private BigDecimal gys;
    /**
     * Last group of slot amounts. Each slot field can be null on its own, so a partly filled slot
     * compares and hashes differently from one filled with zeros.
     */
    @Comment("集体1")
    @Column(name = "JTY", precision = 18, scale = 6)
    private BigDecimal jty;
    @Comment("集体2")
    @Column(name = "JTE", precision = 18, scale = 6)
    private BigDecimal jte;
    @Comment("集体3")
    @Column(name = "JTS", precision = 18, scale = 6)
    private BigDecimal jts;
    /**
     * Stored as a 50-character string, so the two values named in its column comment are the text
     * "0" and "1". A record with null hjlx never equals one holding "0", and the setter accepts
     * any other text unchecked.
     */
    @Comment ("核减类型 类型（0代表上报的数据，1代表是核减之后的数据）")
    @Column (name = "HJLX",length = 50 )
    private  String  hjlx;
    /**
     * Has a counterpart, gkccydBzxzf, further down. The class keeps both as separate columns and
     * never derives one from the other.
     */
    @Comment("工矿仓储用地")
    @Column(name = "GKCCYD",precision = 18, scale = 6)
    private BigDecimal gkccyd;
    @Comment("交通运输用地")
    @Column(name = "JTYSYD",precision = 18, scale = 6)
    private BigDecimal jtysyd;
    /**
     * Its counterpart is named ggglyggfwydBzxzf, with column GGGLYGGFWYD_BZXZF, not ggglfwydBzxzf.
     * A search by this base name misses that field.
     */
    @Comment("公共管理与公共服务用地")
    @Column(name = "GGGLFWYD",precision = 18, scale = 6)
    private BigDecimal ggglfwyd;
    @Comment("商服用地")
    @Column(name = "SFYD",precision = 18, scale = 6)
    private BigDecimal sfyd;
    @Comment("住宅用地")
    @Column(name = "ZZYD",precision = 18, scale = 6)
    private BigDecimal zzyd;
    /**
     * The qtyd prefix is shared by qtydSyjt and qtydBzxzf; all three are independent nullable
     * decimals.
     */
    @Comment("其他用地")
    @Column(name = "QTYD",precision = 18, scale = 6)
    private BigDecimal qtyd;
    /**
     * The 100-character unit name stored next to the bzsj date and the fzr signature column. It is
     * separate from zzdw, which is limited to 50.
     */
    @Comment("编制单位")
    @Column(name = "BZDW", length = 100)
    private String bzdw;
    /**
     * Another DATE column under the IGNORED update rule. Passing a null bzsj through updateById
     * clears the column.
     */
    @Comment("编制时间")
    @Column(name = "BZSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date bzsj;
    @Comment("负责人签字")
    @Column(name = "FZR", length = 50)
    private String fzr;
    /**
     * Begins the SYJT group. The group includes ydSyjt and cdSyjt, which have no HJ/GY/JT triplet
     * above, and qtydSyjt, which sits beside the single qtyd column.
     */
    @Comment("现状总计_使用集体")
    @Column(name = "XZZJ_SYJT", precision = 18, scale = 6)
    private BigDecimal xzzjSyjt;
    @Comment("农用地_使用集体")
    @Column(name = "NYD_SYJT", precision = 18, scale = 6)
    private BigDecimal nydSyjt;
    @Comment("耕地_使用集体")
    @Column(name = "GD_SYJT", precision = 18, scale = 6)
    private BigDecimal gdSyjt;
    @Comment("基本农田_使用集体")
    @Column(name = "JBNT_SYJT", precision = 18, scale = 6)
    private BigDecimal jbntSyjt;
    @Comment("林地_使用集体")
    @Column(name = "LD_SYJT", precision = 18, scale = 6)
    private BigDecimal ldSyjt;
    /**
     * One of only two SYJT fields (with cdSyjt) that have no other column sharing their prefix in
     * this class.
     */
    @Comment("园地_使用集体")
    @Column(name = "YD_SYJT", precision = 18, scale = 6)
    private BigDecimal ydSyjt;
    @Comment("草地_使用集体")
    @Column(name = "CD_SYJT", precision = 18, scale = 6)
    private BigDecimal cdSyjt;
    @Comment("其他用地_使用集体")
    @Column(name = "QTYD_SYJT", precision = 18, scale = 6)
    private BigDecimal qtydSyjt;
    @Comment("建设用地_使用集体")
    @Column(name = "JSYD_SYJT", precision = 18, scale = 6)
    private BigDecimal jsydSyjt;
    @Comment("未利用地_使用集体")
    @Column(name = "WLYD_SYJT", precision = 18, scale = 6)
    private BigDecimal wlydSyjt;
    /**
     * Begins the BZXZF group, which mirrors the base land-use columns from gkccyd to qtyd and adds
     * syyslssydBzxzf and tsydBzxzf. Each is set and read on its own.
     */
    @Comment("工矿仓储用地_保证性住房")
    @Column(name = "GKCCYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal gkccydBzxzf;
    @Comment("交通运输用地_保证性住房")
    @Column(name = "JTYSYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal jtysydBzxzf;
    /**
     * The name and column spell the prefix as GGGLYGGFWYD, not GGGLFWYD as in ggglfwyd. Code that
     * pairs base and BZXZF columns by name needs to map this pair explicitly.
     */
    @Comment("公共管理与公共服务用地_保证性住房")
    @Column(name = "GGGLYGGFWYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal ggglyggfwydBzxzf;
    @Comment("商服用地_保证性住房")
    @Column(name = "SFYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal sfydBzxzf;
    @Comment("住宅用地_保证性住房")
    @Column(name = "ZZYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal zzydBzxzf;
    @Comment("其他用地_保证性住房")
    @Column(name = "QTYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal qtydBzxzf;
    /**
     * The matching base column syyslssyd is declared after the BZXZF group rather than with gkccyd
     * to qtyd. Code that relies on field order to pair columns would misalign here.
     */
    @Comment("水域与水利设施用地_保证性住房")
    @Column(name = "SYYSLSSYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal syyslssydBzxzf;
    @Comment("特殊用地_保证性住房")
    @Column(name = "TSYD_BZXZF",precision = 18, scale = 6)
    private BigDecimal tsydBzxzf;
    /**
     * Declared after its BZXZF counterpart. Declaration order has no effect on equals or hashCode,
     * because both list their fields explicitly in their own code.
     */
    @Comment("特殊用地")
    @Column(name = "TSYD",precision = 18, scale = 6)
    private BigDecimal tsyd;
    @Comment("水域与水利设施用地")
    @Column(name = "SYYSLSSYD",precision = 18, scale = 6)
    private BigDecimal syyslssyd;
    /**
     * The HJ, JT and GY columns come in that order here, unlike the HJ, GY, JT order of the
     * earlier triplets. Code that copies the three by position must follow the names, not the
     * order.
     */
    @Comment("原建设用地合计面积")
    @Column(name = "YJSYDHJMJ",precision = 18, scale = 6)
    private BigDecimal yjsydhjmj;
    @Comment("原建设用地集体面积")
    @Column(name = "YJSYDJTMJ",precision = 18, scale = 6)
    private BigDecimal yjsydjtmj;
    @Comment("原建设用地国有面积")
    @Column(name = "YJSYDGYMJ",precision = 18, scale = 6)
    private BigDecimal yjsydgymj;
    /**
     * Kept as a separate 18,6 column. Nothing here compares it with sqydmj or the other totals.
     */
    @Comment("图形中的项目总面积(devx添加)")
    @Column(name = "TXZDXMZMJ",precision = 18, scale = 6)
    private BigDecimal txzdxmzmj;
    /**
     * Kept as free text of length 200 rather than a DATE column. It is not covered by the IGNORED
     * update rule, and nothing here parses it into a Date. equals, hashCode and toString list
     * fields by hand, so a field added below must be added to all three, or they will ignore it.
     */
    @Comment("编制日期-old")
    @Column(name = "BZRQ_STR",length = 200)
    private String bzrqStr;

    /**
     * Getters return the stored reference as is. String and BigDecimal are immutable, so sharing
     * them is harmless; the Date getters are the exception.
     */
    public String getCbsmsId() {
        return cbsmsId;
    }

    public String getPbId() {
        return pbId;
    }

    public String getSbId() {
        return sbId;
    }

    public String getProid() {
        return proid;
    }

    public String getZmc() {
        return zmc;
    }

    public String getSqdwmc() {
        return sqdwmc;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXmdds() {
        return xmdds;
    }

    /**
     * A null return means the column was empty or never set. Callers doing arithmetic must check
     * for null first, because BigDecimal methods cannot be called on it.
     */
    public BigDecimal getSqydmj() {
        return sqydmj;
    }

    public BigDecimal getXzydmj() {
        return xzydmj;
    }

    public BigDecimal getXzzjHj() {
        return xzzjHj;
    }

    public BigDecimal getXzzjhjGytd() {
        return xzzjhjGytd;
    }

    public BigDecimal getXzzjhjJttd() {
        return xzzjhjJttd;
    }

    public BigDecimal getNydHj() {
        return nydHj;
    }

    public BigDecimal getNydGy() {
        return nydGy;
    }

    public BigDecimal getNydJt() {
        return nydJt;
    }

    public BigDecimal getGdHj() {
        return gdHj;
    }

    public BigDecimal getGdGy() {
        return gdGy;
    }

    public BigDecimal getGdJt() {
        return gdJt;
    }

    public BigDecimal getJbntHj() {
        return jbntHj;
    }

    public BigDecimal getJbntGy() {
        return jbntGy;
    }

    public BigDecimal getJbntJt() {
        return jbntJt;
    }

    public BigDecimal getLdHj() {
        return ldHj;
    }

    public BigDecimal getLdGy() {
        return ldGy;
    }

    public BigDecimal getLdJt() {
        return ldJt;
    }

    public BigDecimal getJsydHj() {
        return jsydHj;
    }

    public BigDecimal getJsydGy() {
        return jsydGy;
    }

    public BigDecimal getJsydJt() {
        return jsydJt;
    }

    public BigDecimal getWlydHj() {
        return wlydHj;
    }

    public BigDecimal getWlydGy() {
        return wlydGy;
    }

    public BigDecimal getWlydJt() {
        return wlydJt;
    }

    public String getYsjg() {
        return ysjg;
    }

    public String getYspfwh() {
        return yspfwh;
    }

    public String getYsyj() {
        return ysyj;
    }

    public String getXmpzjg() {
        return xmpzjg;
    }

    public String getXmpzwh() {
        return xmpzwh;
    }

    public String getXmjsgm() {
        return xmjsgm;
    }

    public String getGcsjpzjg() {
        return gcsjpzjg;
    }

    public String getSjpfswh() {
        return sjpfswh;
    }

    public BigDecimal getGcgs() {
        return gcgs;
    }

    public String getXzfshyj() {
        return xzfshyj;
    }

    public String getXzfldqz() {
        return xzfldqz;
    }

    /**
     * Returns the same mutable Date object the entity holds. A caller that calls setTime on it
     * changes this entity and its hashCode without going through the setter.
     */
    public Date getXzfyjrq() {
        return xzfyjrq;
    }

    public String getSgtbmyj() {
        return sgtbmyj;
    }

    public String getSgtldqz() {
        return sgtldqz;
    }

    public Date getSgtyjrq() {
        return sgtyjrq;
    }

    public String getSzfshyj() {
        return szfshyj;
    }

    public String getSzfldqz() {
        return szfldqz;
    }

    public Date getSzfyjrq() {
        return szfyjrq;
    }

    public String getMjjldw() {
        return mjjldw;
    }

    public String getJejldw() {
        return jejldw;
    }

    public String getBz() {
        return bz;
    }

    public String getTbr() {
        return tbr;
    }

    public Date getZdrq() {
        return zdrq;
    }

    public String getZzdw() {
        return zzdw;
    }

    public String getSfwhzbz() {
        return sfwhzbz;
    }

    public String getDlmcy() {
        return dlmcy;
    }

    public String getDlmce() {
        return dlmce;
    }

    public String getDlmcs() {
        return dlmcs;
    }

    public BigDecimal getYjy() {
        return yjy;
    }

    public BigDecimal getHje() {
        return hje;
    }

    public BigDecimal getHjs() {
        return hjs;
    }

    public BigDecimal getGyy() {
        return gyy;
    }

    public BigDecimal getGye() {
        return gye;
    }

    public BigDecimal getGys() {
        return gys;
    }

    public BigDecimal getJty() {
        return jty;
    }

    public BigDecimal getJte() {
        return jte;
    }

    public BigDecimal getJts() {
        return jts;
    }

    /**
     * Returns the raw text, so callers compare it with "0" or "1" as strings rather than numbers.
     */
    public String getHjlx() {
        return hjlx;
    }

    public BigDecimal getGkccyd() {
        return gkccyd;
    }

    public BigDecimal getJtysyd() {
        return jtysyd;
    }

    public BigDecimal getGgglfwyd() {
        return ggglfwyd;
    }

    public BigDecimal getSfyd() {
        return sfyd;
    }

    public BigDecimal getZzyd() {
        return zzyd;
    }

    public BigDecimal getQtyd() {
        return qtyd;
    }

    public String getBzdw() {
        return bzdw;
    }

    public Date getBzsj() {
        return bzsj;
    }

    public String getFzr() {
        return fzr;
    }

    public BigDecimal getXzzjSyjt() {
        return xzzjSyjt;
    }

    public BigDecimal getNydSyjt() {
        return nydSyjt;
    }

    public BigDecimal getGdSyjt() {
        return gdSyjt;
    }

    public BigDecimal getJbntSyjt() {
        return jbntSyjt;
    }

    public BigDecimal getLdSyjt() {
        return ldSyjt;
    }

    public BigDecimal getYdSyjt() {
        return ydSyjt;
    }

    public BigDecimal getCdSyjt() {
        return cdSyjt;
    }

    public BigDecimal getQtydSyjt() {
        return qtydSyjt;
    }

    public BigDecimal getJsydSyjt() {
        return jsydSyjt;
    }

    public BigDecimal getWlydSyjt() {
        return wlydSyjt;
    }

    public BigDecimal getGkccydBzxzf() {
        return gkccydBzxzf;
    }

    public BigDecimal getJtysydBzxzf() {
        return jtysydBzxzf;
    }

    public BigDecimal getGgglyggfwydBzxzf() {
        return ggglyggfwydBzxzf;
    }

    public BigDecimal getSfydBzxzf() {
        return sfydBzxzf;
    }

    public BigDecimal getZzydBzxzf() {
        return zzydBzxzf;
    }

    public BigDecimal getQtydBzxzf() {
        return qtydBzxzf;
    }

    public BigDecimal getSyyslssydBzxzf() {
        return syyslssydBzxzf;
    }

    public BigDecimal getTsydBzxzf() {
        return tsydBzxzf;
    }

    public BigDecimal getTsyd() {
        return tsyd;
    }

    public BigDecimal getSyyslssyd() {
        return syyslssyd;
    }

    public BigDecimal getYjsydhjmj() {
        return yjsydhjmj;
    }

    public BigDecimal getYjsydjtmj() {
        return yjsydjtmj;
    }

    public BigDecimal getYjsydgymj() {
        return yjsydgymj;
    }

    public BigDecimal getTxzdxmzmj() {
        return txzdxmzmj;
    }

    public String getBzrqStr() {
        return bzrqStr;
    }

    /**
     * Setting a key before a MyBatis-Plus insert stops ASSIGN_UUID from generating one. Changing
     * it on a loaded entity changes which row updateById targets, because the key column is the
     * match condition.
     */
    public void setCbsmsId(String cbsmsId) {
        this.cbsmsId = cbsmsId;
    }

    public void setPbId(String pbId) {
        this.pbId = pbId;
    }

    public void setSbId(String sbId) {
        this.sbId = sbId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setZmc(String zmc) {
        this.zmc = zmc;
    }

    public void setSqdwmc(String sqdwmc) {
        this.sqdwmc = sqdwmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setXmdds(String xmdds) {
        this.xmdds = xmdds;
    }

    /**
     * No scale or range check is made. A value with more than 12 integer digits or more than 6
     * fraction digits reaches the database exactly as given.
     */
    public void setSqydmj(BigDecimal sqydmj) {
        this.sqydmj = sqydmj;
    }

    public void setXzydmj(BigDecimal xzydmj) {
        this.xzydmj = xzydmj;
    }

    public void setXzzjHj(BigDecimal xzzjHj) {
        this.xzzjHj = xzzjHj;
    }

    public void setXzzjhjGytd(BigDecimal xzzjhjGytd) {
        this.xzzjhjGytd = xzzjhjGytd;
    }

    public void setXzzjhjJttd(BigDecimal xzzjhjJttd) {
        this.xzzjhjJttd = xzzjhjJttd;
    }

    public void setNydHj(BigDecimal nydHj) {
        this.nydHj = nydHj;
    }

    public void setNydGy(BigDecimal nydGy) {
        this.nydGy = nydGy;
    }

    public void setNydJt(BigDecimal nydJt) {
        this.nydJt = nydJt;
    }

    public void setGdHj(BigDecimal gdHj) {
        this.gdHj = gdHj;
    }

    public void setGdGy(BigDecimal gdGy) {
        this.gdGy = gdGy;
    }

    public void setGdJt(BigDecimal gdJt) {
        this.gdJt = gdJt;
    }

    public void setJbntHj(BigDecimal jbntHj) {
        this.jbntHj = jbntHj;
    }

    public void setJbntGy(BigDecimal jbntGy) {
        this.jbntGy = jbntGy;
    }

    public void setJbntJt(BigDecimal jbntJt) {
        this.jbntJt = jbntJt;
    }

    public void setLdHj(BigDecimal ldHj) {
        this.ldHj = ldHj;
    }

    public void setLdGy(BigDecimal ldGy) {
        this.ldGy = ldGy;
    }

    public void setLdJt(BigDecimal ldJt) {
        this.ldJt = ldJt;
    }

    public void setJsydHj(BigDecimal jsydHj) {
        this.jsydHj = jsydHj;
    }

    public void setJsydGy(BigDecimal jsydGy) {
        this.jsydGy = jsydGy;
    }

    public void setJsydJt(BigDecimal jsydJt) {
        this.jsydJt = jsydJt;
    }

    public void setWlydHj(BigDecimal wlydHj) {
        this.wlydHj = wlydHj;
    }

    public void setWlydGy(BigDecimal wlydGy) {
        this.wlydGy = wlydGy;
    }

    public void setWlydJt(BigDecimal wlydJt) {
        this.wlydJt = wlydJt;
    }

    public void setYsjg(String ysjg) {
        this.ysjg = ysjg;
    }

    public void setYspfwh(String yspfwh) {
        this.yspfwh = yspfwh;
    }

    public void setYsyj(String ysyj) {
        this.ysyj = ysyj;
    }

    public void setXmpzjg(String xmpzjg) {
        this.xmpzjg = xmpzjg;
    }

    public void setXmpzwh(String xmpzwh) {
        this.xmpzwh = xmpzwh;
    }

    public void setXmjsgm(String xmjsgm) {
        this.xmjsgm = xmjsgm;
    }

    public void setGcsjpzjg(String gcsjpzjg) {
        this.gcsjpzjg = gcsjpzjg;
    }

    public void setSjpfswh(String sjpfswh) {
        this.sjpfswh = sjpfswh;
    }

    public void setGcgs(BigDecimal gcgs) {
        this.gcgs = gcgs;
    }

    public void setXzfshyj(String xzfshyj) {
        this.xzfshyj = xzfshyj;
    }

    public void setXzfldqz(String xzfldqz) {
        this.xzfldqz = xzfldqz;
    }

    /**
     * Stores the caller's Date reference, so later changes to that object show up here. A null
     * passed here and updated through MyBatis-Plus writes NULL to XZFYJRQ because of the IGNORED
     * strategy.
     */
    public void setXzfyjrq(Date xzfyjrq) {
        this.xzfyjrq = xzfyjrq;
    }

    public void setSgtbmyj(String sgtbmyj) {
        this.sgtbmyj = sgtbmyj;
    }

    public void setSgtldqz(String sgtldqz) {
        this.sgtldqz = sgtldqz;
    }

    /**
     * Same rule as setXzfyjrq: with IGNORED, null is written through on update instead of being
     * skipped.
     */
    public void setSgtyjrq(Date sgtyjrq) {
        this.sgtyjrq = sgtyjrq;
    }

    public void setSzfshyj(String szfshyj) {
        this.szfshyj = szfshyj;
    }

    public void setSzfldqz(String szfldqz) {
        this.szfldqz = szfldqz;
    }

    /**
     * Same null-writing update rule as the other two opinion dates.
     */
    public void setSzfyjrq(Date szfyjrq) {
        this.szfyjrq = szfyjrq;
    }

    public void setMjjldw(String mjjldw) {
        this.mjjldw = mjjldw;
    }

    public void setJejldw(String jejldw) {
        this.jejldw = jejldw;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setTbr(String tbr) {
        this.tbr = tbr;
    }

    /**
     * A null here clears ZDRQ on updateById, unlike a null given to the text setters around it.
     */
    public void setZdrq(Date zdrq) {
        this.zdrq = zdrq;
    }

    public void setZzdw(String zzdw) {
        this.zzdw = zzdw;
    }

    public void setSfwhzbz(String sfwhzbz) {
        this.sfwhzbz = sfwhzbz;
    }

    public void setDlmcy(String dlmcy) {
        this.dlmcy = dlmcy;
    }

    public void setDlmce(String dlmce) {
        this.dlmce = dlmce;
    }

    public void setDlmcs(String dlmcs) {
        this.dlmcs = dlmcs;
    }

    public void setYjy(BigDecimal yjy) {
        this.yjy = yjy;
    }

    public void setHje(BigDecimal hje) {
        this.hje = hje;
    }

    public void setHjs(BigDecimal hjs) {
        this.hjs = hjs;
    }

    public void setGyy(BigDecimal gyy) {
        this.gyy = gyy;
    }

    public void setGye(BigDecimal gye) {
        this.gye = gye;
    }

    public void setGys(BigDecimal gys) {
        this.gys = gys;
    }

    public void setJty(BigDecimal jty) {
        this.jty = jty;
    }

    public void setJte(BigDecimal jte) {
        this.jte = jte;
    }

    public void setJts(BigDecimal jts) {
        this.jts = jts;
    }

    /**
     * Accepts any string, including null or values other than "0" and "1". Any check on the
     * allowed values has to happen before this call.
     */
    public void setHjlx(String hjlx) {
        this.hjlx = hjlx;
    }

    public void setGkccyd(BigDecimal gkccyd) {
        this.gkccyd = gkccyd;
    }

    public void setJtysyd(BigDecimal jtysyd) {
        this.jtysyd = jtysyd;
    }

    public void setGgglfwyd(BigDecimal ggglfwyd) {
        this.ggglfwyd = ggglfwyd;
    }

    public void setSfyd(BigDecimal sfyd) {
        this.sfyd = sfyd;
    }

    public void setZzyd(BigDecimal zzyd) {
        this.zzyd = zzyd;
    }

    public void setQtyd(BigDecimal qtyd) {
        this.qtyd = qtyd;
    }

    public void setBzdw(String bzdw) {
        this.bzdw = bzdw;
    }

    /**
     * Null clears BZSJ on a MyBatis-Plus update because of IGNORED, while setBzrqStr(null) on the
     * neighbouring text column is skipped under the default strategy.
     */
    public void setBzsj(Date bzsj) {
        this.bzsj = bzsj;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public void setXzzjSyjt(BigDecimal xzzjSyjt) {
        this.xzzjSyjt = xzzjSyjt;
    }

    public void setNydSyjt(BigDecimal nydSyjt) {
        this.nydSyjt = nydSyjt;
    }

    public void setGdSyjt(BigDecimal gdSyjt) {
        this.gdSyjt = gdSyjt;
    }

    public void setJbntSyjt(BigDecimal jbntSyjt) {
        this.jbntSyjt = jbntSyjt;
    }

    public void setLdSyjt(BigDecimal ldSyjt) {
        this.ldSyjt = ldSyjt;
    }

    public void setYdSyjt(BigDecimal ydSyjt) {
        this.ydSyjt = ydSyjt;
    }

    public void setCdSyjt(BigDecimal cdSyjt) {
        this.cdSyjt = cdSyjt;
    }

    public void setQtydSyjt(BigDecimal qtydSyjt) {
        this.qtydSyjt = qtydSyjt;
    }

    public void setJsydSyjt(BigDecimal jsydSyjt) {
        this.jsydSyjt = jsydSyjt;
    }

    public void setWlydSyjt(BigDecimal wlydSyjt) {
        this.wlydSyjt = wlydSyjt;
    }

    public void setGkccydBzxzf(BigDecimal gkccydBzxzf) {
        this.gkccydBzxzf = gkccydBzxzf;
    }

    public void setJtysydBzxzf(BigDecimal jtysydBzxzf) {
        this.jtysydBzxzf = jtysydBzxzf;
    }

    public void setGgglyggfwydBzxzf(BigDecimal ggglyggfwydBzxzf) {
        this.ggglyggfwydBzxzf = ggglyggfwydBzxzf;
    }

    public void setSfydBzxzf(BigDecimal sfydBzxzf) {
        this.sfydBzxzf = sfydBzxzf;
    }

    public void setZzydBzxzf(BigDecimal zzydBzxzf) {
        this.zzydBzxzf = zzydBzxzf;
    }

    public void setQtydBzxzf(BigDecimal qtydBzxzf) {
        this.qtydBzxzf = qtydBzxzf;
    }

    public void setSyyslssydBzxzf(BigDecimal syyslssydBzxzf) {
        this.syyslssydBzxzf = syyslssydBzxzf;
    }

    public void setTsydBzxzf(BigDecimal tsydBzxzf) {
        this.tsydBzxzf = tsydBzxzf;
    }

    public void setTsyd(BigDecimal tsyd) {
        this.tsyd = tsyd;
    }

    public void setSyyslssyd(BigDecimal syyslssyd) {
        this.syyslssyd = syyslssyd;
    }

    public void setYjsydhjmj(BigDecimal yjsydhjmj) {
        this.yjsydhjmj = yjsydhjmj;
    }

    public void setYjsydjtmj(BigDecimal yjsydjtmj) {
        this.yjsydjtmj = yjsydjtmj;
    }

    public void setYjsydgymj(BigDecimal yjsydgymj) {
        this.yjsydgymj = yjsydgymj;
    }

    public void setTxzdxmzmj(BigDecimal txzdxmzmj) {
        this.txzdxmzmj = txzdxmzmj;
    }

    /**
     * Stores the text unchanged; it is never converted to or from the Date fields.
     */
    public void setBzrqStr(String bzrqStr) {
        this.bzrqStr = bzrqStr;
    }

    /**
     * Compares the fields one by one through the getters and returns false at the first mismatch.
     * Two rows with the same cbsmsId but different contents are therefore unequal, and a freshly
     * inserted entity still equals a copy only if every other value also matches.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, which skips the field-by-field walk.
        if (o == this) return true;
        // instanceof is false for null and for unrelated types, so equals(null) returns false
        // without a separate null check.
        if (!(o instanceof ZzCbsms)) return false;
        ZzCbsms other = (ZzCbsms) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // require its own type then makes equality fail in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$cbsmsId = this.getCbsmsId();
        Object other$cbsmsId = other.getCbsmsId();
        // Null-safe pattern repeated for each field. Both null counts as a match, exactly one null
        // is a mismatch, and otherwise the field's own equals decides.
        if (this$cbsmsId == null ? other$cbsmsId != null : !this$cbsmsId.equals(other$cbsmsId)) return false;
        Object this$pbId = this.getPbId();
        Object other$pbId = other.getPbId();
        if (this$pbId == null ? other$pbId != null : !this$pbId.equals(other$pbId)) return false;
        Object this$sbId = this.getSbId();
        Object other$sbId = other.getSbId();
        if (this$sbId == null ? other$sbId != null : !this$sbId.equals(other$sbId)) return false;
        Object this$proid = this.getProid();
        Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        Object this$zmc = this.getZmc();
        Object other$zmc = other.getZmc();
        if (this$zmc == null ? other$zmc != null : !this$zmc.equals(other$zmc)) return false;
        Object this$sqdwmc = this.getSqdwmc();
        Object other$sqdwmc = other.getSqdwmc();
        if (this$sqdwmc == null ? other$sqdwmc != null : !this$sqdwmc.equals(other$sqdwmc)) return false;
        Object this$xmmc = this.getXmmc();
        Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        Object this$xmdds = this.getXmdds();
        Object other$xmdds = other.getXmdds();
        if (this$xmdds == null ? other$xmdds != null : !this$xmdds.equals(other$xmdds)) return false;
        Object this$sqydmj = this.getSqydmj();
        Object other$sqydmj = other.getSqydmj();
        // For BigDecimal fields this is BigDecimal.equals, which also compares scale. For example,
        // sqydmj of 10.5 against 10.500000 returns false here even though the amounts are the
        // same.
        if (this$sqydmj == null ? other$sqydmj != null : !this$sqydmj.equals(other$sqydmj)) return false;
        Object this$xzydmj = this.getXzydmj();
        Object other$xzydmj = other.getXzydmj();
        if (this$xzydmj == null ? other$xzydmj != null : !this$xzydmj.equals(other$xzydmj)) return false;
        Object this$xzzjHj = this.getXzzjHj();
        Object other$xzzjHj = other.getXzzjHj();
        if (this$xzzjHj == null ? other$xzzjHj != null : !this$xzzjHj.equals(other$xzzjHj)) return false;
        Object this$xzzjhjGytd = this.getXzzjhjGytd();
        Object other$xzzjhjGytd = other.getXzzjhjGytd();
        if (this$xzzjhjGytd == null ? other$xzzjhjGytd != null : !this$xzzjhjGytd.equals(other$xzzjhjGytd))
            return false;
        Object this$xzzjhjJttd = this.getXzzjhjJttd();
        Object other$xzzjhjJttd = other.getXzzjhjJttd();
        if (this$xzzjhjJttd == null ? other$xzzjhjJttd != null : !this$xzzjhjJttd.equals(other$xzzjhjJttd))
            return false;
        Object this$nydHj = this.getNydHj();
        Object other$nydHj = other.getNydHj();
        if (this$nydHj == null ? other$nydHj != null : !this$nydHj.equals(other$nydHj)) return false;
        Object this$nydGy = this.getNydGy();
        Object other$nydGy = other.getNydGy();
        if (this$nydGy == null ? other$nydGy != null : !this$nydGy.equals(other$nydGy)) return false;
        Object this$nydJt = this.getNydJt();
        Object other$nydJt = other.getNydJt();
        if (this$nydJt == null ? other$nydJt != null : !this$nydJt.equals(other$nydJt)) return false;
        Object this$gdHj = this.getGdHj();
        Object other$gdHj = other.getGdHj();
        if (this$gdHj == null ? other$gdHj != null : !this$gdHj.equals(other$gdHj)) return false;
        Object this$gdGy = this.getGdGy();
        Object other$gdGy = other.getGdGy();
        if (this$gdGy == null ? other$gdGy != null : !this$gdGy.equals(other$gdGy)) return false;
        Object this$gdJt = this.getGdJt();
        Object other$gdJt = other.getGdJt();
        if (this$gdJt == null ? other$gdJt != null : !this$gdJt.equals(other$gdJt)) return false;
        Object this$jbntHj = this.getJbntHj();
        Object other$jbntHj = other.getJbntHj();
        if (this$jbntHj == null ? other$jbntHj != null : !this$jbntHj.equals(other$jbntHj)) return false;
        Object this$jbntGy = this.getJbntGy();
        Object other$jbntGy = other.getJbntGy();
        if (this$jbntGy == null ? other$jbntGy != null : !this$jbntGy.equals(other$jbntGy)) return false;
        Object this$jbntJt = this.getJbntJt();
        Object other$jbntJt = other.getJbntJt();
        if (this$jbntJt == null ? other$jbntJt != null : !this$jbntJt.equals(other$jbntJt)) return false;
        Object this$ldHj = this.getLdHj();
        Object other$ldHj = other.getLdHj();
        if (this$ldHj == null ? other$ldHj != null : !this$ldHj.equals(other$ldHj)) return false;
        Object this$ldGy = this.getLdGy();
        Object other$ldGy = other.getLdGy();
        if (this$ldGy == null ? other$ldGy != null : !this$ldGy.equals(other$ldGy)) return false;
        Object this$ldJt = this.getLdJt();
        Object other$ldJt = other.getLdJt();
        if (this$ldJt == null ? other$ldJt != null : !this$ldJt.equals(other$ldJt)) return false;
        Object this$jsydHj = this.getJsydHj();
        Object other$jsydHj = other.getJsydHj();
        if (this$jsydHj == null ? other$jsydHj != null : !this$jsydHj.equals(other$jsydHj)) return false;
        Object this$jsydGy = this.getJsydGy();
        Object other$jsydGy = other.getJsydGy();
        if (this$jsydGy == null ? other$jsydGy != null : !this$jsydGy.equals(other$jsydGy)) return false;
        Object this$jsydJt = this.getJsydJt();
        Object other$jsydJt = other.getJsydJt();
        if (this$jsydJt == null ? other$jsydJt != null : !this$jsydJt.equals(other$jsydJt)) return false;
        Object this$wlydHj = this.getWlydHj();
        Object other$wlydHj = other.getWlydHj();
        if (this$wlydHj == null ? other$wlydHj != null : !this$wlydHj.equals(other$wlydHj)) return false;
        Object this$wlydGy = this.getWlydGy();
        Object other$wlydGy = other.getWlydGy();
        if (this$wlydGy == null ? other$wlydGy != null : !this$wlydGy.equals(other$wlydGy)) return false;
        Object this$wlydJt = this.getWlydJt();
        Object other$wlydJt = other.getWlydJt();
        if (this$wlydJt == null ? other$wlydJt != null : !this$wlydJt.equals(other$wlydJt)) return false;
        Object this$ysjg = this.getYsjg();
        Object other$ysjg = other.getYsjg();
        if (this$ysjg == null ? other$ysjg != null : !this$ysjg.equals(other$ysjg)) return false;
        Object this$yspfwh = this.getYspfwh();
        Object other$yspfwh = other.getYspfwh();
        if (this$yspfwh == null ? other$yspfwh != null : !this$yspfwh.equals(other$yspfwh)) return false;
        Object this$ysyj = this.getYsyj();
        Object other$ysyj = other.getYsyj();
        if (this$ysyj == null ? other$ysyj != null : !this$ysyj.equals(other$ysyj)) return false;
        Object this$xmpzjg = this.getXmpzjg();
        Object other$xmpzjg = other.getXmpzjg();
        if (this$xmpzjg == null ? other$xmpzjg != null : !this$xmpzjg.equals(other$xmpzjg)) return false;
        Object this$xmpzwh = this.getXmpzwh();
        Object other$xmpzwh = other.getXmpzwh();
        if (this$xmpzwh == null ? other$xmpzwh != null : !this$xmpzwh.equals(other$xmpzwh)) return false;
        Object this$xmjsgm = this.getXmjsgm();
        Object other$xmjsgm = other.getXmjsgm();
        if (this$xmjsgm == null ? other$xmjsgm != null : !this$xmjsgm.equals(other$xmjsgm)) return false;
        Object this$gcsjpzjg = this.getGcsjpzjg();
        Object other$gcsjpzjg = other.getGcsjpzjg();
        if (this$gcsjpzjg == null ? other$gcsjpzjg != null : !this$gcsjpzjg.equals(other$gcsjpzjg)) return false;
        Object this$sjpfswh = this.getSjpfswh();
        Object other$sjpfswh = other.getSjpfswh();
        if (this$sjpfswh == null ? other$sjpfswh != null : !this$sjpfswh.equals(other$sjpfswh)) return false;
        Object this$gcgs = this.getGcgs();
        Object other$gcgs = other.getGcgs();
        if (this$gcgs == null ? other$gcgs != null : !this$gcgs.equals(other$gcgs)) return false;
        Object this$xzfshyj = this.getXzfshyj();
        Object other$xzfshyj = other.getXzfshyj();
        if (this$xzfshyj == null ? other$xzfshyj != null : !this$xzfshyj.equals(other$xzfshyj)) return false;
        Object this$xzfldqz = this.getXzfldqz();
        Object other$xzfldqz = other.getXzfldqz();
        if (this$xzfldqz == null ? other$xzfldqz != null : !this$xzfldqz.equals(other$xzfldqz)) return false;
        Object this$xzfyjrq = this.getXzfyjrq();
        Object other$xzfyjrq = other.getXzfyjrq();
        // Date.equals compares the millisecond instants. Two dates on the same day with different
        // times are unequal, and so are two mutable Date objects after one was changed through its
        // getter.
        if (this$xzfyjrq == null ? other$xzfyjrq != null : !this$xzfyjrq.equals(other$xzfyjrq)) return false;
        Object this$sgtbmyj = this.getSgtbmyj();
        Object other$sgtbmyj = other.getSgtbmyj();
        if (this$sgtbmyj == null ? other$sgtbmyj != null : !this$sgtbmyj.equals(other$sgtbmyj)) return false;
        Object this$sgtldqz = this.getSgtldqz();
        Object other$sgtldqz = other.getSgtldqz();
        if (this$sgtldqz == null ? other$sgtldqz != null : !this$sgtldqz.equals(other$sgtldqz)) return false;
        Object this$sgtyjrq = this.getSgtyjrq();
        Object other$sgtyjrq = other.getSgtyjrq();
        if (this$sgtyjrq == null ? other$sgtyjrq != null : !this$sgtyjrq.equals(other$sgtyjrq)) return false;
        Object this$szfshyj = this.getSzfshyj();
        Object other$szfshyj = other.getSzfshyj();
        if (this$szfshyj == null ? other$szfshyj != null : !this$szfshyj.equals(other$szfshyj)) return false;
        Object this$szfldqz = this.getSzfldqz();
        Object other$szfldqz = other.getSzfldqz();
        if (this$szfldqz == null ? other$szfldqz != null : !this$szfldqz.equals(other$szfldqz)) return false;
        Object this$szfyjrq = this.getSzfyjrq();
        Object other$szfyjrq = other.getSzfyjrq();
        if (this$szfyjrq == null ? other$szfyjrq != null : !this$szfyjrq.equals(other$szfyjrq)) return false;
        Object this$mjjldw = this.getMjjldw();
        Object other$mjjldw = other.getMjjldw();
        if (this$mjjldw == null ? other$mjjldw != null : !this$mjjldw.equals(other$mjjldw)) return false;
        Object this$jejldw = this.getJejldw();
        Object other$jejldw = other.getJejldw();
        if (this$jejldw == null ? other$jejldw != null : !this$jejldw.equals(other$jejldw)) return false;
        Object this$bz = this.getBz();
        Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        Object this$tbr = this.getTbr();
        Object other$tbr = other.getTbr();
        if (this$tbr == null ? other$tbr != null : !this$tbr.equals(other$tbr)) return false;
        Object this$zdrq = this.getZdrq();
        Object other$zdrq = other.getZdrq();
        if (this$zdrq == null ? other$zdrq != null : !this$zdrq.equals(other$zdrq)) return false;
        Object this$zzdw = this.getZzdw();
        Object other$zzdw = other.getZzdw();
        if (this$zzdw == null ? other$zzdw != null : !this$zzdw.equals(other$zzdw)) return false;
        Object this$sfwhzbz = this.getSfwhzbz();
        Object other$sfwhzbz = other.getSfwhzbz();
        if (this$sfwhzbz == null ? other$sfwhzbz != null : !this$sfwhzbz.equals(other$sfwhzbz)) return false;
        Object this$dlmcy = this.getDlmcy();
        Object other$dlmcy = other.getDlmcy();
        if (this$dlmcy == null ? other$dlmcy != null : !this$dlmcy.equals(other$dlmcy)) return false;
        Object this$dlmce = this.getDlmce();
        Object other$dlmce = other.getDlmce();
        if (this$dlmce == null ? other$dlmce != null : !this$dlmce.equals(other$dlmce)) return false;
        Object this$dlmcs = this.getDlmcs();
        Object other$dlmcs = other.getDlmcs();
        if (this$dlmcs == null ? other$dlmcs != null : !this$dlmcs.equals(other$dlmcs)) return false;
        Object this$yjy = this.getYjy();
        Object other$yjy = other.getYjy();
        if (this$yjy == null ? other$yjy != null : !this$yjy.equals(other$yjy)) return false;
        Object this$hje = this.getHje();
        Object other$hje = other.getHje();
        if (this$hje == null ? other$hje != null : !this$hje.equals(other$hje)) return false;
        Object this$hjs = this.getHjs();
        Object other$hjs = other.getHjs();
        if (this$hjs == null ? other$hjs != null : !this$hjs.equals(other$hjs)) return false;
        Object this$gyy = this.getGyy();
        Object other$gyy = other.getGyy();
        if (this$gyy == null ? other$gyy != null : !this$gyy.equals(other$gyy)) return false;
        Object this$gye = this.getGye();
        Object other$gye = other.getGye();
        if (this$gye == null ? other$gye != null : !this$gye.equals(other$gye)) return false;
        Object this$gys = this.getGys();
        Object other$gys = other.getGys();
        if (this$gys == null ? other$gys != null : !this$gys.equals(other$gys)) return false;
        Object this$jty = this.getJty();
        Object other$jty = other.getJty();
        if (this$jty == null ? other$jty != null : !this$jty.equals(other$jty)) return false;
        Object this$jte = this.getJte();
        Object other$jte = other.getJte();
        if (this$jte == null ? other$jte != null : !this$jte.equals(other$jte)) return false;
        Object this$jts = this.getJts();
        Object other$jts = other.getJts();
        if (this$jts == null ? other$jts != null : !this$jts.equals(other$jts)) return false;
        Object this$hjlx = this.getHjlx();
        Object other$hjlx = other.getHjlx();
        // Plain String comparison: "0" and "0 " differ, and null matches only null.
        if (this$hjlx == null ? other$hjlx != null : !this$hjlx.equals(other$hjlx)) return false;
        Object this$gkccyd = this.getGkccyd();
        Object other$gkccyd = other.getGkccyd();
        if (this$gkccyd == null ? other$gkccyd != null : !this$gkccyd.equals(other$gkccyd)) return false;
        Object this$jtysyd = this.getJtysyd();
        Object other$jtysyd = other.getJtysyd();
        if (this$jtysyd == null ? other$jtysyd != null : !this$jtysyd.equals(other$jtysyd)) return false;
        Object this$ggglfwyd = this.getGgglfwyd();
        Object other$ggglfwyd = other.getGgglfwyd();
        if (this$ggglfwyd == null ? other$ggglfwyd != null : !this$ggglfwyd.equals(other$ggglfwyd)) return false;
        Object this$sfyd = this.getSfyd();
        Object other$sfyd = other.getSfyd();
        if (this$sfyd == null ? other$sfyd != null : !this$sfyd.equals(other$sfyd)) return false;
        Object this$zzyd = this.getZzyd();
        Object other$zzyd = other.getZzyd();
        if (this$zzyd == null ? other$zzyd != null : !this$zzyd.equals(other$zzyd)) return false;
        Object this$qtyd = this.getQtyd();
        Object other$qtyd = other.getQtyd();
        if (this$qtyd == null ? other$qtyd != null : !this$qtyd.equals(other$qtyd)) return false;
        Object this$bzdw = this.getBzdw();
        Object other$bzdw = other.getBzdw();
        if (this$bzdw == null ? other$bzdw != null : !this$bzdw.equals(other$bzdw)) return false;
        Object this$bzsj = this.getBzsj();
        Object other$bzsj = other.getBzsj();
        if (this$bzsj == null ? other$bzsj != null : !this$bzsj.equals(other$bzsj)) return false;
        Object this$fzr = this.getFzr();
        Object other$fzr = other.getFzr();
        if (this$fzr == null ? other$fzr != null : !this$fzr.equals(other$fzr)) return false;
        Object this$xzzjSyjt = this.getXzzjSyjt();
        Object other$xzzjSyjt = other.getXzzjSyjt();
        if (this$xzzjSyjt == null ? other$xzzjSyjt != null : !this$xzzjSyjt.equals(other$xzzjSyjt)) return false;
        Object this$nydSyjt = this.getNydSyjt();
        Object other$nydSyjt = other.getNydSyjt();
        if (this$nydSyjt == null ? other$nydSyjt != null : !this$nydSyjt.equals(other$nydSyjt)) return false;
        Object this$gdSyjt = this.getGdSyjt();
        Object other$gdSyjt = other.getGdSyjt();
        if (this$gdSyjt == null ? other$gdSyjt != null : !this$gdSyjt.equals(other$gdSyjt)) return false;
        Object this$jbntSyjt = this.getJbntSyjt();
        Object other$jbntSyjt = other.getJbntSyjt();
        if (this$jbntSyjt == null ? other$jbntSyjt != null : !this$jbntSyjt.equals(other$jbntSyjt)) return false;
        Object this$ldSyjt = this.getLdSyjt();
        Object other$ldSyjt = other.getLdSyjt();
        if (this$ldSyjt == null ? other$ldSyjt != null : !this$ldSyjt.equals(other$ldSyjt)) return false;
        Object this$ydSyjt = this.getYdSyjt();
        Object other$ydSyjt = other.getYdSyjt();
        if (this$ydSyjt == null ? other$ydSyjt != null : !this$ydSyjt.equals(other$ydSyjt)) return false;
        Object this$cdSyjt = this.getCdSyjt();
        Object other$cdSyjt = other.getCdSyjt();
        if (this$cdSyjt == null ? other$cdSyjt != null : !this$cdSyjt.equals(other$cdSyjt)) return false;
        Object this$qtydSyjt = this.getQtydSyjt();
        Object other$qtydSyjt = other.getQtydSyjt();
        if (this$qtydSyjt == null ? other$qtydSyjt != null : !this$qtydSyjt.equals(other$qtydSyjt)) return false;
        Object this$jsydSyjt = this.getJsydSyjt();
        Object other$jsydSyjt = other.getJsydSyjt();
        if (this$jsydSyjt == null ? other$jsydSyjt != null : !this$jsydSyjt.equals(other$jsydSyjt)) return false;
        Object this$wlydSyjt = this.getWlydSyjt();
        Object other$wlydSyjt = other.getWlydSyjt();
        if (this$wlydSyjt == null ? other$wlydSyjt != null : !this$wlydSyjt.equals(other$wlydSyjt)) return false;
        Object this$gkccydBzxzf = this.getGkccydBzxzf();
        Object other$gkccydBzxzf = other.getGkccydBzxzf();
        if (this$gkccydBzxzf == null ? other$gkccydBzxzf != null : !this$gkccydBzxzf.equals(other$gkccydBzxzf))
            return false;
        Object this$jtysydBzxzf = this.getJtysydBzxzf();
        Object other$jtysydBzxzf = other.getJtysydBzxzf();
        if (this$jtysydBzxzf == null ? other$jtysydBzxzf != null : !this$jtysydBzxzf.equals(other$jtysydBzxzf))
            return false;
        Object this$ggglyggfwydBzxzf = this.getGgglyggfwydBzxzf();
        Object other$ggglyggfwydBzxzf = other.getGgglyggfwydBzxzf();
        // Same null-safe check as the other fields. It uses the getter of the oddly spelled field,
        // so renaming that field means updating this line, hashCode and toString as well.
        if (this$ggglyggfwydBzxzf == null ? other$ggglyggfwydBzxzf != null : !this$ggglyggfwydBzxzf.equals(other$ggglyggfwydBzxzf))
            return false;
        Object this$sfydBzxzf = this.getSfydBzxzf();
        Object other$sfydBzxzf = other.getSfydBzxzf();
        if (this$sfydBzxzf == null ? other$sfydBzxzf != null : !this$sfydBzxzf.equals(other$sfydBzxzf)) return false;
        Object this$zzydBzxzf = this.getZzydBzxzf();
        Object other$zzydBzxzf = other.getZzydBzxzf();
        if (this$zzydBzxzf == null ? other$zzydBzxzf != null : !this$zzydBzxzf.equals(other$zzydBzxzf)) return false;
        Object this$qtydBzxzf = this.getQtydBzxzf();
        Object other$qtydBzxzf = other.getQtydBzxzf();
        if (this$qtydBzxzf == null ? other$qtydBzxzf != null : !this$qtydBzxzf.equals(other$qtydBzxzf)) return false;
        Object this$syyslssydBzxzf = this.getSyyslssydBzxzf();
        Object other$syyslssydBzxzf = other.getSyyslssydBzxzf();
        if (this$syyslssydBzxzf == null ? other$syyslssydBzxzf != null : !this$syyslssydBzxzf.equals(other$syyslssydBzxzf))
            return false;
        Object this$tsydBzxzf = this.getTsydBzxzf();
        Object other$tsydBzxzf = other.getTsydBzxzf();
        if (this$tsydBzxzf == null ? other$tsydBzxzf != null : !this$tsydBzxzf.equals(other$tsydBzxzf)) return false;
        Object this$tsyd = this.getTsyd();
        Object other$tsyd = other.getTsyd();
        if (this$tsyd == null ? other$tsyd != null : !this$tsyd.equals(other$tsyd)) return false;
        Object this$syyslssyd = this.getSyyslssyd();
        Object other$syyslssyd = other.getSyyslssyd();
        if (this$syyslssyd == null ? other$syyslssyd != null : !this$syyslssyd.equals(other$syyslssyd)) return false;
        Object this$yjsydhjmj = this.getYjsydhjmj();
        Object other$yjsydhjmj = other.getYjsydhjmj();
        if (this$yjsydhjmj == null ? other$yjsydhjmj != null : !this$yjsydhjmj.equals(other$yjsydhjmj)) return false;
        Object this$yjsydjtmj = this.getYjsydjtmj();
        Object other$yjsydjtmj = other.getYjsydjtmj();
        if (this$yjsydjtmj == null ? other$yjsydjtmj != null : !this$yjsydjtmj.equals(other$yjsydjtmj)) return false;
        Object this$yjsydgymj = this.getYjsydgymj();
        Object other$yjsydgymj = other.getYjsydgymj();
        if (this$yjsydgymj == null ? other$yjsydgymj != null : !this$yjsydgymj.equals(other$yjsydgymj)) return false;
        Object this$txzdxmzmj = this.getTxzdxmzmj();
        Object other$txzdxmzmj = other.getTxzdxmzmj();
        if (this$txzdxmzmj == null ? other$txzdxmzmj != null : !this$txzdxmzmj.equals(other$txzdxmzmj)) return false;
        Object this$bzrqStr = this.getBzrqStr();
        Object other$bzrqStr = other.getBzrqStr();
        if (this$bzrqStr == null ? other$bzrqStr != null : !this$bzrqStr.equals(other$bzrqStr)) return false;
        // Reached only after every listed field matched, including null-to-null pairs.
        return true;
    }

    /**
     * Lets subclasses narrow equality. Here any ZzCbsms, or any subclass that does not override
     * this method, is accepted.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzCbsms;
    }

    @Override
    public int hashCode() {
        // Each field folds into the result as result * 59 plus that field's hash. A null field
        // adds 43 instead of a hash code.
        final int PRIME = 59;
        // Starting from 1 with all fields null, the first step gives 1 * 59 + 43 = 102 and the
        // second gives 102 * 59 + 43 = 6061. The sum keeps growing and wraps around on int
        // overflow, which Java defines, so the value stays deterministic.
        int result = 1;
        Object $cbsmsId = this.getCbsmsId();
        // Uses the same fields as equals, so equal instances always produce the same hash.
        // Changing any field after the entity is put in a HashSet or used as a HashMap key moves
        // its bucket, and the entry can no longer be found.
        result = result * PRIME + ($cbsmsId == null ? 43 : $cbsmsId.hashCode());
        Object $pbId = this.getPbId();
        result = result * PRIME + ($pbId == null ? 43 : $pbId.hashCode());
        Object $sbId = this.getSbId();
        result = result * PRIME + ($sbId == null ? 43 : $sbId.hashCode());
        Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        Object $zmc = this.getZmc();
        result = result * PRIME + ($zmc == null ? 43 : $zmc.hashCode());
        Object $sqdwmc = this.getSqdwmc();
        result = result * PRIME + ($sqdwmc == null ? 43 : $sqdwmc.hashCode());
        Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $xmdds = this.getXmdds();
        result = result * PRIME + ($xmdds == null ? 43 : $xmdds.hashCode());
        Object $sqydmj = this.getSqydmj();
        // BigDecimal.hashCode depends on scale, just as its equals does. So 1.5 and 1.50 usually
        // hash differently, which is consistent with equals rejecting them.
        result = result * PRIME + ($sqydmj == null ? 43 : $sqydmj.hashCode());
        Object $xzydmj = this.getXzydmj();
        result = result * PRIME + ($xzydmj == null ? 43 : $xzydmj.hashCode());
        Object $xzzjHj = this.getXzzjHj();
        result = result * PRIME + ($xzzjHj == null ? 43 : $xzzjHj.hashCode());
        Object $xzzjhjGytd = this.getXzzjhjGytd();
        result = result * PRIME + ($xzzjhjGytd == null ? 43 : $xzzjhjGytd.hashCode());
        Object $xzzjhjJttd = this.getXzzjhjJttd();
        result = result * PRIME + ($xzzjhjJttd == null ? 43 : $xzzjhjJttd.hashCode());
        Object $nydHj = this.getNydHj();
        result = result * PRIME + ($nydHj == null ? 43 : $nydHj.hashCode());
        Object $nydGy = this.getNydGy();
        result = result * PRIME + ($nydGy == null ? 43 : $nydGy.hashCode());
        Object $nydJt = this.getNydJt();
        result = result * PRIME + ($nydJt == null ? 43 : $nydJt.hashCode());
        Object $gdHj = this.getGdHj();
        result = result * PRIME + ($gdHj == null ? 43 : $gdHj.hashCode());
        Object $gdGy = this.getGdGy();
        result = result * PRIME + ($gdGy == null ? 43 : $gdGy.hashCode());
        Object $gdJt = this.getGdJt();
        result = result * PRIME + ($gdJt == null ? 43 : $gdJt.hashCode());
        Object $jbntHj = this.getJbntHj();
        result = result * PRIME + ($jbntHj == null ? 43 : $jbntHj.hashCode());
        Object $jbntGy = this.getJbntGy();
        result = result * PRIME + ($jbntGy == null ? 43 : $jbntGy.hashCode());
        Object $jbntJt = this.getJbntJt();
        result = result * PRIME + ($jbntJt == null ? 43 : $jbntJt.hashCode());
        Object $ldHj = this.getLdHj();
        result = result * PRIME + ($ldHj == null ? 43 : $ldHj.hashCode());
        Object $ldGy = this.getLdGy();
        result = result * PRIME + ($ldGy == null ? 43 : $ldGy.hashCode());
        Object $ldJt = this.getLdJt();
        result = result * PRIME + ($ldJt == null ? 43 : $ldJt.hashCode());
        Object $jsydHj = this.getJsydHj();
        result = result * PRIME + ($jsydHj == null ? 43 : $jsydHj.hashCode());
        Object $jsydGy = this.getJsydGy();
        result = result * PRIME + ($jsydGy == null ? 43 : $jsydGy.hashCode());
        Object $jsydJt = this.getJsydJt();
        result = result * PRIME + ($jsydJt == null ? 43 : $jsydJt.hashCode());
        Object $wlydHj = this.getWlydHj();
        result = result * PRIME + ($wlydHj == null ? 43 : $wlydHj.hashCode());
        Object $wlydGy = this.getWlydGy();
        result = result * PRIME + ($wlydGy == null ? 43 : $wlydGy.hashCode());
        Object $wlydJt = this.getWlydJt();
        result = result * PRIME + ($wlydJt == null ? 43 : $wlydJt.hashCode());
        Object $ysjg = this.getYsjg();
        result = result * PRIME + ($ysjg == null ? 43 : $ysjg.hashCode());
        Object $yspfwh = this.getYspfwh();
        result = result * PRIME + ($yspfwh == null ? 43 : $yspfwh.hashCode());
        Object $ysyj = this.getYsyj();
        result = result * PRIME + ($ysyj == null ? 43 : $ysyj.hashCode());
        Object $xmpzjg = this.getXmpzjg();
        result = result * PRIME + ($xmpzjg == null ? 43 : $xmpzjg.hashCode());
        Object $xmpzwh = this.getXmpzwh();
        result = result * PRIME + ($xmpzwh == null ? 43 : $xmpzwh.hashCode());
        Object $xmjsgm = this.getXmjsgm();
        result = result * PRIME + ($xmjsgm == null ? 43 : $xmjsgm.hashCode());
        Object $gcsjpzjg = this.getGcsjpzjg();
        result = result * PRIME + ($gcsjpzjg == null ? 43 : $gcsjpzjg.hashCode());
        Object $sjpfswh = this.getSjpfswh();
        result = result * PRIME + ($sjpfswh == null ? 43 : $sjpfswh.hashCode());
        Object $gcgs = this.getGcgs();
        result = result * PRIME + ($gcgs == null ? 43 : $gcgs.hashCode());
        Object $xzfshyj = this.getXzfshyj();
        result = result * PRIME + ($xzfshyj == null ? 43 : $xzfshyj.hashCode());
        Object $xzfldqz = this.getXzfldqz();
        result = result * PRIME + ($xzfldqz == null ? 43 : $xzfldqz.hashCode());
        Object $xzfyjrq = this.getXzfyjrq();
        // Date.hashCode is derived from the millisecond value, so changing the time on a shared
        // Date object changes this entity's hash.
        result = result * PRIME + ($xzfyjrq == null ? 43 : $xzfyjrq.hashCode());
        Object $sgtbmyj = this.getSgtbmyj();
        result = result * PRIME + ($sgtbmyj == null ? 43 : $sgtbmyj.hashCode());
        Object $sgtldqz = this.getSgtldqz();
        result = result * PRIME + ($sgtldqz == null ? 43 : $sgtldqz.hashCode());
        Object $sgtyjrq = this.getSgtyjrq();
        result = result * PRIME + ($sgtyjrq == null ? 43 : $sgtyjrq.hashCode());
        Object $szfshyj = this.getSzfshyj();
        result = result * PRIME + ($szfshyj == null ? 43 : $szfshyj.hashCode());
        Object $szfldqz = this.getSzfldqz();
        result = result * PRIME + ($szfldqz == null ? 43 : $szfldqz.hashCode());
        Object $szfyjrq = this.getSzfyjrq();
        result = result * PRIME + ($szfyjrq == null ? 43 : $szfyjrq.hashCode());
        Object $mjjldw = this.getMjjldw();
        result = result * PRIME + ($mjjldw == null ? 43 : $mjjldw.hashCode());
        Object $jejldw = this.getJejldw();
        result = result * PRIME + ($jejldw == null ? 43 : $jejldw.hashCode());
        Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        Object $tbr = this.getTbr();
        result = result * PRIME + ($tbr == null ? 43 : $tbr.hashCode());
        Object $zdrq = this.getZdrq();
        result = result * PRIME + ($zdrq == null ? 43 : $zdrq.hashCode());
        Object $zzdw = this.getZzdw();
        result = result * PRIME + ($zzdw == null ? 43 : $zzdw.hashCode());
        Object $sfwhzbz = this.getSfwhzbz();
        result = result * PRIME + ($sfwhzbz == null ? 43 : $sfwhzbz.hashCode());
        Object $dlmcy = this.getDlmcy();
        result = result * PRIME + ($dlmcy == null ? 43 : $dlmcy.hashCode());
        Object $dlmce = this.getDlmce();
        result = result * PRIME + ($dlmce == null ? 43 : $dlmce.hashCode());
        Object $dlmcs = this.getDlmcs();
        result = result * PRIME + ($dlmcs == null ? 43 : $dlmcs.hashCode());
        Object $yjy = this.getYjy();
        result = result * PRIME + ($yjy == null ? 43 : $yjy.hashCode());
        Object $hje = this.getHje();
        result = result * PRIME + ($hje == null ? 43 : $hje.hashCode());
        Object $hjs = this.getHjs();
        result = result * PRIME + ($hjs == null ? 43 : $hjs.hashCode());
        Object $gyy = this.getGyy();
        result = result * PRIME + ($gyy == null ? 43 : $gyy.hashCode());
        Object $gye = this.getGye();
        result = result * PRIME + ($gye == null ? 43 : $gye.hashCode());
        Object $gys = this.getGys();
        result = result * PRIME + ($gys == null ? 43 : $gys.hashCode());
        Object $jty = this.getJty();
        result = result * PRIME + ($jty == null ? 43 : $jty.hashCode());
        Object $jte = this.getJte();
        result = result * PRIME + ($jte == null ? 43 : $jte.hashCode());
        Object $jts = this.getJts();
        result = result * PRIME + ($jts == null ? 43 : $jts.hashCode());
        Object $hjlx = this.getHjlx();
        result = result * PRIME + ($hjlx == null ? 43 : $hjlx.hashCode());
        Object $gkccyd = this.getGkccyd();
        result = result * PRIME + ($gkccyd == null ? 43 : $gkccyd.hashCode());
        Object $jtysyd = this.getJtysyd();
        result = result * PRIME + ($jtysyd == null ? 43 : $jtysyd.hashCode());
        Object $ggglfwyd = this.getGgglfwyd();
        result = result * PRIME + ($ggglfwyd == null ? 43 : $ggglfwyd.hashCode());
        Object $sfyd = this.getSfyd();
        result = result * PRIME + ($sfyd == null ? 43 : $sfyd.hashCode());
        Object $zzyd = this.getZzyd();
        result = result * PRIME + ($zzyd == null ? 43 : $zzyd.hashCode());
        Object $qtyd = this.getQtyd();
        result = result * PRIME + ($qtyd == null ? 43 : $qtyd.hashCode());
        Object $bzdw = this.getBzdw();
        result = result * PRIME + ($bzdw == null ? 43 : $bzdw.hashCode());
        Object $bzsj = this.getBzsj();
        result = result * PRIME + ($bzsj == null ? 43 : $bzsj.hashCode());
        Object $fzr = this.getFzr();
        result = result * PRIME + ($fzr == null ? 43 : $fzr.hashCode());
        Object $xzzjSyjt = this.getXzzjSyjt();
        result = result * PRIME + ($xzzjSyjt == null ? 43 : $xzzjSyjt.hashCode());
        Object $nydSyjt = this.getNydSyjt();
        result = result * PRIME + ($nydSyjt == null ? 43 : $nydSyjt.hashCode());
        Object $gdSyjt = this.getGdSyjt();
        result = result * PRIME + ($gdSyjt == null ? 43 : $gdSyjt.hashCode());
        Object $jbntSyjt = this.getJbntSyjt();
        result = result * PRIME + ($jbntSyjt == null ? 43 : $jbntSyjt.hashCode());
        Object $ldSyjt = this.getLdSyjt();
        result = result * PRIME + ($ldSyjt == null ? 43 : $ldSyjt.hashCode());
        Object $ydSyjt = this.getYdSyjt();
        result = result * PRIME + ($ydSyjt == null ? 43 : $ydSyjt.hashCode());
        Object $cdSyjt = this.getCdSyjt();
        result = result * PRIME + ($cdSyjt == null ? 43 : $cdSyjt.hashCode());
        Object $qtydSyjt = this.getQtydSyjt();
        result = result * PRIME + ($qtydSyjt == null ? 43 : $qtydSyjt.hashCode());
        Object $jsydSyjt = this.getJsydSyjt();
        result = result * PRIME + ($jsydSyjt == null ? 43 : $jsydSyjt.hashCode());
        Object $wlydSyjt = this.getWlydSyjt();
        result = result * PRIME + ($wlydSyjt == null ? 43 : $wlydSyjt.hashCode());
        Object $gkccydBzxzf = this.getGkccydBzxzf();
        result = result * PRIME + ($gkccydBzxzf == null ? 43 : $gkccydBzxzf.hashCode());
        Object $jtysydBzxzf = this.getJtysydBzxzf();
        result = result * PRIME + ($jtysydBzxzf == null ? 43 : $jtysydBzxzf.hashCode());
        Object $ggglyggfwydBzxzf = this.getGgglyggfwydBzxzf();
        result = result * PRIME + ($ggglyggfwydBzxzf == null ? 43 : $ggglyggfwydBzxzf.hashCode());
        Object $sfydBzxzf = this.getSfydBzxzf();
        result = result * PRIME + ($sfydBzxzf == null ? 43 : $sfydBzxzf.hashCode());
        Object $zzydBzxzf = this.getZzydBzxzf();
        result = result * PRIME + ($zzydBzxzf == null ? 43 : $zzydBzxzf.hashCode());
        Object $qtydBzxzf = this.getQtydBzxzf();
        result = result * PRIME + ($qtydBzxzf == null ? 43 : $qtydBzxzf.hashCode());
        Object $syyslssydBzxzf = this.getSyyslssydBzxzf();
        result = result * PRIME + ($syyslssydBzxzf == null ? 43 : $syyslssydBzxzf.hashCode());
        Object $tsydBzxzf = this.getTsydBzxzf();
        result = result * PRIME + ($tsydBzxzf == null ? 43 : $tsydBzxzf.hashCode());
        Object $tsyd = this.getTsyd();
        result = result * PRIME + ($tsyd == null ? 43 : $tsyd.hashCode());
        Object $syyslssyd = this.getSyyslssyd();
        result = result * PRIME + ($syyslssyd == null ? 43 : $syyslssyd.hashCode());
        Object $yjsydhjmj = this.getYjsydhjmj();
        result = result * PRIME + ($yjsydhjmj == null ? 43 : $yjsydhjmj.hashCode());
        Object $yjsydjtmj = this.getYjsydjtmj();
        result = result * PRIME + ($yjsydjtmj == null ? 43 : $yjsydjtmj.hashCode());
        Object $yjsydgymj = this.getYjsydgymj();
        result = result * PRIME + ($yjsydgymj == null ? 43 : $yjsydgymj.hashCode());
        Object $txzdxmzmj = this.getTxzdxmzmj();
        result = result * PRIME + ($txzdxmzmj == null ? 43 : $txzdxmzmj.hashCode());
        Object $bzrqStr = this.getBzrqStr();
        result = result * PRIME + ($bzrqStr == null ? 43 : $bzrqStr.hashCode());
        // The result may be negative after overflow. Callers that use it as an index must take
        // care of the sign themselves.
        return result;
    }

    @Override
    public String toString() {
        // Joins each field as name=value through the getters. String concatenation prints null
        // fields as null, BigDecimal through its toString (so 2.500000 keeps its trailing zeros),
        // and Date in its default format. The 2000-character bz column can make the result very
        // long.
        return "ZzCbsms(cbsmsId=" + this.getCbsmsId() + ", pbId=" + this.getPbId() + ", sbId=" + this.getSbId() + ", proid=" + this.getProid() + ", zmc=" + this.getZmc() + ", sqdwmc=" + this.getSqdwmc() + ", xmmc=" + this.getXmmc() + ", xmdds=" + this.getXmdds() + ", sqydmj=" + this.getSqydmj() + ", xzydmj=" + this.getXzydmj() + ", xzzjHj=" + this.getXzzjHj() + ", xzzjhjGytd=" + this.getXzzjhjGytd() + ", xzzjhjJttd=" + this.getXzzjhjJttd() + ", nydHj=" + this.getNydHj() + ", nydGy=" + this.getNydGy() + ", nydJt=" + this.getNydJt() + ", gdHj=" + this.getGdHj() + ", gdGy=" + this.getGdGy() + ", gdJt=" + this.getGdJt() + ", jbntHj=" + this.getJbntHj() + ", jbntGy=" + this.getJbntGy() + ", jbntJt=" + this.getJbntJt() + ", ldHj=" + this.getLdHj() + ", ldGy=" + this.getLdGy() + ", ldJt=" + this.getLdJt() + ", jsydHj=" + this.getJsydHj() + ", jsydGy=" + this.getJsydGy() + ", jsydJt=" + this.getJsydJt() + ", wlydHj=" + this.getWlydHj() + ", wlydGy=" + this.getWlydGy() + ", wlydJt=" + this.getWlydJt() + ", ysjg=" + this.getYsjg() + ", yspfwh=" + this.getYspfwh() + ", ysyj=" + this.getYsyj() + ", xmpzjg=" + this.getXmpzjg() + ", xmpzwh=" + this.getXmpzwh() + ", xmjsgm=" + this.getXmjsgm() + ", gcsjpzjg=" + this.getGcsjpzjg() + ", sjpfswh=" + this.getSjpfswh() + ", gcgs=" + this.getGcgs() + ", xzfshyj=" + this.getXzfshyj() + ", xzfldqz=" + this.getXzfldqz() + ", xzfyjrq=" + this.getXzfyjrq() + ", sgtbmyj=" + this.getSgtbmyj() + ", sgtldqz=" + this.getSgtldqz() + ", sgtyjrq=" + this.getSgtyjrq() + ", szfshyj=" + this.getSzfshyj() + ", szfldqz=" + this.getSzfldqz() + ", szfyjrq=" + this.getSzfyjrq() + ", mjjldw=" + this.getMjjldw() + ", jejldw=" + this.getJejldw() + ", bz=" + this.getBz() + ", tbr=" + this.getTbr() + ", zdrq=" + this.getZdrq() + ", zzdw=" + this.getZzdw() + ", sfwhzbz=" + this.getSfwhzbz() + ", dlmcy=" + this.getDlmcy() + ", dlmce=" + this.getDlmce() + ", dlmcs=" + this.getDlmcs() + ", yjy=" + this.getYjy() + ", hje=" + this.getHje() + ", hjs=" + this.getHjs() + ", gyy=" + this.getGyy() + ", gye=" + this.getGye() + ", gys=" + this.getGys() + ", jty=" + this.getJty() + ", jte=" + this.getJte() + ", jts=" + this.getJts() + ", hjlx=" + this.getHjlx() + ", gkccyd=" + this.getGkccyd() + ", jtysyd=" + this.getJtysyd() + ", ggglfwyd=" + this.getGgglfwyd() + ", sfyd=" + this.getSfyd() + ", zzyd=" + this.getZzyd() + ", qtyd=" + this.getQtyd() + ", bzdw=" + this.getBzdw() + ", bzsj=" + this.getBzsj() + ", fzr=" + this.getFzr() + ", xzzjSyjt=" + this.getXzzjSyjt() + ", nydSyjt=" + this.getNydSyjt() + ", gdSyjt=" + this.getGdSyjt() + ", jbntSyjt=" + this.getJbntSyjt() + ", ldSyjt=" + this.getLdSyjt() + ", ydSyjt=" + this.getYdSyjt() + ", cdSyjt=" + this.getCdSyjt() + ", qtydSyjt=" + this.getQtydSyjt() + ", jsydSyjt=" + this.getJsydSyjt() + ", wlydSyjt=" + this.getWlydSyjt() + ", gkccydBzxzf=" + this.getGkccydBzxzf() + ", jtysydBzxzf=" + this.getJtysydBzxzf() + ", ggglyggfwydBzxzf=" + this.getGgglyggfwydBzxzf() + ", sfydBzxzf=" + this.getSfydBzxzf() + ", zzydBzxzf=" + this.getZzydBzxzf() + ", qtydBzxzf=" + this.getQtydBzxzf() + ", syyslssydBzxzf=" + this.getSyyslssydBzxzf() + ", tsydBzxzf=" + this.getTsydBzxzf() + ", tsyd=" + this.getTsyd() + ", syyslssyd=" + this.getSyyslssyd() + ", yjsydhjmj=" + this.getYjsydhjmj() + ", yjsydjtmj=" + this.getYjsydjtmj() + ", yjsydgymj=" + this.getYjsydgymj() + ", txzdxmzmj=" + this.getTxzdxmzmj() + ", bzrqStr=" + this.getBzrqStr() + ")";
    }
}
