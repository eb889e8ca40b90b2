/*
 * Holds one record of sixteen fields, a String id plus fifteen data fields of which bsm is a Long,
 * kqmj a BigDecimal and the rest Strings, with getters and setters that store and return values
 * unchanged. equals and hashCode combine all sixteen fields in declaration order, id included, so
 * two records with the same id but any other differing field are unequal, and records with
 * identical data but different ids are unequal too. toString lists all sixteen fields in that same
 * order. The @Comment annotations carry text labels only; nothing in this class reads them.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;
import java.math.BigDecimal;

@Comment("重点矿区表")
public class GeoFocusMiningDTO implements Serializable {

    /**
     * Fixed serial id; changing it stops previously serialized instances of this class from
     * deserializing.
     */
    private static final long serialVersionUID = 2318133521111941296L;

    @Comment("主键")
    private String id;


    private String nd;

    private String xzqdm;

    /**
     * Boxed Long, so it may be null; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    private Long bsm;

    private String zdkqbh;

    private String zdkqmc;

    /**
     * BigDecimal keeps its scale, so 12.5 and 12.50 are stored as given and later compare as
     * unequal.
     */
    private BigDecimal kqmj;

    private String zykcmc;

    private String ysdm;

    private String szxzq;

    private String szxzqdm;

    private String zykcdm;

    private String zykccl;

    private String kqlx;

    private String ghq;

    private String bz;

    public String getId() {
        return id;
    }

    public String getNd() {
        return nd;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public Long getBsm() {
        return bsm;
    }

    public String getZdkqbh() {
        return zdkqbh;
    }

    public String getZdkqmc() {
        return zdkqmc;
    }

    public BigDecimal getKqmj() {
        return kqmj;
    }

    public String getZykcmc() {
        return zykcmc;
    }

    public String getYsdm() {
        return ysdm;
    }

    public String getSzxzq() {
        return szxzq;
    }

    public String getSzxzqdm() {
        return szxzqdm;
    }

    public String getZykcdm() {
        return zykcdm;
    }

    public String getZykccl() {
        return zykccl;
    }

    public String getKqlx() {
        return kqlx;
    }

    public String getGhq() {
        return ghq;
    }

    public String getBz() {
        return bz;
    }

    /**
     * Setters assign as given with no trimming or validation; a null passes straight through.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setBsm(Long bsm) {
        this.bsm = bsm;
    }

    public void setZdkqbh(String zdkqbh) {
        this.zdkqbh = zdkqbh;
    }

    public void setZdkqmc(String zdkqmc) {
        this.zdkqmc = zdkqmc;
    }

    /**
     * The caller's BigDecimal is kept by reference; BigDecimal is immutable, so sharing it cannot
     * let outside code change this field's value.
     */
    public void setKqmj(BigDecimal kqmj) {
        this.kqmj = kqmj;
    }

    public void setZykcmc(String zykcmc) {
        this.zykcmc = zykcmc;
    }

    public void setYsdm(String ysdm) {
        this.ysdm = ysdm;
    }

    public void setSzxzq(String szxzq) {
        this.szxzq = szxzq;
    }

    public void setSzxzqdm(String szxzqdm) {
        this.szxzqdm = szxzqdm;
    }

    public void setZykcdm(String zykcdm) {
        this.zykcdm = zykcdm;
    }

    public void setZykccl(String zykccl) {
        this.zykccl = zykccl;
    }

    public void setKqlx(String kqlx) {
        this.kqlx = kqlx;
    }

    public void setGhq(String ghq) {
        this.ghq = ghq;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity, type and canEqual before comparing the sixteen fields, returning false
        // at the first mismatch; a null field matches only another null.
        if (o == this) return true;
        if (!(o instanceof GeoFocusMiningDTO)) return false;
        final GeoFocusMiningDTO other = (GeoFocusMiningDTO) o;
        // Consulting the other side's canEqual lets a subclass that overrides it decline the
        // match, so the result is the same whichever object equals is called on.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$nd = this.getNd();
        final Object other$nd = other.getNd();
        if (this$nd == null ? other$nd != null : !this$nd.equals(other$nd)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$bsm = this.getBsm();
        final Object other$bsm = other.getBsm();
        // Long.equals compares values, so two separately boxed 1000L values match even though they
        // are different objects.
        if (this$bsm == null ? other$bsm != null : !this$bsm.equals(other$bsm)) return false;
        final Object this$zdkqbh = this.getZdkqbh();
        final Object other$zdkqbh = other.getZdkqbh();
        if (this$zdkqbh == null ? other$zdkqbh != null : !this$zdkqbh.equals(other$zdkqbh)) return false;
        final Object this$zdkqmc = this.getZdkqmc();
        final Object other$zdkqmc = other.getZdkqmc();
        if (this$zdkqmc == null ? other$zdkqmc != null : !this$zdkqmc.equals(other$zdkqmc)) return false;
        final Object this$kqmj = this.getKqmj();
        final Object other$kqmj = other.getKqmj();
        // BigDecimal.equals also compares scale: 12.5 against 12.50 returns false here, while
        // compareTo would return 0 for them.
        if (this$kqmj == null ? other$kqmj != null : !this$kqmj.equals(other$kqmj)) return false;
        final Object this$zykcmc = this.getZykcmc();
        final Object other$zykcmc = other.getZykcmc();
        if (this$zykcmc == null ? other$zykcmc != null : !this$zykcmc.equals(other$zykcmc)) return false;
        final Object this$ysdm = this.getYsdm();
        final Object other$ysdm = other.getYsdm();
        if (this$ysdm == null ? other$ysdm != null : !this$ysdm.equals(other$ysdm)) return false;
        final Object this$szxzq = this.getSzxzq();
        final Object other$szxzq = other.getSzxzq();
        if (this$szxzq == null ? other$szxzq != null : !this$szxzq.equals(other$szxzq)) return false;
        final Object this$szxzqdm = this.getSzxzqdm();
        final Object other$szxzqdm = other.getSzxzqdm();
        if (this$szxzqdm == null ? other$szxzqdm != null : !this$szxzqdm.equals(other$szxzqdm)) return false;
        final Object this$zykcdm = this.getZykcdm();
        final Object other$zykcdm = other.getZykcdm();
        if (this$zykcdm == null ? other$zykcdm != null : !this$zykcdm.equals(other$zykcdm)) return false;
        final Object this$zykccl = this.getZykccl();
        final Object other$zykccl = other.getZykccl();
        if (this$zykccl == null ? other$zykccl != null : !this$zykccl.equals(other$zykccl)) return false;
        final Object this$kqlx = this.getKqlx();
        final Object other$kqlx = other.getKqlx();
        if (this$kqlx == null ? other$kqlx != null : !this$kqlx.equals(other$kqlx)) return false;
        final Object this$ghq = this.getGhq();
        final Object other$ghq = other.getGhq();
        if (this$ghq == null ? other$ghq != null : !this$ghq.equals(other$ghq)) return false;
        final Object this$bz = this.getBz();
        final Object other$bz = other.getBz();
        if (this$bz == null ? other$bz != null : !this$bz.equals(other$bz)) return false;
        return true;
    }

    /**
     * Accepts this class and any subclass; overriding it in a subclass narrows which objects
     * equals will accept.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GeoFocusMiningDTO;
    }

    @Override
    public int hashCode() {
        // Folds each field in as result * 59 plus its hash, with a null adding 43; over sixteen
        // terms the int can overflow and wrap, and the result still stays fixed for equal values.
        final int PRIME = 59;
        int result = 1;
        // hashCode reads mutable fields, so changing one after the object is put in a HashSet or
        // used as a HashMap key leaves it stored under the old hash, where lookups miss it.
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $nd = this.getNd();
        result = result * PRIME + ($nd == null ? 43 : $nd.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $bsm = this.getBsm();
        // Long.hashCode is (int)(value ^ (value >>> 32)), so bsm = 5 contributes 5.
        result = result * PRIME + ($bsm == null ? 43 : $bsm.hashCode());
        final Object $zdkqbh = this.getZdkqbh();
        result = result * PRIME + ($zdkqbh == null ? 43 : $zdkqbh.hashCode());
        final Object $zdkqmc = this.getZdkqmc();
        result = result * PRIME + ($zdkqmc == null ? 43 : $zdkqmc.hashCode());
        final Object $kqmj = this.getKqmj();
        // BigDecimal.hashCode is scale-sensitive too, so 12.5 and 12.50 hash differently, in line
        // with equals.
        result = result * PRIME + ($kqmj == null ? 43 : $kqmj.hashCode());
        final Object $zykcmc = this.getZykcmc();
        result = result * PRIME + ($zykcmc == null ? 43 : $zykcmc.hashCode());
        final Object $ysdm = this.getYsdm();
        result = result * PRIME + ($ysdm == null ? 43 : $ysdm.hashCode());
        final Object $szxzq = this.getSzxzq();
        result = result * PRIME + ($szxzq == null ? 43 : $szxzq.hashCode());
        final Object $szxzqdm = this.getSzxzqdm();
        result = result * PRIME + ($szxzqdm == null ? 43 : $szxzqdm.hashCode());
        final Object $zykcdm = this.getZykcdm();
        result = result * PRIME + ($zykcdm == null ? 43 : $zykcdm.hashCode());
        final Object $zykccl = this.getZykccl();
        result = result * PRIME + ($zykccl == null ? 43 : $zykccl.hashCode());
        final Object $kqlx = this.getKqlx();
        result = result * PRIME + ($kqlx == null ? 43 : $kqlx.hashCode());
        final Object $ghq = this.getGhq();
        result = result * PRIME + ($ghq == null ? 43 : $ghq.hashCode());
        final Object $bz = this.getBz();
        result = result * PRIME + ($bz == null ? 43 : $bz.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, and kqmj uses BigDecimal.toString, which can give exponent
        // form such as 1E+3 for a negative scale.
        return "GeoFocusMiningDTO(id=" + this.getId() + ", nd=" + this.getNd() + ", xzqdm=" + this.getXzqdm() + ", bsm=" + this.getBsm() + ", zdkqbh=" + this.getZdkqbh() + ", zdkqmc=" + this.getZdkqmc() + ", kqmj=" + this.getKqmj() + ", zykcmc=" + this.getZykcmc() + ", ysdm=" + this.getYsdm() + ", szxzq=" + this.getSzxzq() + ", szxzqdm=" + this.getSzxzqdm() + ", zykcdm=" + this.getZykcdm() + ", zykccl=" + this.getZykccl() + ", kqlx=" + this.getKqlx() + ", ghq=" + this.getGhq() + ", bz=" + this.getBz() + ")";
    }
}
