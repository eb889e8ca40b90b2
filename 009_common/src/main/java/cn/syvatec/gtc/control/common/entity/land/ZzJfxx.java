/*
 * Maps one payment-information row of table ZZ_JFXX to a mutable bean, annotated for both JPA
 * (table name, column sizes, DDL types) and MyBatis-Plus (id generation and how updates treat the
 * date columns). State is set only through the setters, and no method validates, rounds or derives
 * values, so area-times-basis amounts and the combined total are stored exactly as given. equals,
 * hashCode and toString each walk the same 32 fields in declaration order, so a new field needs
 * adding to all three or equality, hashing and the printed form fall out of step. The BigDecimal
 * columns use scale 6, and the three Date columns are written on every MyBatis-Plus update even
 * when null.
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

@Entity
@Table(name = "ZZ_JFXX")
@Comment("缴费信息")
public class ZzJfxx implements Serializable {
    @Id
    @Comment( "主键")
    @Column(name = "JFXX_ID", length = 32)
    @TableId(value = "JFXX_ID", type = IdType.ASSIGN_UUID)
    private String jfxxId;

    /**
     * Same width as the UUID primary key, 32 characters; like every column except the id and the
     * three dates, MyBatis-Plus maps it by field name, which equals the column name apart from
     * case.
     */
    @Comment( "流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Both this code and the next are capped at 19 characters in the generated DDL; the setters do
     * no length check, so a longer value reaches the database unchanged.
     */
    @Comment( "电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment( "受理编号")
    @Column(name = "SLBH", length = 19)
    private String slbh ;

    /**
     * Up to 500 characters in the DDL, the same width as the unit name below.
     */
    @Comment( "项目名称")
    @Column(name = "XMMC", length = 500)
    private String xmmc;

    @Comment( "市请示文号")
    @Column(name = "QSWH", length = 100)
    private String qswh ;

    @Comment( "用地单位")
    @Column(name="YDDW", length = 500)
    private String yddw ;

    /**
     * Precision 16 with scale 6 leaves 10 integer digits: 1234567890.123456 fits, while
     * 12345678901 does not. Values with more than six decimals are passed to the database as they
     * are, since nothing here rounds them.
     */
    @Comment( "耕地开垦费")
    @Column(name="GDKKF", precision = 16, scale = 6)
    private BigDecimal gdkkf;

    /**
     * The IGNORED update strategy makes MyBatis-Plus include this column in every update built
     * from the entity, even when the value is null, so an updateById on an instance whose date was
     * never loaded clears the stored date. Fields on the default strategy are left out of the
     * update when null. columnDefinition fixes the DDL type as DATE.
     */
    @Comment( "缴费日期")
    @Column(name = "JFRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date jfrq;
    /**
     * Same precision 16, scale 6 layout as the fee above; null means not recorded and is skipped
     * on MyBatis-Plus updates.
     */
    @Comment( "其他规费")
    @Column(name="QTGF", precision = 16, scale = 6)
    private BigDecimal qtgf;

    @Comment( "新增建设用地土地有偿使用费")
    @Column(name="XZF", precision = 16, scale = 6)
    private BigDecimal xzf;

    /**
     * Code and name of the administrative area are each allowed 300 characters; nothing keeps the
     * two consistent with each other.
     */
    @Comment( "行政区代码")
    @Column(name="XZQDM", length = 300)
    private String xzqdm;

    @Comment( "行政区名称")
    @Column(name="XZQMC", length = 300)
    private String xzqmc;

    /**
     * Capped at 10 characters in the DDL.
     */
    @Comment( "要素代码")
    @Column(name="YSDM", length = 10)
    private String ysdm;

    /**
     * Up to 3000 characters; toString prints the whole text, so log lines for a record with a long
     * remark grow accordingly.
     */
    @Comment( "备注")
    @Column(name="BZ", length = 3000)
    private String bz;
    /**
     * First of three related columns: area, basis and amount. Nothing here multiplies area by
     * basis; with area 2.5 and basis 100, the amount 250 must be set separately through its own
     * setter.
     */
    @Comment( "新增建设用地土地有偿使用费-面积")
    @Column(name = "XZJSYDTDYCSYFMJ", precision = 16, scale = 6)
    private BigDecimal xzjsydtdycsyfmj;

    @Comment( "新增建设用地土地有偿使用费-计算费用依据、标准")
    @Column(name = "XZJSYDTDYCSYFYJ", precision = 16, scale = 6)
    private BigDecimal xzjsydtdycsyfyj;

    /**
     * Amount columns use precision 36 with scale 6, giving 30 integer digits, wider than the 10
     * allowed for area and basis.
     */
    @Comment( "新增建设用地土地有偿使用费-收费金额")
    @Column(name = "XZJSYDTDYCSYFJE", precision = 36, scale = 6)
    private BigDecimal xzjsydtdycsyfje;

    /**
     * Same area, basis and amount layout as the group above, with the amount again at precision
     * 36.
     */
    @Comment( "菜田基金管理费-面积")
    @Column(name = "CTJJGLFMJ", precision = 16, scale = 6)
    private BigDecimal ctjjglfmj;

    @Comment( "菜田基金管理费-计算费用依据、标准")
    @Column(name = "CTJJGLFYJ", precision = 16, scale = 6)
    private BigDecimal ctjjglfyj;

    @Comment( "菜田基金管理费-收费金额")
    @Column(name = "CTJJGLFJE", precision = 36, scale = 6)
    private BigDecimal ctjjglfje;
    /**
     * A single value with no area or basis companions, at the narrower precision 16.
     */
    @Comment( "菜田基金")
    @Column(name = "CTJJ", precision = 16, scale = 6)
    private BigDecimal ctjj;
    /**
     * Third area, basis and amount group; unlike the other two it also has a separate standard
     * column below.
     */
    @Comment( "土地管理费-面积")
    @Column(name = "TDGLFMJ", precision = 16, scale = 6)
    private BigDecimal tdglfmj;

    @Comment( "土地管理费-计算费用依据")
    @Column(name = "TDGLFYJ", precision = 16, scale = 6)
    private BigDecimal tdglfyj;

    @Comment( "土地管理费-收费金额")
    @Column(name = "TDGLFJE", precision = 36, scale = 6)
    private BigDecimal tdglfje;

    /**
     * Stored next to the basis column, not derived from it; both are set independently.
     */
    @Comment( "土地管理费标准")
    @Column(name = "TDGLFBZ", precision = 16, scale = 6)
    private BigDecimal tdglfbz;

    /**
     * Total column at precision 36; it is not computed from the amount fields, so it only matches
     * their sum if the code that sets it adds them.
     */
    @Comment( "新增对收费金额的合计")
    @Column(name = "XZDSFJEDHJ", precision = 36, scale = 6)
    private BigDecimal xzdsfjedhj;

    /**
     * Plain string of up to 30 characters; its label names the codes jsyd and tdgl, but no enum or
     * check limits the value, so comparisons must match those strings exactly.
     */
    @Comment( "辽宁历史数据 缴费类型 建设用地：jsyd 土地管理费：tdgl")
    @Column(name = "JFLX", length = 30)
    private String jflx;

    /**
     * Both option fields are plain strings capped at 12 characters, with no fixed set of values
     * enforced here.
     */
    @Comment( "财务处复审选项")
    @Column(name = "CWCFSXX", length = 12)
    private String cwcfsxx ;

    @Comment( "缴费情况选项缴费情况选项")
    @Column(name = "JFQKXXJFQKXX", length = 12)
    private String jfqkxxjfqkxx ;


    /**
     * Like the payment date, this column and the next use the IGNORED update strategy, so a null
     * here overwrites the stored date on a MyBatis-Plus update.
     */
    @Comment( "缴款期限日期")
    @Column(name = "JKQXRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date jkqxrq;

    @Comment( "缴款日期")
    @Column(name = "JKRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date jkrq;



    /**
     * Getters return the stored reference itself; Date is mutable, so changing a returned Date
     * changes this entity and its hash.
     */
    public String getJfxxId() {
        return jfxxId;
    }

    public String getProid() {
        return proid;
    }

    public String getDzjgh() {
        return dzjgh;
    }

    public String getSlbh() {
        return slbh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getQswh() {
        return qswh;
    }

    public String getYddw() {
        return yddw;
    }

    public BigDecimal getGdkkf() {
        return gdkkf;
    }

    public Date getJfrq() {
        return jfrq;
    }

    public BigDecimal getQtgf() {
        return qtgf;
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

    public String getYsdm() {
        return ysdm;
    }

    public String getBz() {
        return bz;
    }

    public BigDecimal getXzjsydtdycsyfmj() {
        return xzjsydtdycsyfmj;
    }

    public BigDecimal getXzjsydtdycsyfyj() {
        return xzjsydtdycsyfyj;
    }

    public BigDecimal getXzjsydtdycsyfje() {
        return xzjsydtdycsyfje;
    }

    public BigDecimal getCtjjglfmj() {
        return ctjjglfmj;
    }

    public BigDecimal getCtjjglfyj() {
        return ctjjglfyj;
    }

    public BigDecimal getCtjjglfje() {
        return ctjjglfje;
    }

    public BigDecimal getCtjj() {
        return ctjj;
    }

    public BigDecimal getTdglfmj() {
        return tdglfmj;
    }

    public BigDecimal getTdglfyj() {
        return tdglfyj;
    }

    public BigDecimal getTdglfje() {
        return tdglfje;
    }

    public BigDecimal getTdglfbz() {
        return tdglfbz;
    }

    public BigDecimal getXzdsfjedhj() {
        return xzdsfjedhj;
    }

    public String getJflx() {
        return jflx;
    }

    public String getCwcfsxx() {
        return cwcfsxx;
    }

    public String getJfqkxxjfqkxx() {
        return jfqkxxjfqkxx;
    }

    public Date getJkqxrq() {
        return jkqxrq;
    }

    public Date getJkrq() {
        return jkrq;
    }

    /**
     * Setters store the argument without copying or validation and accept null for every field. In
     * a MyBatis-Plus updateById, a null leaves the column unchanged, except for the three IGNORED
     * dates, where it writes NULL.
     */
    public void setJfxxId(String jfxxId) {
        this.jfxxId = jfxxId;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setDzjgh(String dzjgh) {
        this.dzjgh = dzjgh;
    }

    public void setSlbh(String slbh) {
        this.slbh = slbh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setQswh(String qswh) {
        this.qswh = qswh;
    }

    public void setYddw(String yddw) {
        this.yddw = yddw;
    }

    public void setGdkkf(BigDecimal gdkkf) {
        this.gdkkf = gdkkf;
    }

    /**
     * Setting null here and then updating through MyBatis-Plus writes NULL to the payment-date
     * column.
     */
    public void setJfrq(Date jfrq) {
        this.jfrq = jfrq;
    }

    public void setQtgf(BigDecimal qtgf) {
        this.qtgf = qtgf;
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

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setXzjsydtdycsyfmj(BigDecimal xzjsydtdycsyfmj) {
        this.xzjsydtdycsyfmj = xzjsydtdycsyfmj;
    }

    public void setXzjsydtdycsyfyj(BigDecimal xzjsydtdycsyfyj) {
        this.xzjsydtdycsyfyj = xzjsydtdycsyfyj;
    }

    public void setXzjsydtdycsyfje(BigDecimal xzjsydtdycsyfje) {
        this.xzjsydtdycsyfje = xzjsydtdycsyfje;
    }

    public void setCtjjglfmj(BigDecimal ctjjglfmj) {
        this.ctjjglfmj = ctjjglfmj;
    }

    public void setCtjjglfyj(BigDecimal ctjjglfyj) {
        this.ctjjglfyj = ctjjglfyj;
    }

    public void setCtjjglfje(BigDecimal ctjjglfje) {
        this.ctjjglfje = ctjjglfje;
    }

    public void setCtjj(BigDecimal ctjj) {
        this.ctjj = ctjj;
    }

    public void setTdglfmj(BigDecimal tdglfmj) {
        this.tdglfmj = tdglfmj;
    }

    public void setTdglfyj(BigDecimal tdglfyj) {
        this.tdglfyj = tdglfyj;
    }

    public void setTdglfje(BigDecimal tdglfje) {
        this.tdglfje = tdglfje;
    }

    public void setTdglfbz(BigDecimal tdglfbz) {
        this.tdglfbz = tdglfbz;
    }

    public void setXzdsfjedhj(BigDecimal xzdsfjedhj) {
        this.xzdsfjedhj = xzdsfjedhj;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public void setCwcfsxx(String cwcfsxx) {
        this.cwcfsxx = cwcfsxx;
    }

    public void setJfqkxxjfqkxx(String jfqkxxjfqkxx) {
        this.jfqkxxjfqkxx = jfqkxxjfqkxx;
    }

    /**
     * Null here is written through on update, for the same reason as the payment date.
     */
    public void setJkqxrq(Date jkqxrq) {
        this.jkqxrq = jkqxrq;
    }

    public void setJkrq(Date jkrq) {
        this.jkrq = jkrq;
    }

    /**
     * Field-by-field equality over all 32 fields, id included, so two unsaved instances with null
     * ids are equal when every other field matches, and one record loaded twice is equal to itself
     * only while neither copy has been changed.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, skipping the field walk.
        if (o == this) return true;
        // instanceof is false for null and for other types, so both return false here.
        if (!(o instanceof ZzJfxx)) return false;
        final ZzJfxx other = (ZzJfxx) o;
        // Asking the other side's canEqual lets a subclass that overrides it refuse equality with
        // a plain ZzJfxx, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual((Object) this)) return false;
        final Object this$jfxxId = this.getJfxxId();
        final Object other$jfxxId = other.getJfxxId();
        // Each pair counts as equal when both are null or when equals holds on the non-null value;
        // one null and one set fails at once.
        if (this$jfxxId == null ? other$jfxxId != null : !this$jfxxId.equals(other$jfxxId)) return false;
        final Object this$proid = this.getProid();
        final Object other$proid = other.getProid();
        if (this$proid == null ? other$proid != null : !this$proid.equals(other$proid)) return false;
        final Object this$dzjgh = this.getDzjgh();
        final Object other$dzjgh = other.getDzjgh();
        if (this$dzjgh == null ? other$dzjgh != null : !this$dzjgh.equals(other$dzjgh)) return false;
        final Object this$slbh = this.getSlbh();
        final Object other$slbh = other.getSlbh();
        if (this$slbh == null ? other$slbh != null : !this$slbh.equals(other$slbh)) return false;
        final Object this$xmmc = this.getXmmc();
        final Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        final Object this$qswh = this.getQswh();
        final Object other$qswh = other.getQswh();
        if (this$qswh == null ? other$qswh != null : !this$qswh.equals(other$qswh)) return false;
        final Object this$yddw = this.getYddw();
        final Object other$yddw = other.getYddw();
        if (this$yddw == null ? other$yddw != null : !this$yddw.equals(other$yddw)) return false;
        final Object this$gdkkf = this.getGdkkf();
        final Object other$gdkkf = other.getGdkkf();
        // BigDecimal.equals also compares scale, so 1.5 and 1.50 make two otherwise identical
        // records unequal; values built in code and values read from a scale-6 column can differ
        // this way.
        if (this$gdkkf == null ? other$gdkkf != null : !this$gdkkf.equals(other$gdkkf)) return false;
        final Object this$jfrq = this.getJfrq();
        final Object other$jfrq = other.getJfrq();
        // Date.equals compares millisecond instants, so two dates on the same day with different
        // times of day are unequal.
        if (this$jfrq == null ? other$jfrq != null : !this$jfrq.equals(other$jfrq)) return false;
        final Object this$qtgf = this.getQtgf();
        final Object other$qtgf = other.getQtgf();
        if (this$qtgf == null ? other$qtgf != null : !this$qtgf.equals(other$qtgf)) return false;
        final Object this$xzf = this.getXzf();
        final Object other$xzf = other.getXzf();
        if (this$xzf == null ? other$xzf != null : !this$xzf.equals(other$xzf)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$xzqmc = this.getXzqmc();
        final Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        final Object this$xzjsydtdycsyfmj = this.getXzjsydtdycsyfmj();
        final Object other$xzjsydtdycsyfmj = other.getXzjsydtdycsyfmj();
        // Long conditions wrap onto a second line, but the check is the same null-safe comparison
        // as above.
        if (this$xzjsydtdycsyfmj == null ? other$xzjsydtdycsyfmj != null : !this$xzjsydtdycsyfmj.equals(other$xzjsydtdycsyfmj))
            return false;
        final Object this$xzjsydtdycsyfyj = this.getXzjsydtdycsyfyj();
        final Object other$xzjsydtdycsyfyj = other.getXzjsydtdycsyfyj();
        if (this$xzjsydtdycsyfyj == null ? other$xzjsydtdycsyfyj != null : !this$xzjsydtdycsyfyj.equals(other$xzjsydtdycsyfyj))
            return false;
        final Object this$xzjsydtdycsyfje = this.getXzjsydtdycsyfje();
        final Object other$xzjsydtdycsyfje = other.getXzjsydtdycsyfje();
        if (this$xzjsydtdycsyfje == null ? other$xzjsydtdycsyfje != null : !this$xzjsydtdycsyfje.equals(other$xzjsydtdycsyfje))
            return false;
        final Object this$ctjjglfmj = this.getCtjjglfmj();
        final Object other$ctjjglfmj = other.getCtjjglfmj();
        if (this$ctjjglfmj == null ? other$ctjjglfmj != null : !this$ctjjglfmj.equals(other$ctjjglfmj)) return false;
        final Object this$ctjjglfyj = this.getCtjjglfyj();
        final Object other$ctjjglfyj = other.getCtjjglfyj();
        if (this$ctjjglfyj == null ? other$ctjjglfyj != null : !this$ctjjglfyj.equals(other$ctjjglfyj)) return false;
        final Object this$ctjjglfje = this.getCtjjglfje();
        final Object other$ctjjglfje = other.getCtjjglfje();
        if (this$ctjjglfje == null ? other$ctjjglfje != null : !this$ctjjglfje.equals(other$ctjjglfje)) return false;
        final Object this$ctjj = this.getCtjj();
        final Object other$ctjj = other.getCtjj();
        if (this$ctjj == null ? other$ctjj != null : !this$ctjj.equals(other$ctjj)) return false;
        final Object this$tdglfmj = this.getTdglfmj();
        final Object other$tdglfmj = other.getTdglfmj();
        if (this$tdglfmj == null ? other$tdglfmj != null : !this$tdglfmj.equals(other$tdglfmj)) return false;
        final Object this$tdglfyj = this.getTdglfyj();
        final Object other$tdglfyj = other.getTdglfyj();
        if (this$tdglfyj == null ? other$tdglfyj != null : !this$tdglfyj.equals(other$tdglfyj)) return false;
        final Object this$tdglfje = this.getTdglfje();
        final Object other$tdglfje = other.getTdglfje();
        if (this$tdglfje == null ? other$tdglfje != null : !this$tdglfje.equals(other$tdglfje)) return false;
        final Object this$tdglfbz = this.getTdglfbz();
        final Object other$tdglfbz = other.getTdglfbz();
        if (this$tdglfbz == null ? other$tdglfbz != null : !this$tdglfbz.equals(other$tdglfbz)) return false;
        final Object this$xzdsfjedhj = this.getXzdsfjedhj();
        final Object other$xzdsfjedhj = other.getXzdsfjedhj();
        if (this$xzdsfjedhj == null ? other$xzdsfjedhj != null : !this$xzdsfjedhj.equals(other$xzdsfjedhj))
            return false;
        final Object this$jflx = this.getJflx();
        final Object other$jflx = other.getJflx();
        if (this$jflx == null ? other$jflx != null : !this$jflx.equals(other$jflx)) return false;
        final Object this$cwcfsxx = this.getCwcfsxx();
        final Object other$cwcfsxx = other.getCwcfsxx();
        if (this$cwcfsxx == null ? other$cwcfsxx != null : !this$cwcfsxx.equals(other$cwcfsxx)) return false;
        final Object this$jfqkxxjfqkxx = this.getJfqkxxjfqkxx();
        final Object other$jfqkxxjfqkxx = other.getJfqkxxjfqkxx();
        if (this$jfqkxxjfqkxx == null ? other$jfqkxxjfqkxx != null : !this$jfqkxxjfqkxx.equals(other$jfqkxxjfqkxx))
            return false;
        final Object this$jkqxrq = this.getJkqxrq();
        final Object other$jkqxrq = other.getJkqxrq();
        if (this$jkqxrq == null ? other$jkqxrq != null : !this$jkqxrq.equals(other$jkqxrq)) return false;
        final Object this$jkrq = this.getJkrq();
        final Object other$jkrq = other.getJkrq();
        if (this$jkrq == null ? other$jkrq != null : !this$jkrq.equals(other$jkrq)) return false;
        // Reached only when all 32 pairs matched.
        return true;
    }

    /**
     * Hook for the symmetry check in equals; a subclass returning false for plain ZzJfxx objects
     * keeps equality one-to-one across the hierarchy.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ZzJfxx;
    }

    /**
     * Hashes the same 32 fields as equals, so equal objects always get equal hashes; BigDecimal
     * hashes also depend on scale, matching its equals. Because every field feeds the hash, an
     * instance changed while held in a hash-based set or map key is looked up under a different
     * hash afterwards.
     */
    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the field hash, or 43 for null: with jfxxId and
        // proid both null the result goes 1*59+43 = 102, then 102*59+43 = 6061. Later steps exceed
        // the int range and wrap, which Java arithmetic does without error.
        final int PRIME = 59;
        int result = 1;
        final Object $jfxxId = this.getJfxxId();
        result = result * PRIME + ($jfxxId == null ? 43 : $jfxxId.hashCode());
        final Object $proid = this.getProid();
        result = result * PRIME + ($proid == null ? 43 : $proid.hashCode());
        final Object $dzjgh = this.getDzjgh();
        result = result * PRIME + ($dzjgh == null ? 43 : $dzjgh.hashCode());
        final Object $slbh = this.getSlbh();
        result = result * PRIME + ($slbh == null ? 43 : $slbh.hashCode());
        final Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        final Object $qswh = this.getQswh();
        result = result * PRIME + ($qswh == null ? 43 : $qswh.hashCode());
        final Object $yddw = this.getYddw();
        result = result * PRIME + ($yddw == null ? 43 : $yddw.hashCode());
        final Object $gdkkf = this.getGdkkf();
        result = result * PRIME + ($gdkkf == null ? 43 : $gdkkf.hashCode());
        final Object $jfrq = this.getJfrq();
        result = result * PRIME + ($jfrq == null ? 43 : $jfrq.hashCode());
        final Object $qtgf = this.getQtgf();
        result = result * PRIME + ($qtgf == null ? 43 : $qtgf.hashCode());
        final Object $xzf = this.getXzf();
        result = result * PRIME + ($xzf == null ? 43 : $xzf.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        final Object $xzjsydtdycsyfmj = this.getXzjsydtdycsyfmj();
        result = result * PRIME + ($xzjsydtdycsyfmj == null ? 43 : $xzjsydtdycsyfmj.hashCode());
        final Object $xzjsydtdycsyfyj = this.getXzjsydtdycsyfyj();
        result = result * PRIME + ($xzjsydtdycsyfyj == null ? 43 : $xzjsydtdycsyfyj.hashCode());
        final Object $xzjsydtdycsyfje = this.getXzjsydtdycsyfje();
        result = result * PRIME + ($xzjsydtdycsyfje == null ? 43 : $xzjsydtdycsyfje.hashCode());
        final Object $ctjjglfmj = this.getCtjjglfmj();
        result = result * PRIME + ($ctjjglfmj == null ? 43 : $ctjjglfmj.hashCode());
        final Object $ctjjglfyj = this.getCtjjglfyj();
        result = result * PRIME + ($ctjjglfyj == null ? 43 : $ctjjglfyj.hashCode());
        final Object $ctjjglfje = this.getCtjjglfje();
        result = result * PRIME + ($ctjjglfje == null ? 43 : $ctjjglfje.hashCode());
        final Object $ctjj = this.getCtjj();
        result = result * PRIME + ($ctjj == null ? 43 : $ctjj.hashCode());
        final Object $tdglfmj = this.getTdglfmj();
        result = result * PRIME + ($tdglfmj == null ? 43 : $tdglfmj.hashCode());
        final Object $tdglfyj = this.getTdglfyj();
        result = result * PRIME + ($tdglfyj == null ? 43 : $tdglfyj.hashCode());
        final Object $tdglfje = this.getTdglfje();
        result = result * PRIME + ($tdglfje == null ? 43 : $tdglfje.hashCode());
        final Object $tdglfbz = this.getTdglfbz();
        result = result * PRIME + ($tdglfbz == null ? 43 : $tdglfbz.hashCode());
        final Object $xzdsfjedhj = this.getXzdsfjedhj();
        result = result * PRIME + ($xzdsfjedhj == null ? 43 : $xzdsfjedhj.hashCode());
        final Object $jflx = this.getJflx();
        result = result * PRIME + ($jflx == null ? 43 : $jflx.hashCode());
        final Object $cwcfsxx = this.getCwcfsxx();
        result = result * PRIME + ($cwcfsxx == null ? 43 : $cwcfsxx.hashCode());
        final Object $jfqkxxjfqkxx = this.getJfqkxxjfqkxx();
        result = result * PRIME + ($jfqkxxjfqkxx == null ? 43 : $jfqkxxjfqkxx.hashCode());
        final Object $jkqxrq = this.getJkqxrq();
        result = result * PRIME + ($jkqxrq == null ? 43 : $jkqxrq.hashCode());
        final Object $jkrq = this.getJkrq();
        result = result * PRIME + ($jkrq == null ? 43 : $jkrq.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order; null fields print as null, Dates
        // use Date.toString in the JVM's default time zone, and BigDecimals keep their scale, so
        // 1.5 read from a scale-6 column prints as 1.500000.
        return "ZzJfxx(jfxxId=" + this.getJfxxId() + ", proid=" + this.getProid() + ", dzjgh=" + this.getDzjgh() + ", slbh=" + this.getSlbh() + ", xmmc=" + this.getXmmc() + ", qswh=" + this.getQswh() + ", yddw=" + this.getYddw() + ", gdkkf=" + this.getGdkkf() + ", jfrq=" + this.getJfrq() + ", qtgf=" + this.getQtgf() + ", xzf=" + this.getXzf() + ", xzqdm=" + this.getXzqdm() + ", xzqmc=" + this.getXzqmc() + ", ysdm=" + this.getYsdm() + ", bz=" + this.getBz() + ", xzjsydtdycsyfmj=" + this.getXzjsydtdycsyfmj() + ", xzjsydtdycsyfyj=" + this.getXzjsydtdycsyfyj() + ", xzjsydtdycsyfje=" + this.getXzjsydtdycsyfje() + ", ctjjglfmj=" + this.getCtjjglfmj() + ", ctjjglfyj=" + this.getCtjjglfyj() + ", ctjjglfje=" + this.getCtjjglfje() + ", ctjj=" + this.getCtjj() + ", tdglfmj=" + this.getTdglfmj() + ", tdglfyj=" + this.getTdglfyj() + ", tdglfje=" + this.getTdglfje() + ", tdglfbz=" + this.getTdglfbz() + ", xzdsfjedhj=" + this.getXzdsfjedhj() + ", jflx=" + this.getJflx() + ", cwcfsxx=" + this.getCwcfsxx() + ", jfqkxxjfqkxx=" + this.getJfqkxxjfqkxx() + ", jkqxrq=" + this.getJkqxrq() + ", jkrq=" + this.getJkrq() + ")";
    }
}
