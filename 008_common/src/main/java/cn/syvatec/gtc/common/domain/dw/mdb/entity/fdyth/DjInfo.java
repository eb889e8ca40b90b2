/*
 * Maps one row of the T_ZD table in the public catalog to a mutable object keyed by a string that
 * Hibernate's uuid generator fills on first save. Beside the key it holds ten text fields and two
 * BigDecimal areas, scmj and fzmj, each with a plain getter and setter. equals and hashCode
 * compare and hash all thirteen fields, id included, in declaration order, so equality depends on
 * every stored value. toString lists those values in the same order.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(catalog = "public", name = "T_ZD")
public class DjInfo {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    String id;
    /**
     * 项目名称
     */
    String xmmc;
    /**
     * 行政区名称
     */
    @Column
    private String xzqmc;
    /**
     * 行政区代码
     */
    @Column
    private String xzqdm;
    /**
     * 地籍号
     */
    @Column
    String djh;
    /**
     * 土地坐落
     */
    @Column
    String tdzl;
    /**
     * 权属性质
     */
    @Column
    String qsxz;
    /**
     * 使用权类型
     */
    @Column
    String syqlx;
    /**
     * 土地用途
     */
    @Column
    String tdyt;
    /**
     * 实测面积
     */
    @Column(columnDefinition="numeric(16,2) default '0.00'")
    private BigDecimal scmj;
    /**
     * 发证面积
     */
    @Column(columnDefinition="numeric(16,2) default '0.00'")
    private BigDecimal fzmj;
    /**
     * 权利人
     */
    @Column
    String qlr;
    /**
     * 备注
     */
    @Column
    String bz;

    public String getId() {
        return id;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXzqmc() {
        return xzqmc;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getDjh() {
        return djh;
    }

    public String getTdzl() {
        return tdzl;
    }

    public String getQsxz() {
        return qsxz;
    }

    public String getSyqlx() {
        return syqlx;
    }

    public String getTdyt() {
        return tdyt;
    }

    /**
     * Both area columns share the numeric(16,2) definition, which affects only a schema Hibernate
     * generates; no code here ties scmj to fzmj, so each may hold any value or null independently
     * of the other.
     */
    public BigDecimal getScmj() {
        return scmj;
    }

    public BigDecimal getFzmj() {
        return fzmj;
    }

    public String getQlr() {
        return qlr;
    }

    public String getBz() {
        return bz;
    }

    /**
     * Because the id feeds equals and hashCode, setting it here, or the generator assigning it on
     * save, changes the hash code of an instance that may already sit in a hash-based collection,
     * which then fails to find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setXzqmc(String xzqmc) {
        this.xzqmc = xzqmc;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setDjh(String djh) {
        this.djh = djh;
    }

    public void setTdzl(String tdzl) {
        this.tdzl = tdzl;
    }

    public void setQsxz(String qsxz) {
        this.qsxz = qsxz;
    }

    public void setSyqlx(String syqlx) {
        this.syqlx = syqlx;
    }

    public void setTdyt(String tdyt) {
        this.tdyt = tdyt;
    }

    /**
     * BigDecimal.equals treats scale as significant, so areas of 12.5 and 12.50 make two otherwise
     * identical instances unequal; the same holds for fzmj.
     */
    public void setScmj(BigDecimal scmj) {
        this.scmj = scmj;
    }

    public void setFzmj(BigDecimal fzmj) {
        this.fzmj = fzmj;
    }

    public void setQlr(String qlr) {
        this.qlr = qlr;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run from cheapest to fullest: same reference, then type, then the other side's
        // canEqual, then each field in declaration order, returning false on the first difference;
        // two nulls match, one null does not.
        if (o == this) return true;
        if (!(o instanceof DjInfo)) return false;
        final DjInfo other = (DjInfo) o;
        // Calling canEqual on the other object rather than on this one keeps equals symmetric when
        // a subclass narrows canEqual to its own type.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$xmmc = this.getXmmc();
        Object other$xmmc = other.getXmmc();
        if (this$xmmc == null ? other$xmmc != null : !this$xmmc.equals(other$xmmc)) return false;
        Object this$xzqmc = this.getXzqmc();
        Object other$xzqmc = other.getXzqmc();
        if (this$xzqmc == null ? other$xzqmc != null : !this$xzqmc.equals(other$xzqmc)) return false;
        Object this$xzqdm = this.getXzqdm();
        Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        Object this$djh = this.getDjh();
        Object other$djh = other.getDjh();
        if (this$djh == null ? other$djh != null : !this$djh.equals(other$djh)) return false;
        Object this$tdzl = this.getTdzl();
        Object other$tdzl = other.getTdzl();
        if (this$tdzl == null ? other$tdzl != null : !this$tdzl.equals(other$tdzl)) return false;
        Object this$qsxz = this.getQsxz();
        Object other$qsxz = other.getQsxz();
        if (this$qsxz == null ? other$qsxz != null : !this$qsxz.equals(other$qsxz)) return false;
        Object this$syqlx = this.getSyqlx();
        Object other$syqlx = other.getSyqlx();
        if (this$syqlx == null ? other$syqlx != null : !this$syqlx.equals(other$syqlx)) return false;
        Object this$tdyt = this.getTdyt();
        Object other$tdyt = other.getTdyt();
        if (this$tdyt == null ? other$tdyt != null : !this$tdyt.equals(other$tdyt)) return false;
        Object this$scmj = this.getScmj();
        Object other$scmj = other.getScmj();
        if (this$scmj == null ? other$scmj != null : !this$scmj.equals(other$scmj)) return false;
        Object this$fzmj = this.getFzmj();
        Object other$fzmj = other.getFzmj();
        if (this$fzmj == null ? other$fzmj != null : !this$fzmj.equals(other$fzmj)) return false;
        Object this$qlr = this.getQlr();
        Object other$qlr = other.getQlr();
        if (this$qlr == null ? other$qlr != null : !this$qlr.equals(other$qlr)) return false;
        Object this$bz = this.getBz();
        Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Hook consulted by equals on the opposite instance; a subclass that adds state can override
     * it so plain DjInfo objects never compare equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DjInfo;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in as result = result * 59 + field hash, with 43 for null. For an id
        // of "a" (hash 97) and a null xmmc, the steps give 1*59+97 = 156, then 156*59+43 = 9247;
        // int overflow in later steps wraps silently.
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $xmmc = this.getXmmc();
        result = result * PRIME + ($xmmc == null ? 43 : $xmmc.hashCode());
        Object $xzqmc = this.getXzqmc();
        result = result * PRIME + ($xzqmc == null ? 43 : $xzqmc.hashCode());
        Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        Object $djh = this.getDjh();
        result = result * PRIME + ($djh == null ? 43 : $djh.hashCode());
        Object $tdzl = this.getTdzl();
        result = result * PRIME + ($tdzl == null ? 43 : $tdzl.hashCode());
        Object $qsxz = this.getQsxz();
        result = result * PRIME + ($qsxz == null ? 43 : $qsxz.hashCode());
        Object $syqlx = this.getSyqlx();
        result = result * PRIME + ($syqlx == null ? 43 : $syqlx.hashCode());
        Object $tdyt = this.getTdyt();
        result = result * PRIME + ($tdyt == null ? 43 : $tdyt.hashCode());
        Object $scmj = this.getScmj();
        result = result * PRIME + ($scmj == null ? 43 : $scmj.hashCode());
        Object $fzmj = this.getFzmj();
        result = result * PRIME + ($fzmj == null ? 43 : $fzmj.hashCode());
        Object $qlr = this.getQlr();
        result = result * PRIME + ($qlr == null ? 43 : $qlr.hashCode());
        Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field goes through its getter and string concatenation, so nulls appear as the
        // text null and both areas appear in BigDecimal.toString form.
        return "DjInfo(id=" + this.getId() + ", xmmc=" + this.getXmmc() + ", xzqmc=" + this.getXzqmc() + ", xzqdm=" + this.getXzqdm() + ", djh=" + this.getDjh() + ", tdzl=" + this.getTdzl() + ", qsxz=" + this.getQsxz() + ", syqlx=" + this.getSyqlx() + ", tdyt=" + this.getTdyt() + ", scmj=" + this.getScmj() + ", fzmj=" + this.getFzmj() + ", qlr=" + this.getQlr() + ", bz=" + this.getBz() + ")";
    }
}
