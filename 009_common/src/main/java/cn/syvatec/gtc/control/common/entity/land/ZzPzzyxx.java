/*
 * Maps one record of the ZZ_PZZYXX table to a plain mutable Java object that both JPA and
 * MyBatis-Plus can read and write. Callers fill it through the setters, or the persistence layer
 * fills it by reflection, and it is read back through the getters. No accessor holds logic, so no
 * value is checked, trimmed or defaulted in this class. The equals, hashCode and toString methods
 * each walk every field in declaration order through the getters, so how an instance behaves in
 * collections depends on all of its values, not on the key alone. Every Date field and the XZYDZMJ
 * amount carry an update strategy that writes nulls on update, which sets them apart from the
 * other columns.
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
 * The JPA annotations give the table, key and column sizes, while the MyBatis-Plus annotations
 * control key generation and update behaviour; both sets name PZZYXX_ID as the key column, and
 * that must stay true or the two layers would address different columns. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing a field changes
 * it, which stops copies serialized before the change from being read back.
 */
@Entity
@Table(name = "ZZ_PZZYXX")
@Comment("批准转用信息")
public class ZzPzzyxx implements Serializable{

    @Id
    @Comment(value = "主键")
    @Column(name = "PZZYXX_ID", length = 32)
    @TableId(value = "PZZYXX_ID", type = IdType.ASSIGN_UUID)
    private String pzzyxxId;

    /**
     * PROID is a plain string of at most 32 characters, and no uniqueness is declared on it in
     * this class, so several records can carry the same value and a query by it may return more
     * than one row.
     */
    @Column(name = "PROID", length = 32)
    @Comment("流程id")
    private String proid;

    /**
     * DZJGH is capped at 19 characters, the tightest text limit among the identifying columns; the
     * setter does not enforce it, so an overlong value only fails when the database refuses the
     * write.
     */
    @Column(name = "DZJGH", length = 19)
    @Comment("电子监管号")
    private String dzjgh;

    /**
     * XMBH allows up to 100 characters; like every String column here it accepts any text, and no
     * list of allowed values is checked in this class.
     */
    @Column(name = "XMBH", length = 100)
    @Comment("项目编号")
    private String xmbh;

    /**
     * XMLX allows up to 30 characters and is stored as free text, so comparisons against it must
     * match the stored string exactly, including case and spaces.
     */
    @Column(name = "XMLX", length = 30)
    @Comment("项目类型")
    private String xmlx;

    /**
     * Amounts declared with precision 18 and scale 6 hold at most 12 digits before the point and 6
     * after, for example 123456789012.123456. A value with more fractional digits is handled by
     * the database under its own rules, not here. BigDecimal is used rather than double so that
     * sums of areas and fees stay exact.
     */
    @Column(name = "GDKKF", precision = 18, scale = 6)
    @Comment("耕地开垦费")
    private BigDecimal gdkkf;

    /**
     * HJYDMJ and the three amounts after it share the 18,6 shape; nothing in this class keeps them
     * consistent with one another or with any total, so a caller that changes one must adjust
     * related values itself.
     */
    @Column(name = "HJYDMJ", precision = 18, scale = 6)
    @Comment("核减用地面积")
    private BigDecimal hjydmj;

    /**
     * Stored independently of HJYDMJ; no field in this class is computed from another.
     */
    @Column(name = "HJZYGDMJ", precision = 18, scale = 6)
    @Comment("核减占用耕地用地")
    private BigDecimal hjzygdmj;

    @Column(name = "HJZYNYDMJ", precision = 18, scale = 6)
    @Comment("核减农用地面积")
    private BigDecimal hjzynydmj;

    /**
     * HJZYJBNT follows the same 18,6 rules; a null here means no value, which is different from
     * zero under equals and hashCode.
     */
    @Column(name = "HJZYJBNT", precision = 18, scale = 6)
    @Comment("核减永久基本农田")
    private BigDecimal hjzyjbnt;

    /**
     * JSHDJTLB holds up to 20 characters of text.
     */
    @Column(name = "JSHDJTLB", length = 20)
    @Comment("建设活动具体类别")
    private String jshdjtlb;

    /**
     * JTQXJJSQK takes up to 1024 characters of free text; it is printed in full by toString, so
     * log lines built from an instance can become long.
     */
    @Column(name = "JTQXJJSQK", length = 1024)
    @Comment("具体抢险及建设情况")
    private String jtqxjjsqk;

    /**
     * PKDQXZQ allows 300 characters, room for more than one entry in a single string; the class
     * neither splits nor validates such content.
     */
    @Column(name = "PKDQXZQ", length = 300)
    @Comment("贫困地区行政区")
    private String pkdqxzq;

    /**
     * QZGDMJ, QZNYDMJ and QZWLYDMJ are three separate 18,6 amounts; none is derived from another
     * here, so any total built from them has to be summed by the caller, for example 1.5 plus 2.25
     * giving 3.75 with BigDecimal.add.
     */
    @Column(name = "QZGDMJ", precision = 18, scale = 6)
    @Comment("其中耕地面积")
    private BigDecimal qzgdmj;

    @Column(name = "QZNYDMJ", precision = 18, scale = 6)
    @Comment("其中农用地面积")
    private BigDecimal qznydmj;

    @Column(name = "QZWLYDMJ", precision = 18, scale = 6)
    @Comment("其中未利用地面积")
    private BigDecimal qzwlydmj;

    /**
     * SBRQ maps to a DATE column and carries updateStrategy IGNORED, so a MyBatis-Plus update
     * writes this column even when the field is null; updating an object built from scratch rather
     * than loaded from the database therefore clears the stored date. Fields without this setting
     * follow the global strategy, which under the MyBatis-Plus default skips null values.
     */
    @Column(name = "SBRQ", columnDefinition = "DATE")
    @Comment("上报日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sbrq;

    /**
     * The SF* columns are strings of up to 10 characters rather than booleans; this class accepts
     * any text, so the encoding of the two states is not fixed here, and a check against them
     * needs the exact stored string.
     */
    @Column(name = "SFFPZCZCDQ", length = 10)
    @Comment("是否属于扶贫政策支持地区")
    private String sffpzczcdq;

    /**
     * Same 10-character flag shape as SFFPZCZCDQ; null and the empty string are distinct values
     * for equals and hashCode.
     */
    @Column(name = "SFQXJZHZHCJ", length = 10)
    @Comment("是否属于抢险救灾和灾后重建")
    private String sfqxjzhzhcj;

    /**
     * SFSJWFYD is another 10-character flag column and accepts any text up to that length.
     */
    @Column(name = "SFSJWFYD", length = 10)
    @Comment("是否涉及违法用地")
    private String sfsjwfyd;

    /**
     * SFXFFYSS uses the same 10-character flag shape.
     */
    @Column(name = "SFXFFYSS", length = 10)
    @Comment("是否涉及信访、复议和诉讼")
    private String sfxffyss;

    /**
     * SFXXYD uses the same 10-character flag shape; its value is not linked in code to XXYDWH, so
     * one can be set without the other.
     */
    @Column(name = "SFXXYD", length = 10)
    @Comment("是否有先行用地")
    private String sfxxyd;

    /**
     * SLRQ behaves like SBRQ: a DATE column whose null is written on update. A java.util.Date
     * carries milliseconds and Date.equals compares them exactly, so two values on the same day
     * but at different times are unequal.
     */
    @Column(name = "SLRQ", columnDefinition = "DATE")
    @Comment("受理日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date slrq;

    /**
     * JJDW holds up to 50 characters of text.
     */
    @Column(name = "JJDW", length = 50)
    @Comment("接件单位")
    private String jjdw;

    /**
     * SXBWLDSX is a 10-character flag column stored as text.
     */
    @Column(name = "SXBWLDSX", length = 10)
    @Comment("尚需办完林地手续")
    private String sxbwldsx;

    /**
     * SXJNXZF is a 10-character string while XZF holds a numeric amount; the two are stored
     * independently and nothing here keeps them in step.
     */
    @Column(name = "SXJNXZF", length = 10)
    @Comment("尚需缴纳新增建设用地土地有偿使用费")
    private String sxjnxzf;

    /**
     * TBDWBH allows 60 characters and TBDWMC, below, allows 300; number and name are held
     * separately with no check that they belong together.
     */
    @Column(name = "TBDWBH", length = 60)
    @Comment("填报单位编号")
    private String tbdwbh;

    @Column(name = "TBDWMC", length = 300)
    @Comment("填报单位名称")
    private String tbdwmc;

    /**
     * WFYDSFCFDW is a 10-character flag column stored as text.
     */
    @Column(name = "WFYDSFCFDW", length = 10)
    @Comment("违法用地是否处罚到位")
    private String wfydsfcfdw;

    /**
     * WFZYGDMJ and the three WFZY* amounts that follow share the 18,6 shape, and none is derived
     * from another.
     */
    @Column(name = "WFZYGDMJ", precision = 18, scale = 6)
    @Comment("违法占用耕地面积")
    private BigDecimal wfzygdmj;

    @Column(name = "WFZYNYDMJ", precision = 18, scale = 6)
    @Comment("违法占用农用地面积")
    private BigDecimal wfzynydmj;

    @Column(name = "WFZYWLYDMJ", precision = 18, scale = 6)
    @Comment("违法占用未利用地面积")
    private BigDecimal wfzywlydmj;

    /**
     * WFZYXZJSYDMJ follows the same 18,6 rules as the other WFZY* amounts.
     */
    @Column(name = "WFZYXZJSYDMJ", precision = 18, scale = 6)
    @Comment("违法占用新增建设用地面积")
    private BigDecimal wfzyxzjsydmj;

    /**
     * XMSFDG is a 10-character flag column stored as text.
     */
    @Column(name = "XMSFDG", length = 10)
    @Comment("项目是否动工")
    private String xmsfdg;

    /**
     * XXYDWH allows 30 characters.
     */
    @Column(name = "XXYDWH", length = 30)
    @Comment("先行用地文号")
    private String xxydwh;

    /**
     * XZF is an 18,6 amount; a value such as 100 set in code compares unequal to 100.000000 read
     * back from the column, because BigDecimal.equals counts the scale.
     */
    @Column(name = "XZF", precision = 18, scale = 6)
    @Comment("新增建设用地土地有偿使用费")
    private BigDecimal xzf;

    /**
     * XZQDM and XZQMC both allow 300 characters; code and name are stored as two separate strings
     * with no check that they match.
     */
    @Column(name = "XZQDM", length = 300)
    @Comment("行政区代码")
    private String xzqdm;

    @Column(name = "XZQMC", length = 300)
    @Comment("行政区名称")
    private String xzqmc;

    /**
     * XZYDZMJ is the only numeric field with updateStrategy IGNORED, so an update with it null
     * clears the stored amount, while a null in the other amounts leaves their columns untouched
     * under the default strategy. Example: on a new object with only the key and gdkkf = 5 set,
     * updateById writes GDKKF = 5 and sets XZYDZMJ and each date column to NULL.
     */
    @Column(name = "XZYDZMJ", precision = 18, scale = 6)
    @Comment("新增用地总面积")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private BigDecimal xzydzmj;

    /**
     * SPLX has length 1, so only a single character fits; a longer string passes the setter and
     * fails only at the database.
     */
    @Column(name = "SPLX", length = 1)
    @Comment("审批类型")
    private String splx;

    /**
     * YSDM allows 10 characters of text.
     */
    @Column(name = "YSDM", length = 10)
    @Comment("要素代码")
    private String ysdm;

    /**
     * JSXMFJLX allows 10 characters of text.
     */
    @Column(name = "JSXMFJLX", length = 10)
    @Comment("建设项目附件类型")
    private String jsxmfjlx;

    /**
     * ZFSLSJ is another DATE column with updateStrategy IGNORED, so a null here is written on
     * update like the other dates.
     */
    @Column(name = "ZFSLSJ", columnDefinition = "DATE")
    @Comment("政府受理时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zfslsj;

    /**
     * LDSXWH, WFYDCLWH and BZ each allow 3000 characters, the widest text columns in the class,
     * and toString prints all three in full.
     */
    @Column(name = "LDSXWH", length = 3000)
    @Comment("林地手续文号")
    private String ldsxwh;

    @Column(name = "WFYDCLWH", length = 3000)
    @Comment("违法用地等相关材料文号")
    private String wfydclwh;

    @Column(name = "BZ", length = 3000)
    @Comment("备注")
    private String bz;

    /**
     * SJXZJSYDMJ, SJNYD and DJQZGD are 18,6 amounts held independently; no sum or subset rule
     * among them is enforced here.
     */
    @Column(name = "SJXZJSYDMJ", precision = 18, scale = 6)
    @Comment("申请使用省级计划-新增用地总面积")
    private BigDecimal sjxzjsydmj;

    @Column(name = "SJNYD", precision = 18, scale = 6)
    @Comment("申请使用省级计划-农用地")
    private BigDecimal sjnyd;

    @Column(name = "DJQZGD", precision = 18, scale = 6)
    @Comment("申请使用省级计划-其中：耕地")
    private BigDecimal djqzgd;

    /**
     * ZJJHZBSM allows 500 characters of free text.
     */
    @Column(name = "ZJJHZBSM", length = 500)
    @Comment("转结计划指标说明")
    private String zjjhzbsm;

    /**
     * JDJSMSYYQK allows 500 characters of free text.
     */
    @Column(name = "JDJSMSYYQK", length = 500)
    @Comment("节地技术、模式应用情况")
    private String jdjsmsyyqk;

    /**
     * JSXMMC allows 300 characters and XMWZ, below, allows 100.
     */
    @Column(name = "JSXMMC", length = 300)
    @Comment("建设项目名称")
    private String jsxmmc;

    @Column(name = "XMWZ", length = 100)
    @Comment("项目位置")
    private String xmwz;

    /**
     * HYFLDM and YDLX, below, each allow 10 characters and are stored as text, so codes with
     * leading zeros keep them.
     */
    @Column(name = "HYFLDM", length = 10)
    @Comment("行业分类")
    private String hyfldm;

    @Column(name = "YDLX", length = 10)
    @Comment("用地类型")
    private String ydlx;

    /**
     * XMCJ allows 20 characters and ZDXMXH, below, allows 30.
     */
    @Column(name = "XMCJ", length = 20)
    @Comment("项目层级")
    private String xmcj;

    @Column(name = "ZDXMXH", length = 30)
    @Comment("重大项目序号")
    private String zdxmxh;

    /**
     * TDYTDM allows 100 characters and TDYTMC, below, allows 500; code and name are kept apart,
     * and no check ties one to the other.
     */
    @Column(name = "TDYTDM", length = 100)
    @Comment("土地用途代码")
    private String tdytdm;

    @Column(name = "TDYTMC", length = 500)
    @Comment("土地用途名称")
    private String tdytmc;

    /**
     * YWLB allows 100 characters of text.
     */
    @Column(name = "YWLB", length = 100)
    @Comment("业务类别")
    private String ywlb;

    /**
     * JSYDDW allows 100 characters of text.
     */
    @Column(name = "JSYDDW", length = 100)
    @Comment("建设用地单位")
    private String jsyddw;

    /**
     * LRR and LXDH each allow 100 characters; LXDH is a plain string, so separators and leading
     * zeros stay as entered. Both appear in toString output, so logging an instance writes them
     * out.
     */
    @Column(name = "LRR", length = 100)
    @Comment("录入人")
    private String lrr;

    @Column(name = "LXDH", length = 100)
    @Comment("联系电话")
    private String lxdh;

    /**
     * SFSF allows 50 characters, wider than the 10 used by the other flag-like columns.
     */
    @Column(name = "SFSF", length = 50)
    @Comment("是否收费")
    private String sfsf;

    /**
     * HDQK allows 100 characters of text.
     */
    @Column(name = "HDQK", length = 100)
    @Comment("核对情况")
    private String hdqk;

    /**
     * ZJSJSJ is a DATE column with updateStrategy IGNORED, so a null here clears the column on
     * update.
     */
    @Column(name = "ZJSJSJ", columnDefinition = "DATE")
    @Comment("纸卷收件时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zjsjsj;

    /**
     * STSLWH and SQWH, below, each allow 100 characters.
     */
    @Column(name = "STSLWH", length = 100)
    @Comment("省厅受理文号")
    private String stslwh;

    @Column(name = "SQWH", length = 100)
    @Comment("申请文号")
    private String sqwh;

    /**
     * ZBLX allows 100 characters and JHBZLX, below, allows 30.
     */
    @Column(name = "ZBLX", length = 100)
    @Comment("指标类型")
    private String zblx;

    @Column(name = "JHBZLX", length = 30)
    @Comment("计划保障类型")
    private String jhbzlx;

    /**
     * ZMJGY and ZMJJT are 18,6 amounts; no total of the two is stored or computed in this class.
     */
    @Column(name = "ZMJGY", precision = 18, scale = 6)
    @Comment("总面积-集体")
    private BigDecimal zmjgy;

    @Column(name = "ZMJJT", precision = 18, scale = 6)
    @Comment("总面积-国有")
    private BigDecimal zmjjt;

    /**
     * XZJSYDMJ, XZJSYDNYDMJ and XZJSYDGDMJ are 18,6 amounts stored independently; no rule such as
     * one not exceeding another is enforced here.
     */
    @Column(name = "XZJSYDMJ", precision = 18, scale = 6)
    @Comment("新增建设用地")
    private BigDecimal xzjsydmj;

    @Column(name = "XZJSYDNYDMJ", precision = 18, scale = 6)
    @Comment("新增建设用地-农用地")
    private BigDecimal xzjsydnydmj;

    @Column(name = "XZJSYDGDMJ", precision = 18, scale = 6)
    @Comment("新增建设用地-耕地面积")
    private BigDecimal xzjsydgdmj;

    /**
     * SFHJ is a 10-character flag column; its value is not linked in code to the HJ* amounts, so
     * either can change without the other.
     */
    @Column(name = "SFHJ", length = 10)
    @Comment("是否核减")
    private String sfhj;

    /**
     * JSFWJB allows 100 characters of text.
     */
    @Column(name = "JSFWJB", length = 100)
    @Comment("规划、计划审查情况-申请用地在 建设用地范围级别")
    private String jsfwjb;

    /**
     * XZJSYD is a column of its own, separate from XZJSYDMJ; the two are persisted and compared
     * independently even when they hold the same amount.
     */
    @Column(name = "XZJSYD", precision = 18, scale = 6)
    @Comment("规划、计划审查情况-新增建设用地")
    private BigDecimal xzjsyd;

    /**
     * JHZBSYJB and JHZBZYND, below, each allow 20 characters; they are compared as strings, so
     * values that differ only in spacing or padding are unequal.
     */
    @Column(name = "JHZBSYJB", length = 20)
    @Comment("规划、计划审查情况-计划指标使用级别")
    private String jhzbsyjb;

    @Column(name = "JHZBZYND", length = 20)
    @Comment("规划、计划审查情况-计划指标占用年度")
    private String jhzbzynd;

    /**
     * DDXH and QRXX, below, each allow 100 characters.
     */
    @Column(name = "DDXH", length = 100)
    @Comment("补充耕地情况-抵顶序号")
    private String ddxh;

    @Column(name = "QRXX", length = 100)
    @Comment("补充耕地情况-确认信息")
    private String qrxx;

    /**
     * DLMJQSQK allows 1000 characters of free text.
     */
    @Column(name = "DLMJQSQK", length = 1000)
    @Comment("地类、面积、权属情况")
    private String dlmjqsqk;

    /**
     * ZYSTBHHXMJ and WFYDMJ, below, are 18,6 amounts; WFYDMJ is not computed from the WFZY*
     * amounts.
     */
    @Column(name = "ZYSTBHHXMJ", precision = 18, scale = 6)
    @Comment("占用生态保护红线情况-占用生态保护红线面积")
    private BigDecimal zystbhhxmj;

    @Column(name = "WFYDMJ", precision = 18, scale = 6)
    @Comment("其他有关情况-违法用地面积")
    private BigDecimal wfydmj;

    /**
     * QTYGQK allows 1000 characters of free text.
     */
    @Column(name = "QTYGQK", length = 1000)
    @Comment("其他有关情况")
    private String qtygqk;

    /**
     * ZDXMBH is capped at 11 characters and ZDXMMC, below, at 100.
     */
    @Column(name = "ZDXMBH", length = 11)
    @Comment("重大项目编号")
    private String zdxmbh;

    @Column(name = "ZDXMMC", length = 100)
    @Comment("重大项目名称")
    private String zdxmmc;

    /**
     * The lowercase "date" in columnDefinition names the same SQL type as DATE elsewhere, since
     * SQL keywords are case-insensitive. Nothing in this class sets CREATE_DATE, and because it
     * carries updateStrategy IGNORED, an updateById on an object with this field null clears it;
     * load the existing row before changing and updating it.
     */
    @Column(name = "CREATE_DATE", columnDefinition = "date")
    @Comment("创建时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date createDate;

    /**
     * SFZYLD allows 50 characters of text.
     */
    @Column(name = "SFZYLD", length = 50)
    @Comment("是否占用林地")
    private String sfzyld;


    /**
     * 补偿安置
     **/
    @Column(name = "BCAZGGSJ", columnDefinition = "date")
    @Comment("补偿安置公告时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date bcazggsj;

    /**
     * YGGSJ, like BCAZGGSJ above, is a DATE column with updateStrategy IGNORED, so a null is
     * written on update.
     */
    @Column(name = "YGGSJ", columnDefinition = "date")
    @Comment("预公告时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date yggsj;

    /**
     * STSCYJ allows 500 characters of free text.
     */
    @Column(name = "STSCYJ", length = 500)
    @Comment("省厅审查意见")
    private String stscyj;

    /**
     * Each getter returns the field directly; equals, hashCode and toString read every value
     * through these getters, so a subclass overriding one getter changes all three methods.
     */
    public String getPzzyxxId() {
        return pzzyxxId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getXmbh() {
        return xmbh;
    }

    public String getXmlx() {
        return xmlx;
    }

    /**
     * BigDecimal is immutable, so returning the stored reference lets no caller change the amount
     * held by this object.
     */
    public BigDecimal getGdkkf() {
        return gdkkf;
    }

    public BigDecimal getHjydmj() {
        return hjydmj;
    }

    public BigDecimal getHjzygdmj() {
        return hjzygdmj;
    }

    public BigDecimal getHjzynydmj() {
        return hjzynydmj;
    }

    public BigDecimal getHjzyjbnt() {
        return hjzyjbnt;
    }

    public String getJshdjtlb() {
        return jshdjtlb;
    }

    public String getJtqxjjsqk() {
        return jtqxjjsqk;
    }

    public String getPkdqxzq() {
        return pkdqxzq;
    }

    public BigDecimal getQzgdmj() {
        return qzgdmj;
    }

    public BigDecimal getQznydmj() {
        return qznydmj;
    }

    public BigDecimal getQzwlydmj() {
        return qzwlydmj;
    }

    /**
     * The stored Date object itself is returned, not a copy; calling setTime on it changes this
     * entity's date and its hashCode.
     */
    public Date getSbrq() {
        return sbrq;
    }

    public String getSffpzczcdq() {
        return sffpzczcdq;
    }

    public String getSfqxjzhzhcj() {
        return sfqxjzhzhcj;
    }

    public String getSfsjwfyd() {
        return sfsjwfyd;
    }

    public String getSfxffyss() {
        return sfxffyss;
    }

    public String getSfxxyd() {
        return sfxxyd;
    }

    public Date getSlrq() {
        return slrq;
    }

    public String getJjdw() {
        return jjdw;
    }

    public String getSxbwldsx() {
        return sxbwldsx;
    }

    public String getSxjnxzf() {
        return sxjnxzf;
    }

    public String getTbdwbh() {
        return tbdwbh;
    }

    public String getTbdwmc() {
        return tbdwmc;
    }

    public String getWfydsfcfdw() {
        return wfydsfcfdw;
    }

    public BigDecimal getWfzygdmj() {
        return wfzygdmj;
    }

    public BigDecimal getWfzynydmj() {
        return wfzynydmj;
    }

    public BigDecimal getWfzywlydmj() {
        return wfzywlydmj;
    }

    public BigDecimal getWfzyxzjsydmj() {
        return wfzyxzjsydmj;
    }

    public String getXmsfdg() {
        return xmsfdg;
    }

    public String getXxydwh() {
        return xxydwh;
    }

    public BigDecimal getXzf() {
        return xzf;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public BigDecimal getXzydzmj() {
        return xzydzmj;
    }

    public String getSplx() {
        return splx;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getJsxmfjlx() {
        return jsxmfjlx;
    }

    public Date getZfslsj() {
        return zfslsj;
    }

    public String getLdsxwh() {
        return ldsxwh;
    }

    public String getWfydclwh() {
        return wfydclwh;
    }

    public String getBz() {
        return bz;
    }

    public BigDecimal getSjxzjsydmj() {
        return sjxzjsydmj;
    }

    public BigDecimal getSjnyd() {
        return sjnyd;
    }

    public BigDecimal getDjqzgd() {
        return djqzgd;
    }

    public String getZjjhzbsm() {
        return zjjhzbsm;
    }

    public String getJdjsmsyyqk() {
        return jdjsmsyyqk;
    }

    public String getJsxmmc() {
        return jsxmmc;
    }

    public String getXmwz() {
        return xmwz;
    }

    public String getHyfldm() {
        return hyfldm;
    }

    public String getYdlx() {
        return ydlx;
    }

    public String getXmcj() {
        return xmcj;
    }

    public String getZdxmxh() {
        return zdxmxh;
    }

    public String getTdytdm() {
        return tdytdm;
    }

    public String getTdytmc() {
        return tdytmc;
    }

    public String getYwlb() {
        return ywlb;
    }

    public String getJsyddw() {
        return jsyddw;
    }

    public String getLrr() {
        return lrr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getSfsf() {
        return sfsf;
    }

    public String getHdqk() {
        return hdqk;
    }

    public Date getZjsjsj() {
        return zjsjsj;
    }

    public String getStslwh() {
        return stslwh;
    }

    public String getSqwh() {
        return sqwh;
    }

    public String getZblx() {
        return zblx;
    }

    public String getJhbzlx() {
        return jhbzlx;
    }

    public BigDecimal getZmjgy() {
        return zmjgy;
    }

    public BigDecimal getZmjjt() {
        return zmjjt;
    }

    public BigDecimal getXzjsydmj() {
        return xzjsydmj;
    }

    public BigDecimal getXzjsydnydmj() {
        return xzjsydnydmj;
    }

    public BigDecimal getXzjsydgdmj() {
        return xzjsydgdmj;
    }

    public String getSfhj() {
        return sfhj;
    }

    public String getJsfwjb() {
        return jsfwjb;
    }

    public BigDecimal getXzjsyd() {
        return xzjsyd;
    }

    public String getJhzbsyjb() {
        return jhzbsyjb;
    }

    public String getJhzbzynd() {
        return jhzbzynd;
    }

    public String getDdxh() {
        return ddxh;
    }

    public String getQrxx() {
        return qrxx;
    }

    public String getDlmjqsqk() {
        return dlmjqsqk;
    }

    public BigDecimal getZystbhhxmj() {
        return zystbhhxmj;
    }

    public BigDecimal getWfydmj() {
        return wfydmj;
    }

    public String getQtygqk() {
        return qtygqk;
    }

    public String getZdxmbh() {
        return zdxmbh;
    }

    public String getZdxmmc() {
        return zdxmmc;
    }

    /**
     * Returns the same mutable Date object that was stored, or null when the row had no value.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public String getSfzyld() {
        return sfzyld;
    }

    public Date getBcazggsj() {
        return bcazggsj;
    }

    public Date getYggsj() {
        return yggsj;
    }

    public String getStscyj() {
        return stscyj;
    }

    /**
     * Setting the key before insert makes MyBatis-Plus keep it instead of generating a UUID;
     * changing it while the instance is in a hash-based collection breaks lookups there.
     */
    public void setPzzyxxId(String pzzyxxId) {
        this.pzzyxxId = pzzyxxId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    /**
     * Stores the BigDecimal as passed, with its own scale; new BigDecimal("5") here compares
     * unequal to 5.000000 loaded from the column.
     */
    public void setGdkkf(BigDecimal gdkkf) {
        this.gdkkf = gdkkf;
    }

    public void setHjydmj(BigDecimal hjydmj) {
        this.hjydmj = hjydmj;
    }

    public void setHjzygdmj(BigDecimal hjzygdmj) {
        this.hjzygdmj = hjzygdmj;
    }

    public void setHjzynydmj(BigDecimal hjzynydmj) {
        this.hjzynydmj = hjzynydmj;
    }

    public void setHjzyjbnt(BigDecimal hjzyjbnt) {
        this.hjzyjbnt = hjzyjbnt;
    }

    public void setJshdjtlb(String jshdjtlb) {
        this.jshdjtlb = jshdjtlb;
    }

    public void setJtqxjjsqk(String jtqxjjsqk) {
        this.jtqxjjsqk = jtqxjjsqk;
    }

    public void setPkdqxzq(String pkdqxzq) {
        this.pkdqxzq = pkdqxzq;
    }

    public void setQzgdmj(BigDecimal qzgdmj) {
        this.qzgdmj = qzgdmj;
    }

    public void setQznydmj(BigDecimal qznydmj) {
        this.qznydmj = qznydmj;
    }

    public void setQzwlydmj(BigDecimal qzwlydmj) {
        this.qzwlydmj = qzwlydmj;
    }

    /**
     * Keeps the caller's Date object, not a copy, so later changes the caller makes to that object
     * show up in this entity.
     */
    public void setSbrq(Date sbrq) {
        this.sbrq = sbrq;
    }

    public void setSffpzczcdq(String sffpzczcdq) {
        this.sffpzczcdq = sffpzczcdq;
    }

    public void setSfqxjzhzhcj(String sfqxjzhzhcj) {
        this.sfqxjzhzhcj = sfqxjzhzhcj;
    }

    public void setSfsjwfyd(String sfsjwfyd) {
        this.sfsjwfyd = sfsjwfyd;
    }

    public void setSfxffyss(String sfxffyss) {
        this.sfxffyss = sfxffyss;
    }

    public void setSfxxyd(String sfxxyd) {
        this.sfxxyd = sfxxyd;
    }

    public void setSlrq(Date slrq) {
        this.slrq = slrq;
    }

    public void setJjdw(String jjdw) {
        this.jjdw = jjdw;
    }

    public void setSxbwldsx(String sxbwldsx) {
        this.sxbwldsx = sxbwldsx;
    }

    public void setSxjnxzf(String sxjnxzf) {
        this.sxjnxzf = sxjnxzf;
    }

    public void setTbdwbh(String tbdwbh) {
        this.tbdwbh = tbdwbh;
    }

    public void setTbdwmc(String tbdwmc) {
        this.tbdwmc = tbdwmc;
    }

    public void setWfydsfcfdw(String wfydsfcfdw) {
        this.wfydsfcfdw = wfydsfcfdw;
    }

    public void setWfzygdmj(BigDecimal wfzygdmj) {
        this.wfzygdmj = wfzygdmj;
    }

    public void setWfzynydmj(BigDecimal wfzynydmj) {
        this.wfzynydmj = wfzynydmj;
    }

    public void setWfzywlydmj(BigDecimal wfzywlydmj) {
        this.wfzywlydmj = wfzywlydmj;
    }

    public void setWfzyxzjsydmj(BigDecimal wfzyxzjsydmj) {
        this.wfzyxzjsydmj = wfzyxzjsydmj;
    }

    public void setXmsfdg(String xmsfdg) {
        this.xmsfdg = xmsfdg;
    }

    public void setXxydwh(String xxydwh) {
        this.xxydwh = xxydwh;
    }

    public void setXzf(BigDecimal xzf) {
        this.xzf = xzf;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    /**
     * Passing null here and then updating clears the XZYDZMJ column because of its IGNORED
     * strategy, while setGdkkf(null) followed by an update leaves GDKKF unchanged under the
     * default strategy.
     */
    public void setXzydzmj(BigDecimal xzydzmj) {
        this.xzydzmj = xzydzmj;
    }

    public void setSplx(String splx) {
        this.splx = splx;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setJsxmfjlx(String jsxmfjlx) {
        this.jsxmfjlx = jsxmfjlx;
    }

    public void setZfslsj(Date zfslsj) {
        this.zfslsj = zfslsj;
    }

    public void setLdsxwh(String ldsxwh) {
        this.ldsxwh = ldsxwh;
    }

    public void setWfydclwh(String wfydclwh) {
        this.wfydclwh = wfydclwh;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setSjxzjsydmj(BigDecimal sjxzjsydmj) {
        this.sjxzjsydmj = sjxzjsydmj;
    }

    public void setSjnyd(BigDecimal sjnyd) {
        this.sjnyd = sjnyd;
    }

    public void setDjqzgd(BigDecimal djqzgd) {
        this.djqzgd = djqzgd;
    }

    public void setZjjhzbsm(String zjjhzbsm) {
        this.zjjhzbsm = zjjhzbsm;
    }

    public void setJdjsmsyyqk(String jdjsmsyyqk) {
        this.jdjsmsyyqk = jdjsmsyyqk;
    }

    public void setJsxmmc(String jsxmmc) {
        this.jsxmmc = jsxmmc;
    }

    public void setXmwz(String xmwz) {
        this.xmwz = xmwz;
    }

    public void setHyfldm(String hyfldm) {
        this.hyfldm = hyfldm;
    }

    public void setYdlx(String ydlx) {
        this.ydlx = ydlx;
    }

    public void setXmcj(String xmcj) {
        this.xmcj = xmcj;
    }

    public void setZdxmxh(String zdxmxh) {
        this.zdxmxh = zdxmxh;
    }

    public void setTdytdm(String tdytdm) {
        this.tdytdm = tdytdm;
    }

    public void setTdytmc(String tdytmc) {
        this.tdytmc = tdytmc;
    }

    public void setYwlb(String ywlb) {
        this.ywlb = ywlb;
    }

    public void setJsyddw(String jsyddw) {
        this.jsyddw = jsyddw;
    }

    public void setLrr(String lrr) {
        this.lrr = lrr;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setSfsf(String sfsf) {
        this.sfsf = sfsf;
    }

    public void setHdqk(String hdqk) {
        this.hdqk = hdqk;
    }

    public void setZjsjsj(Date zjsjsj) {
        this.zjsjsj = zjsjsj;
    }

    public void setStslwh(String stslwh) {
        this.stslwh = stslwh;
    }

    public void setSqwh(String sqwh) {
        this.sqwh = sqwh;
    }

    public void setZblx(String zblx) {
        this.zblx = zblx;
    }

    public void setJhbzlx(String jhbzlx) {
        this.jhbzlx = jhbzlx;
    }

    public void setZmjgy(BigDecimal zmjgy) {
        this.zmjgy = zmjgy;
    }

    public void setZmjjt(BigDecimal zmjjt) {
        this.zmjjt = zmjjt;
    }

    public void setXzjsydmj(BigDecimal xzjsydmj) {
        this.xzjsydmj = xzjsydmj;
    }

    public void setXzjsydnydmj(BigDecimal xzjsydnydmj) {
        this.xzjsydnydmj = xzjsydnydmj;
    }

    public void setXzjsydgdmj(BigDecimal xzjsydgdmj) {
        this.xzjsydgdmj = xzjsydgdmj;
    }

    public void setSfhj(String sfhj) {
        this.sfhj = sfhj;
    }

    public void setJsfwjb(String jsfwjb) {
        this.jsfwjb = jsfwjb;
    }

    public void setXzjsyd(BigDecimal xzjsyd) {
        this.xzjsyd = xzjsyd;
    }

    public void setJhzbsyjb(String jhzbsyjb) {
        this.jhzbsyjb = jhzbsyjb;
    }

    public void setJhzbzynd(String jhzbzynd) {
        this.jhzbzynd = jhzbzynd;
    }

    public void setDdxh(String ddxh) {
        this.ddxh = ddxh;
    }

    public void setQrxx(String qrxx) {
        this.qrxx = qrxx;
    }

    public void setDlmjqsqk(String dlmjqsqk) {
        this.dlmjqsqk = dlmjqsqk;
    }

    public void setZystbhhxmj(BigDecimal zystbhhxmj) {
        this.zystbhhxmj = zystbhhxmj;
    }

    public void setWfydmj(BigDecimal wfydmj) {
        this.wfydmj = wfydmj;
    }

    public void setQtygqk(String qtygqk) {
        this.qtygqk = qtygqk;
    }

    public void setZdxmbh(String zdxmbh) {
        this.zdxmbh = zdxmbh;
    }

    public void setZdxmmc(String zdxmmc) {
        this.zdxmmc = zdxmmc;
    }

    /**
     * Assigned only by callers; nothing in this class fills it on insert.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setSfzyld(String sfzyld) {
        this.sfzyld = sfzyld;
    }

    public void setBcazggsj(Date bcazggsj) {
        this.bcazggsj = bcazggsj;
    }

    public void setYggsj(Date yggsj) {
        this.yggsj = yggsj;
    }

    /**
     * The 500-character limit of STSCYJ is not checked here.
     */
    public void setStscyj(String stscyj) {
        this.stscyj = stscyj;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, without reading any field.
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false rather than
        // throwing.
        if (!(o instanceof ZzPzzyxx)) return false;
        final ZzPzzyxx other = (ZzPzzyxx) o;
        // Asks the other object whether it accepts this one; a subclass whose canEqual requires
        // its own type refuses a plain ZzPzzyxx, so equals stays symmetric in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pzzyxxId = this.getPzzyxxId();
        final Object other$pzzyxxId = other.getPzzyxxId();
        // A field pair matches when both are null or when equals on the non-null left value
        // returns true; the first mismatch returns false and later fields are not read. The key is
        // compared like any other field, so two copies of one row that differ in a single column
        // are unequal.
        if (this$pzzyxxId == null ? other$pzzyxxId != null : !this$pzzyxxId.equals(other$pzzyxxId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$xmbh = this.getXmbh();
        final Object other$xmbh = other.getXmbh();
        if (this$xmbh == null ? other$xmbh != null : !this$xmbh.equals(other$xmbh)) return false;
        final Object this$xmlx = this.getXmlx();
        final Object other$xmlx = other.getXmlx();
        if (this$xmlx == null ? other$xmlx != null : !this$xmlx.equals(other$xmlx)) return false;
        final Object this$gdkkf = this.getGdkkf();
        final Object other$gdkkf = other.getGdkkf();
        // BigDecimal.equals compares scale as well as value: 2.5 and 2.500000 are unequal here, so
        // an amount set in code may fail to match the same amount read from an 18,6 column until
        // both share one scale.
        if (this$gdkkf == null ? other$gdkkf != null : !this$gdkkf.equals(other$gdkkf)) return false;
        final Object this$hjydmj = this.getHjydmj();
        final Object other$hjydmj = other.getHjydmj();
        if (this$hjydmj == null ? other$hjydmj != null : !this$hjydmj.equals(other$hjydmj)) return false;
        final Object this$hjzygdmj = this.getHjzygdmj();
        final Object other$hjzygdmj = other.getHjzygdmj();
        if (this$hjzygdmj == null ? other$hjzygdmj != null : !this$hjzygdmj.equals(other$hjzygdmj)) return false;
        final Object this$hjzynydmj = this.getHjzynydmj();
        final Object other$hjzynydmj = other.getHjzynydmj();
        if (this$hjzynydmj == null ? other$hjzynydmj != null : !this$hjzynydmj.equals(other$hjzynydmj)) return false;
        final Object this$hjzyjbnt = this.getHjzyjbnt();
        final Object other$hjzyjbnt = other.getHjzyjbnt();
        if (this$hjzyjbnt == null ? other$hjzyjbnt != null : !this$hjzyjbnt.equals(other$hjzyjbnt)) return false;
        final Object this$jshdjtlb = this.getJshdjtlb();
        final Object other$jshdjtlb = other.getJshdjtlb();
        if (this$jshdjtlb == null ? other$jshdjtlb != null : !this$jshdjtlb.equals(other$jshdjtlb)) return false;
        final Object this$jtqxjjsqk = this.getJtqxjjsqk();
        final Object other$jtqxjjsqk = other.getJtqxjjsqk();
        if (this$jtqxjjsqk == null ? other$jtqxjjsqk != null : !this$jtqxjjsqk.equals(other$jtqxjjsqk)) return false;
        final Object this$pkdqxzq = this.getPkdqxzq();
        final Object other$pkdqxzq = other.getPkdqxzq();
        if (this$pkdqxzq == null ? other$pkdqxzq != null : !this$pkdqxzq.equals(other$pkdqxzq)) return false;
        final Object this$qzgdmj = this.getQzgdmj();
        final Object other$qzgdmj = other.getQzgdmj();
        if (this$qzgdmj == null ? other$qzgdmj != null : !this$qzgdmj.equals(other$qzgdmj)) return false;
        final Object this$qznydmj = this.getQznydmj();
        final Object other$qznydmj = other.getQznydmj();
        if (this$qznydmj == null ? other$qznydmj != null : !this$qznydmj.equals(other$qznydmj)) return false;
        final Object this$qzwlydmj = this.getQzwlydmj();
        final Object other$qzwlydmj = other.getQzwlydmj();
        if (this$qzwlydmj == null ? other$qzwlydmj != null : !this$qzwlydmj.equals(other$qzwlydmj)) return false;
        final Object this$sbrq = this.getSbrq();
        final Object other$sbrq = other.getSbrq();
        // Date.equals compares exact millisecond values, so two dates on the same day with
        // different times make the objects unequal.
        if (this$sbrq == null ? other$sbrq != null : !this$sbrq.equals(other$sbrq)) return false;
        final Object this$sffpzczcdq = this.getSffpzczcdq();
        final Object other$sffpzczcdq = other.getSffpzczcdq();
        // A null flag and an empty-string flag are treated as different values here.
        if (this$sffpzczcdq == null ? other$sffpzczcdq != null : !this$sffpzczcdq.equals(other$sffpzczcdq))
            return false;
        final Object this$sfqxjzhzhcj = this.getSfqxjzhzhcj();
        final Object other$sfqxjzhzhcj = other.getSfqxjzhzhcj();
        if (this$sfqxjzhzhcj == null ? other$sfqxjzhzhcj != null : !this$sfqxjzhzhcj.equals(other$sfqxjzhzhcj))
            return false;
        final Object this$sfsjwfyd = this.getSfsjwfyd();
        final Object other$sfsjwfyd = other.getSfsjwfyd();
        if (this$sfsjwfyd == null ? other$sfsjwfyd != null : !this$sfsjwfyd.equals(other$sfsjwfyd)) return false;
        final Object this$sfxffyss = this.getSfxffyss();
        final Object other$sfxffyss = other.getSfxffyss();
        if (this$sfxffyss == null ? other$sfxffyss != null : !this$sfxffyss.equals(other$sfxffyss)) return false;
        final Object this$sfxxyd = this.getSfxxyd();
        final Object other$sfxxyd = other.getSfxxyd();
        if (this$sfxxyd == null ? other$sfxxyd != null : !this$sfxxyd.equals(other$sfxxyd)) return false;
        final Object this$slrq = this.getSlrq();
        final Object other$slrq = other.getSlrq();
        if (this$slrq == null ? other$slrq != null : !this$slrq.equals(other$slrq)) return false;
        final Object this$jjdw = this.getJjdw();
        final Object other$jjdw = other.getJjdw();
        if (this$jjdw == null ? other$jjdw != null : !this$jjdw.equals(other$jjdw)) return false;
        final Object this$sxbwldsx = this.getSxbwldsx();
        final Object other$sxbwldsx = other.getSxbwldsx();
        if (this$sxbwldsx == null ? other$sxbwldsx != null : !this$sxbwldsx.equals(other$sxbwldsx)) return false;
        final Object this$sxjnxzf = this.getSxjnxzf();
        final Object other$sxjnxzf = other.getSxjnxzf();
        if (this$sxjnxzf == null ? other$sxjnxzf != null : !this$sxjnxzf.equals(other$sxjnxzf)) return false;
        final Object this$tbdwbh = this.getTbdwbh();
        final Object other$tbdwbh = other.getTbdwbh();
        if (this$tbdwbh == null ? other$tbdwbh != null : !this$tbdwbh.equals(other$tbdwbh)) return false;
        final Object this$tbdwmc = this.getTbdwmc();
        final Object other$tbdwmc = other.getTbdwmc();
        if (this$tbdwmc == null ? other$tbdwmc != null : !this$tbdwmc.equals(other$tbdwmc)) return false;
        final Object this$wfydsfcfdw = this.getWfydsfcfdw();
        final Object other$wfydsfcfdw = other.getWfydsfcfdw();
        if (this$wfydsfcfdw == null ? other$wfydsfcfdw != null : !this$wfydsfcfdw.equals(other$wfydsfcfdw))
            return false;
        final Object this$wfzygdmj = this.getWfzygdmj();
        final Object other$wfzygdmj = other.getWfzygdmj();
        if (this$wfzygdmj == null ? other$wfzygdmj != null : !this$wfzygdmj.equals(other$wfzygdmj)) return false;
        final Object this$wfzynydmj = this.getWfzynydmj();
        final Object other$wfzynydmj = other.getWfzynydmj();
        if (this$wfzynydmj == null ? other$wfzynydmj != null : !this$wfzynydmj.equals(other$wfzynydmj)) return false;
        final Object this$wfzywlydmj = this.getWfzywlydmj();
        final Object other$wfzywlydmj = other.getWfzywlydmj();
        if (this$wfzywlydmj == null ? other$wfzywlydmj != null : !this$wfzywlydmj.equals(other$wfzywlydmj))
            return false;
        final Object this$wfzyxzjsydmj = this.getWfzyxzjsydmj();
        final Object other$wfzyxzjsydmj = other.getWfzyxzjsydmj();
        if (this$wfzyxzjsydmj == null ? other$wfzyxzjsydmj != null : !this$wfzyxzjsydmj.equals(other$wfzyxzjsydmj))
            return false;
        final Object this$xmsfdg = this.getXmsfdg();
        final Object other$xmsfdg = other.getXmsfdg();
        if (this$xmsfdg == null ? other$xmsfdg != null : !this$xmsfdg.equals(other$xmsfdg)) return false;
        final Object this$xxydwh = this.getXxydwh();
        final Object other$xxydwh = other.getXxydwh();
        if (this$xxydwh == null ? other$xxydwh != null : !this$xxydwh.equals(other$xxydwh)) return false;
        final Object this$xzf = this.getXzf();
        final Object other$xzf = other.getXzf();
        if (this$xzf == null ? other$xzf != null : !this$xzf.equals(other$xzf)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$xzydzmj = this.getXzydzmj();
        final Object other$xzydzmj = other.getXzydzmj();
        if (this$xzydzmj == null ? other$xzydzmj != null : !this$xzydzmj.equals(other$xzydzmj)) return false;
        final Object this$splx = this.getSplx();
        final Object other$splx = other.getSplx();
        if (this$splx == null ? other$splx != null : !this$splx.equals(other$splx)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$jsxmfjlx = this.getJsxmfjlx();
        final Object other$jsxmfjlx = other.getJsxmfjlx();
        if (this$jsxmfjlx == null ? other$jsxmfjlx != null : !this$jsxmfjlx.equals(other$jsxmfjlx)) return false;
        final Object this$zfslsj = this.getZfslsj();
        final Object other$zfslsj = other.getZfslsj();
        if (this$zfslsj == null ? other$zfslsj != null : !this$zfslsj.equals(other$zfslsj)) return false;
        final Object this$ldsxwh = this.getLdsxwh();
        final Object other$ldsxwh = other.getLdsxwh();
        if (this$ldsxwh == null ? other$ldsxwh != null : !this$ldsxwh.equals(other$ldsxwh)) return false;
        final Object this$wfydclwh = this.getWfydclwh();
        final Object other$wfydclwh = other.getWfydclwh();
        if (this$wfydclwh == null ? other$wfydclwh != null : !this$wfydclwh.equals(other$wfydclwh)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$sjxzjsydmj = this.getSjxzjsydmj();
        final Object other$sjxzjsydmj = other.getSjxzjsydmj();
        if (this$sjxzjsydmj == null ? other$sjxzjsydmj != null : !this$sjxzjsydmj.equals(other$sjxzjsydmj))
            return false;
        final Object this$sjnyd = this.getSjnyd();
        final Object other$sjnyd = other.getSjnyd();
        if (this$sjnyd == null ? other$sjnyd != null : !this$sjnyd.equals(other$sjnyd)) return false;
        final Object this$djqzgd = this.getDjqzgd();
        final Object other$djqzgd = other.getDjqzgd();
        if (this$djqzgd == null ? other$djqzgd != null : !this$djqzgd.equals(other$djqzgd)) return false;
        final Object this$zjjhzbsm = this.getZjjhzbsm();
        final Object other$zjjhzbsm = other.getZjjhzbsm();
        if (this$zjjhzbsm == null ? other$zjjhzbsm != null : !this$zjjhzbsm.equals(other$zjjhzbsm)) return false;
        final Object this$jdjsmsyyqk = this.getJdjsmsyyqk();
        final Object other$jdjsmsyyqk = other.getJdjsmsyyqk();
        if (this$jdjsmsyyqk == null ? other$jdjsmsyyqk != null : !this$jdjsmsyyqk.equals(other$jdjsmsyyqk))
            return false;
        final Object this$jsxmmc = this.getJsxmmc();
        final Object other$jsxmmc = other.getJsxmmc();
        if (this$jsxmmc == null ? other$jsxmmc != null : !this$jsxmmc.equals(other$jsxmmc)) return false;
        final Object this$xmwz = this.getXmwz();
        final Object other$xmwz = other.getXmwz();
        if (this$xmwz == null ? other$xmwz != null : !this$xmwz.equals(other$xmwz)) return false;
        final Object this$hyfldm = this.getHyfldm();
        final Object other$hyfldm = other.getHyfldm();
        if (this$hyfldm == null ? other$hyfldm != null : !this$hyfldm.equals(other$hyfldm)) return false;
        final Object this$ydlx = this.getYdlx();
        final Object other$ydlx = other.getYdlx();
        if (this$ydlx == null ? other$ydlx != null : !this$ydlx.equals(other$ydlx)) return false;
        final Object this$xmcj = this.getXmcj();
        final Object other$xmcj = other.getXmcj();
        if (this$xmcj == null ? other$xmcj != null : !this$xmcj.equals(other$xmcj)) return false;
        final Object this$zdxmxh = this.getZdxmxh();
        final Object other$zdxmxh = other.getZdxmxh();
        if (this$zdxmxh == null ? other$zdxmxh != null : !this$zdxmxh.equals(other$zdxmxh)) return false;
        final Object this$tdytdm = this.getTdytdm();
        final Object other$tdytdm = other.getTdytdm();
        if (this$tdytdm == null ? other$tdytdm != null : !this$tdytdm.equals(other$tdytdm)) return false;
        final Object this$tdytmc = this.getTdytmc();
        final Object other$tdytmc = other.getTdytmc();
        if (this$tdytmc == null ? other$tdytmc != null : !this$tdytmc.equals(other$tdytmc)) return false;
        final Object this$ywlb = this.getYwlb();
        final Object other$ywlb = other.getYwlb();
        if (this$ywlb == null ? other$ywlb != null : !this$ywlb.equals(other$ywlb)) return false;
        final Object this$jsyddw = this.getJsyddw();
        final Object other$jsyddw = other.getJsyddw();
        if (this$jsyddw == null ? other$jsyddw != null : !this$jsyddw.equals(other$jsyddw)) return false;
        final Object this$lrr = this.getLrr();
        final Object other$lrr = other.getLrr();
        if (this$lrr == null ? other$lrr != null : !this$lrr.equals(other$lrr)) return false;
        final Object this$lxdh = this.getLxdh();
        final Object other$lxdh = other.getLxdh();
        if (this$lxdh == null ? other$lxdh != null : !this$lxdh.equals(other$lxdh)) return false;
        final Object this$sfsf = this.getSfsf();
        final Object other$sfsf = other.getSfsf();
        if (this$sfsf == null ? other$sfsf != null : !this$sfsf.equals(other$sfsf)) return false;
        final Object this$hdqk = this.getHdqk();
        final Object other$hdqk = other.getHdqk();
        if (this$hdqk == null ? other$hdqk != null : !this$hdqk.equals(other$hdqk)) return false;
        final Object this$zjsjsj = this.getZjsjsj();
        final Object other$zjsjsj = other.getZjsjsj();
        if (this$zjsjsj == null ? other$zjsjsj != null : !this$zjsjsj.equals(other$zjsjsj)) return false;
        final Object this$stslwh = this.getStslwh();
        final Object other$stslwh = other.getStslwh();
        if (this$stslwh == null ? other$stslwh != null : !this$stslwh.equals(other$stslwh)) return false;
        final Object this$sqwh = this.getSqwh();
        final Object other$sqwh = other.getSqwh();
        if (this$sqwh == null ? other$sqwh != null : !this$sqwh.equals(other$sqwh)) return false;
        final Object this$zblx = this.getZblx();
        final Object other$zblx = other.getZblx();
        if (this$zblx == null ? other$zblx != null : !this$zblx.equals(other$zblx)) return false;
        final Object this$jhbzlx = this.getJhbzlx();
        final Object other$jhbzlx = other.getJhbzlx();
        if (this$jhbzlx == null ? other$jhbzlx != null : !this$jhbzlx.equals(other$jhbzlx)) return false;
        final Object this$zmjgy = this.getZmjgy();
        final Object other$zmjgy = other.getZmjgy();
        if (this$zmjgy == null ? other$zmjgy != null : !this$zmjgy.equals(other$zmjgy)) return false;
        final Object this$zmjjt = this.getZmjjt();
        final Object other$zmjjt = other.getZmjjt();
        if (this$zmjjt == null ? other$zmjjt != null : !this$zmjjt.equals(other$zmjjt)) return false;
        final Object this$xzjsydmj = this.getXzjsydmj();
        final Object other$xzjsydmj = other.getXzjsydmj();
        if (this$xzjsydmj == null ? other$xzjsydmj != null : !this$xzjsydmj.equals(other$xzjsydmj)) return false;
        final Object this$xzjsydnydmj = this.getXzjsydnydmj();
        final Object other$xzjsydnydmj = other.getXzjsydnydmj();
        if (this$xzjsydnydmj == null ? other$xzjsydnydmj != null : !this$xzjsydnydmj.equals(other$xzjsydnydmj))
            return false;
        final Object this$xzjsydgdmj = this.getXzjsydgdmj();
        final Object other$xzjsydgdmj = other.getXzjsydgdmj();
        if (this$xzjsydgdmj == null ? other$xzjsydgdmj != null : !this$xzjsydgdmj.equals(other$xzjsydgdmj))
            return false;
        final Object this$sfhj = this.getSfhj();
        final Object other$sfhj = other.getSfhj();
        if (this$sfhj == null ? other$sfhj != null : !this$sfhj.equals(other$sfhj)) return false;
        final Object this$jsfwjb = this.getJsfwjb();
        final Object other$jsfwjb = other.getJsfwjb();
        if (this$jsfwjb == null ? other$jsfwjb != null : !this$jsfwjb.equals(other$jsfwjb)) return false;
        final Object this$xzjsyd = this.getXzjsyd();
        final Object other$xzjsyd = other.getXzjsyd();
        if (this$xzjsyd == null ? other$xzjsyd != null : !this$xzjsyd.equals(other$xzjsyd)) return false;
        final Object this$jhzbsyjb = this.getJhzbsyjb();
        final Object other$jhzbsyjb = other.getJhzbsyjb();
        if (this$jhzbsyjb == null ? other$jhzbsyjb != null : !this$jhzbsyjb.equals(other$jhzbsyjb)) return false;
        final Object this$jhzbzynd = this.getJhzbzynd();
        final Object other$jhzbzynd = other.getJhzbzynd();
        if (this$jhzbzynd == null ? other$jhzbzynd != null : !this$jhzbzynd.equals(other$jhzbzynd)) return false;
        final Object this$ddxh = this.getDdxh();
        final Object other$ddxh = other.getDdxh();
        if (this$ddxh == null ? other$ddxh != null : !this$ddxh.equals(other$ddxh)) return false;
        final Object this$qrxx = this.getQrxx();
        final Object other$qrxx = other.getQrxx();
        if (this$qrxx == null ? other$qrxx != null : !this$qrxx.equals(other$qrxx)) return false;
        final Object this$dlmjqsqk = this.getDlmjqsqk();
        final Object other$dlmjqsqk = other.getDlmjqsqk();
        if (this$dlmjqsqk == null ? other$dlmjqsqk != null : !this$dlmjqsqk.equals(other$dlmjqsqk)) return false;
        final Object this$zystbhhxmj = this.getZystbhhxmj();
        final Object other$zystbhhxmj = other.getZystbhhxmj();
        if (this$zystbhhxmj == null ? other$zystbhhxmj != null : !this$zystbhhxmj.equals(other$zystbhhxmj))
            return false;
        final Object this$wfydmj = this.getWfydmj();
        final Object other$wfydmj = other.getWfydmj();
        if (this$wfydmj == null ? other$wfydmj != null : !this$wfydmj.equals(other$wfydmj)) return false;
        final Object this$qtygqk = this.getQtygqk();
        final Object other$qtygqk = other.getQtygqk();
        if (this$qtygqk == null ? other$qtygqk != null : !this$qtygqk.equals(other$qtygqk)) return false;
        final Object this$zdxmbh = this.getZdxmbh();
        final Object other$zdxmbh = other.getZdxmbh();
        if (this$zdxmbh == null ? other$zdxmbh != null : !this$zdxmbh.equals(other$zdxmbh)) return false;
        final Object this$zdxmmc = this.getZdxmmc();
        final Object other$zdxmmc = other.getZdxmmc();
        if (this$zdxmmc == null ? other$zdxmmc != null : !this$zdxmmc.equals(other$zdxmmc)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$sfzyld = this.getSfzyld();
        final Object other$sfzyld = other.getSfzyld();
        if (this$sfzyld == null ? other$sfzyld != null : !this$sfzyld.equals(other$sfzyld)) return false;
        final Object this$bcazggsj = this.getBcazggsj();
        final Object other$bcazggsj = other.getBcazggsj();
        if (this$bcazggsj == null ? other$bcazggsj != null : !this$bcazggsj.equals(other$bcazggsj)) return false;
        final Object this$yggsj = this.getYggsj();
        final Object other$yggsj = other.getYggsj();
        if (this$yggsj == null ? other$yggsj != null : !this$yggsj.equals(other$yggsj)) return false;
        final Object this$stscyj = this.getStscyj();
        final Object other$stscyj = other.getStscyj();
        if (this$stscyj == null ? other$stscyj != null : !this$stscyj.equals(other$stscyj)) return false;
        // Reached only after every field pair has matched.
        return true;
    }

    /**
     * Returns true for any instance of this class or a subclass; a subclass that adds state
     * overrides it to check for its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ZzPzzyxx;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 when the
        // field is null.
        final int PRIME = 59;
        // Seed value. With every field null, the result is 1*59+43 = 102 after the key and
        // 102*59+43 = 6061 after PROID; later steps overflow int and wrap silently, which is
        // expected.
        int result = 1;
        final Object $pzzyxxId = this.getPzzyxxId();
        // The same fields as equals, in the same order, so objects that are equal always produce
        // the same hash code.
        result = result * PRIME + ($pzzyxxId == null ? 43 : $pzzyxxId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $xmbh = this.getXmbh();
        result = result * PRIME + ($xmbh == null ? 43 : $xmbh.hashCode());
        final Object $xmlx = this.getXmlx();
        result = result * PRIME + ($xmlx == null ? 43 : $xmlx.hashCode());
        final Object $gdkkf = this.getGdkkf();
        // BigDecimal.hashCode also depends on scale, matching the scale-sensitive equals above.
        result = result * PRIME + ($gdkkf == null ? 43 : $gdkkf.hashCode());
        final Object $hjydmj = this.getHjydmj();
        result = result * PRIME + ($hjydmj == null ? 43 : $hjydmj.hashCode());
        final Object $hjzygdmj = this.getHjzygdmj();
        result = result * PRIME + ($hjzygdmj == null ? 43 : $hjzygdmj.hashCode());
        final Object $hjzynydmj = this.getHjzynydmj();
        result = result * PRIME + ($hjzynydmj == null ? 43 : $hjzynydmj.hashCode());
        final Object $hjzyjbnt = this.getHjzyjbnt();
        result = result * PRIME + ($hjzyjbnt == null ? 43 : $hjzyjbnt.hashCode());
        final Object $jshdjtlb = this.getJshdjtlb();
        result = result * PRIME + ($jshdjtlb == null ? 43 : $jshdjtlb.hashCode());
        final Object $jtqxjjsqk = this.getJtqxjjsqk();
        result = result * PRIME + ($jtqxjjsqk == null ? 43 : $jtqxjjsqk.hashCode());
        final Object $pkdqxzq = this.getPkdqxzq();
        result = result * PRIME + ($pkdqxzq == null ? 43 : $pkdqxzq.hashCode());
        final Object $qzgdmj = this.getQzgdmj();
        result = result * PRIME + ($qzgdmj == null ? 43 : $qzgdmj.hashCode());
        final Object $qznydmj = this.getQznydmj();
        result = result * PRIME + ($qznydmj == null ? 43 : $qznydmj.hashCode());
        final Object $qzwlydmj = this.getQzwlydmj();
        result = result * PRIME + ($qzwlydmj == null ? 43 : $qzwlydmj.hashCode());
        final Object $sbrq = this.getSbrq();
        result = result * PRIME + ($sbrq == null ? 43 : $sbrq.hashCode());
        final Object $sffpzczcdq = this.getSffpzczcdq();
        result = result * PRIME + ($sffpzczcdq == null ? 43 : $sffpzczcdq.hashCode());
        final Object $sfqxjzhzhcj = this.getSfqxjzhzhcj();
        result = result * PRIME + ($sfqxjzhzhcj == null ? 43 : $sfqxjzhzhcj.hashCode());
        final Object $sfsjwfyd = this.getSfsjwfyd();
        result = result * PRIME + ($sfsjwfyd == null ? 43 : $sfsjwfyd.hashCode());
        final Object $sfxffyss = this.getSfxffyss();
        result = result * PRIME + ($sfxffyss == null ? 43 : $sfxffyss.hashCode());
        final Object $sfxxyd = this.getSfxxyd();
        result = result * PRIME + ($sfxxyd == null ? 43 : $sfxxyd.hashCode());
        final Object $slrq = this.getSlrq();
        // Date.hashCode derives from the millisecond value, so two dates on the same day at
        // different times usually hash differently.
        result = result * PRIME + ($slrq == null ? 43 : $slrq.hashCode());
        final Object $jjdw = this.getJjdw();
        result = result * PRIME + ($jjdw == null ? 43 : $jjdw.hashCode());
        final Object $sxbwldsx = this.getSxbwldsx();
        result = result * PRIME + ($sxbwldsx == null ? 43 : $sxbwldsx.hashCode());
        final Object $sxjnxzf = this.getSxjnxzf();
        result = result * PRIME + ($sxjnxzf == null ? 43 : $sxjnxzf.hashCode());
        final Object $tbdwbh = this.getTbdwbh();
        result = result * PRIME + ($tbdwbh == null ? 43 : $tbdwbh.hashCode());
        final Object $tbdwmc = this.getTbdwmc();
        result = result * PRIME + ($tbdwmc == null ? 43 : $tbdwmc.hashCode());
        final Object $wfydsfcfdw = this.getWfydsfcfdw();
        result = result * PRIME + ($wfydsfcfdw == null ? 43 : $wfydsfcfdw.hashCode());
        final Object $wfzygdmj = this.getWfzygdmj();
        result = result * PRIME + ($wfzygdmj == null ? 43 : $wfzygdmj.hashCode());
        final Object $wfzynydmj = this.getWfzynydmj();
        result = result * PRIME + ($wfzynydmj == null ? 43 : $wfzynydmj.hashCode());
        final Object $wfzywlydmj = this.getWfzywlydmj();
        result = result * PRIME + ($wfzywlydmj == null ? 43 : $wfzywlydmj.hashCode());
        final Object $wfzyxzjsydmj = this.getWfzyxzjsydmj();
        result = result * PRIME + ($wfzyxzjsydmj == null ? 43 : $wfzyxzjsydmj.hashCode());
        final Object $xmsfdg = this.getXmsfdg();
        result = result * PRIME + ($xmsfdg == null ? 43 : $xmsfdg.hashCode());
        final Object $xxydwh = this.getXxydwh();
        result = result * PRIME + ($xxydwh == null ? 43 : $xxydwh.hashCode());
        final Object $xzf = this.getXzf();
        result = result * PRIME + ($xzf == null ? 43 : $xzf.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $xzydzmj = this.getXzydzmj();
        result = result * PRIME + ($xzydzmj == null ? 43 : $xzydzmj.hashCode());
        final Object $splx = this.getSplx();
        result = result * PRIME + ($splx == null ? 43 : $splx.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $jsxmfjlx = this.getJsxmfjlx();
        result = result * PRIME + ($jsxmfjlx == null ? 43 : $jsxmfjlx.hashCode());
        final Object $zfslsj = this.getZfslsj();
        result = result * PRIME + ($zfslsj == null ? 43 : $zfslsj.hashCode());
        final Object $ldsxwh = this.getLdsxwh();
        result = result * PRIME + ($ldsxwh == null ? 43 : $ldsxwh.hashCode());
        final Object $wfydclwh = this.getWfydclwh();
        result = result * PRIME + ($wfydclwh == null ? 43 : $wfydclwh.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $sjxzjsydmj = this.getSjxzjsydmj();
        result = result * PRIME + ($sjxzjsydmj == null ? 43 : $sjxzjsydmj.hashCode());
        final Object $sjnyd = this.getSjnyd();
        result = result * PRIME + ($sjnyd == null ? 43 : $sjnyd.hashCode());
        final Object $djqzgd = this.getDjqzgd();
        result = result * PRIME + ($djqzgd == null ? 43 : $djqzgd.hashCode());
        final Object $zjjhzbsm = this.getZjjhzbsm();
        result = result * PRIME + ($zjjhzbsm == null ? 43 : $zjjhzbsm.hashCode());
        final Object $jdjsmsyyqk = this.getJdjsmsyyqk();
        result = result * PRIME + ($jdjsmsyyqk == null ? 43 : $jdjsmsyyqk.hashCode());
        final Object $jsxmmc = this.getJsxmmc();
        result = result * PRIME + ($jsxmmc == null ? 43 : $jsxmmc.hashCode());
        final Object $xmwz = this.getXmwz();
        result = result * PRIME + ($xmwz == null ? 43 : $xmwz.hashCode());
        final Object $hyfldm = this.getHyfldm();
        result = result * PRIME + ($hyfldm == null ? 43 : $hyfldm.hashCode());
        final Object $ydlx = this.getYdlx();
        result = result * PRIME + ($ydlx == null ? 43 : $ydlx.hashCode());
        final Object $xmcj = this.getXmcj();
        result = result * PRIME + ($xmcj == null ? 43 : $xmcj.hashCode());
        final Object $zdxmxh = this.getZdxmxh();
        result = result * PRIME + ($zdxmxh == null ? 43 : $zdxmxh.hashCode());
        final Object $tdytdm = this.getTdytdm();
        result = result * PRIME + ($tdytdm == null ? 43 : $tdytdm.hashCode());
        final Object $tdytmc = this.getTdytmc();
        result = result * PRIME + ($tdytmc == null ? 43 : $tdytmc.hashCode());
        final Object $ywlb = this.getYwlb();
        result = result * PRIME + ($ywlb == null ? 43 : $ywlb.hashCode());
        final Object $jsyddw = this.getJsyddw();
        result = result * PRIME + ($jsyddw == null ? 43 : $jsyddw.hashCode());
        final Object $lrr = this.getLrr();
        result = result * PRIME + ($lrr == null ? 43 : $lrr.hashCode());
        final Object $lxdh = this.getLxdh();
        result = result * PRIME + ($lxdh == null ? 43 : $lxdh.hashCode());
        final Object $sfsf = this.getSfsf();
        result = result * PRIME + ($sfsf == null ? 43 : $sfsf.hashCode());
        final Object $hdqk = this.getHdqk();
        result = result * PRIME + ($hdqk == null ? 43 : $hdqk.hashCode());
        final Object $zjsjsj = this.getZjsjsj();
        result = result * PRIME + ($zjsjsj == null ? 43 : $zjsjsj.hashCode());
        final Object $stslwh = this.getStslwh();
        result = result * PRIME + ($stslwh == null ? 43 : $stslwh.hashCode());
        final Object $sqwh = this.getSqwh();
        result = result * PRIME + ($sqwh == null ? 43 : $sqwh.hashCode());
        final Object $zblx = this.getZblx();
        result = result * PRIME + ($zblx == null ? 43 : $zblx.hashCode());
        final Object $jhbzlx = this.getJhbzlx();
        result = result * PRIME + ($jhbzlx == null ? 43 : $jhbzlx.hashCode());
        final Object $zmjgy = this.getZmjgy();
        result = result * PRIME + ($zmjgy == null ? 43 : $zmjgy.hashCode());
        final Object $zmjjt = this.getZmjjt();
        result = result * PRIME + ($zmjjt == null ? 43 : $zmjjt.hashCode());
        final Object $xzjsydmj = this.getXzjsydmj();
        result = result * PRIME + ($xzjsydmj == null ? 43 : $xzjsydmj.hashCode());
        final Object $xzjsydnydmj = this.getXzjsydnydmj();
        result = result * PRIME + ($xzjsydnydmj == null ? 43 : $xzjsydnydmj.hashCode());
        final Object $xzjsydgdmj = this.getXzjsydgdmj();
        result = result * PRIME + ($xzjsydgdmj == null ? 43 : $xzjsydgdmj.hashCode());
        final Object $sfhj = this.getSfhj();
        result = result * PRIME + ($sfhj == null ? 43 : $sfhj.hashCode());
        final Object $jsfwjb = this.getJsfwjb();
        result = result * PRIME + ($jsfwjb == null ? 43 : $jsfwjb.hashCode());
        final Object $xzjsyd = this.getXzjsyd();
        result = result * PRIME + ($xzjsyd == null ? 43 : $xzjsyd.hashCode());
        final Object $jhzbsyjb = this.getJhzbsyjb();
        result = result * PRIME + ($jhzbsyjb == null ? 43 : $jhzbsyjb.hashCode());
        final Object $jhzbzynd = this.getJhzbzynd();
        result = result * PRIME + ($jhzbzynd == null ? 43 : $jhzbzynd.hashCode());
        final Object $ddxh = this.getDdxh();
        result = result * PRIME + ($ddxh == null ? 43 : $ddxh.hashCode());
        final Object $qrxx = this.getQrxx();
        result = result * PRIME + ($qrxx == null ? 43 : $qrxx.hashCode());
        final Object $dlmjqsqk = this.getDlmjqsqk();
        result = result * PRIME + ($dlmjqsqk == null ? 43 : $dlmjqsqk.hashCode());
        final Object $zystbhhxmj = this.getZystbhhxmj();
        result = result * PRIME + ($zystbhhxmj == null ? 43 : $zystbhhxmj.hashCode());
        final Object $wfydmj = this.getWfydmj();
        result = result * PRIME + ($wfydmj == null ? 43 : $wfydmj.hashCode());
        final Object $qtygqk = this.getQtygqk();
        result = result * PRIME + ($qtygqk == null ? 43 : $qtygqk.hashCode());
        final Object $zdxmbh = this.getZdxmbh();
        result = result * PRIME + ($zdxmbh == null ? 43 : $zdxmbh.hashCode());
        final Object $zdxmmc = this.getZdxmmc();
        result = result * PRIME + ($zdxmmc == null ? 43 : $zdxmmc.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $sfzyld = this.getSfzyld();
        result = result * PRIME + ($sfzyld == null ? 43 : $sfzyld.hashCode());
        final Object $bcazggsj = this.getBcazggsj();
        result = result * PRIME + ($bcazggsj == null ? 43 : $bcazggsj.hashCode());
        final Object $yggsj = this.getYggsj();
        result = result * PRIME + ($yggsj == null ? 43 : $yggsj.hashCode());
        final Object $stscyj = this.getStscyj();
        result = result * PRIME + ($stscyj == null ? 43 : $stscyj.hashCode());
        // The value depends on every mutable field, so changing any field while the instance is a
        // HashMap key or a HashSet element leaves it unfindable there.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order through the getters; a null prints as
        // "null", a Date prints through Date.toString in the JVM default time zone, and a
        // BigDecimal prints with its own scale, such as 1.500000 for a value read from an 18,6
        // column.
        return "ZzPzzyxx(pzzyxxId=" + this.getPzzyxxId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", xmbh=" + this.getXmbh() + ", xmlx=" + this.getXmlx() + ", gdkkf=" + this.getGdkkf() + ", hjydmj=" + this.getHjydmj() + ", hjzygdmj=" + this.getHjzygdmj() + ", hjzynydmj=" + this.getHjzynydmj() + ", hjzyjbnt=" + this.getHjzyjbnt() + ", jshdjtlb=" + this.getJshdjtlb() + ", jtqxjjsqk=" + this.getJtqxjjsqk() + ", pkdqxzq=" + this.getPkdqxzq() + ", qzgdmj=" + this.getQzgdmj() + ", qznydmj=" + this.getQznydmj() + ", qzwlydmj=" + this.getQzwlydmj() + ", sbrq=" + this.getSbrq() + ", sffpzczcdq=" + this.getSffpzczcdq() + ", sfqxjzhzhcj=" + this.getSfqxjzhzhcj() + ", sfsjwfyd=" + this.getSfsjwfyd() + ", sfxffyss=" + this.getSfxffyss() + ", sfxxyd=" + this.getSfxxyd() + ", slrq=" + this.getSlrq() + ", jjdw=" + this.getJjdw() + ", sxbwldsx=" + this.getSxbwldsx() + ", sxjnxzf=" + this.getSxjnxzf() + ", tbdwbh=" + this.getTbdwbh() + ", tbdwmc=" + this.getTbdwmc() + ", wfydsfcfdw=" + this.getWfydsfcfdw() + ", wfzygdmj=" + this.getWfzygdmj() + ", wfzynydmj=" + this.getWfzynydmj() + ", wfzywlydmj=" + this.getWfzywlydmj() + ", wfzyxzjsydmj=" + this.getWfzyxzjsydmj() + ", xmsfdg=" + this.getXmsfdg() + ", xxydwh=" + this.getXxydwh() + ", xzf=" + this.getXzf() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", xzydzmj=" + this.getXzydzmj() + ", splx=" + this.getSplx() + ", ysdm=" + this.getYsdm() + ", jsxmfjlx=" + this.getJsxmfjlx() + ", zfslsj=" + this.getZfslsj() + ", ldsxwh=" + this.getLdsxwh() + ", wfydclwh=" + this.getWfydclwh() + ", bz=" + this.getBz() + ", sjxzjsydmj=" + this.getSjxzjsydmj() + ", sjnyd=" + this.getSjnyd() + ", djqzgd=" + this.getDjqzgd() + ", zjjhzbsm=" + this.getZjjhzbsm() + ", jdjsmsyyqk=" + this.getJdjsmsyyqk() + ", jsxmmc=" + this.getJsxmmc() + ", xmwz=" + this.getXmwz() + ", hyfldm=" + this.getHyfldm() + ", ydlx=" + this.getYdlx() + ", xmcj=" + this.getXmcj() + ", zdxmxh=" + this.getZdxmxh() + ", tdytdm=" + this.getTdytdm() + ", tdytmc=" + this.getTdytmc() + ", ywlb=" + this.getYwlb() + ", jsyddw=" + this.getJsyddw() + ", lrr=" + this.getLrr() + ", lxdh=" + this.getLxdh() + ", sfsf=" + this.getSfsf() + ", hdqk=" + this.getHdqk() + ", zjsjsj=" + this.getZjsjsj() + ", stslwh=" + this.getStslwh() + ", sqwh=" + this.getSqwh() + ", zblx=" + this.getZblx() + ", jhbzlx=" + this.getJhbzlx() + ", zmjgy=" + this.getZmjgy() + ", zmjjt=" + this.getZmjjt() + ", xzjsydmj=" + this.getXzjsydmj() + ", xzjsydnydmj=" + this.getXzjsydnydmj() + ", xzjsydgdmj=" + this.getXzjsydgdmj() + ", sfhj=" + this.getSfhj() + ", jsfwjb=" + this.getJsfwjb() + ", xzjsyd=" + this.getXzjsyd() + ", jhzbsyjb=" + this.getJhzbsyjb() + ", jhzbzynd=" + this.getJhzbzynd() + ", ddxh=" + this.getDdxh() + ", qrxx=" + this.getQrxx() + ", dlmjqsqk=" + this.getDlmjqsqk() + ", zystbhhxmj=" + this.getZystbhhxmj() + ", wfydmj=" + this.getWfydmj() + ", qtygqk=" + this.getQtygqk() + ", zdxmbh=" + this.getZdxmbh() + ", zdxmmc=" + this.getZdxmmc() + ", createDate=" + this.getCreateDate() + ", sfzyld=" + this.getSfzyld() + ", bcazggsj=" + this.getBcazggsj() + ", yggsj=" + this.getYggsj() + ", stscyj=" + this.getStscyj() + ")";
    }
}
