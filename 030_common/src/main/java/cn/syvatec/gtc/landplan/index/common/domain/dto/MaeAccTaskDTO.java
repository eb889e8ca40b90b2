/*
 * Holds one task record as a serializable bean, with plain getters and setters that store each
 * value exactly as given. equals, hashCode and toString all read the same nine fields through
 * those getters. Two instances are equal only when every field matches, and a null field matches
 * only null. The String forms of the two dates count in equality alongside the Date values.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;
import java.util.Date;

@Comment(value="评估任务表")
public class MaeAccTaskDTO implements Serializable {


    /**
     * Kept fixed so that serialized instances stay readable by this class while the value and the
     * field layout remain compatible; changing it makes previously serialized forms fail to load.
     */
    private static final long serialVersionUID = -8817972188235957454L;
    @Comment(value = "主键")
    private String id;
    @Comment(value = "任务名称")
    private String rwmc;
    @Comment(value = "行政区代码")
    private String xzqdm;
    @Comment(value = "评估年份")
    private String pgnf;
    @Comment(value = "下发日期")
    private Date xfrq;
    @Comment(value = "上报日期")
    private Date sbrq;
    /**
     * Nothing in this class fills xfrqStr or sbrqStr from xfrq and sbrq; each is set only through
     * its own setter, so an instance can carry a Date and a String that disagree.
     */
    private String xfrqStr;
    private String sbrqStr;
    @Comment(value = "上传情况")
    private String scqk;

    public String getId() {
        return id;
    }

    public String getRwmc() {
        return rwmc;
    }

    public String getXzqdm() {
        return xzqdm;
    }

    public String getPgnf() {
        return pgnf;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so changing it through this
     * reference also changes what equals and hashCode see.
     */
    public Date getXfrq() {
        return xfrq;
    }

    public Date getSbrq() {
        return sbrq;
    }

    public String getXfrqStr() {
        return xfrqStr;
    }

    public String getSbrqStr() {
        return sbrqStr;
    }

    public String getScqk() {
        return scqk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }

    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }

    public void setPgnf(String pgnf) {
        this.pgnf = pgnf;
    }

    public void setXfrq(Date xfrq) {
        this.xfrq = xfrq;
    }

    public void setSbrq(Date sbrq) {
        this.sbrq = sbrq;
    }

    public void setXfrqStr(String xfrqStr) {
        this.xfrqStr = xfrqStr;
    }

    public void setSbrqStr(String sbrqStr) {
        this.sbrqStr = sbrqStr;
    }

    public void setScqk(String scqk) {
        this.scqk = scqk;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MaeAccTaskDTO)) return false;
        final MaeAccTaskDTO other = (MaeAccTaskDTO) o;
        // Asking the other object's canEqual keeps the test symmetric when a subclass overrides
        // canEqual to reject plain instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$rwmc = this.getRwmc();
        final Object other$rwmc = other.getRwmc();
        if (this$rwmc == null ? other$rwmc != null : !this$rwmc.equals(other$rwmc)) return false;
        final Object this$xzqdm = this.getXzqdm();
        final Object other$xzqdm = other.getXzqdm();
        if (this$xzqdm == null ? other$xzqdm != null : !this$xzqdm.equals(other$xzqdm)) return false;
        final Object this$pgnf = this.getPgnf();
        final Object other$pgnf = other.getPgnf();
        if (this$pgnf == null ? other$pgnf != null : !this$pgnf.equals(other$pgnf)) return false;
        final Object this$xfrq = this.getXfrq();
        final Object other$xfrq = other.getXfrq();
        // Date.equals compares millisecond instants, so two distinct Date objects for the same
        // moment match.
        if (this$xfrq == null ? other$xfrq != null : !this$xfrq.equals(other$xfrq)) return false;
        final Object this$sbrq = this.getSbrq();
        final Object other$sbrq = other.getSbrq();
        if (this$sbrq == null ? other$sbrq != null : !this$sbrq.equals(other$sbrq)) return false;
        final Object this$xfrqStr = this.getXfrqStr();
        final Object other$xfrqStr = other.getXfrqStr();
        if (this$xfrqStr == null ? other$xfrqStr != null : !this$xfrqStr.equals(other$xfrqStr)) return false;
        final Object this$sbrqStr = this.getSbrqStr();
        final Object other$sbrqStr = other.getSbrqStr();
        if (this$sbrqStr == null ? other$sbrqStr != null : !this$sbrqStr.equals(other$sbrqStr)) return false;
        final Object this$scqk = this.getScqk();
        final Object other$scqk = other.getScqk();
        if (this$scqk == null ? other$scqk != null : !this$scqk.equals(other$scqk)) return false;
        return true;
    }

    /**
     * A subclass that adds fields to equality can override this to return true only for its own
     * type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MaeAccTaskDTO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 59 and adding each field's
        // hash, with 43 used for null so equal objects always hash alike.
        final int PRIME = 59;
        // With every field null the trace is 1*59+43 = 102, then 102*59+43 = 6061, continuing
        // through all nine fields with int overflow wrapping silently.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $rwmc = this.getRwmc();
        result = result * PRIME + ($rwmc == null ? 43 : $rwmc.hashCode());
        final Object $xzqdm = this.getXzqdm();
        result = result * PRIME + ($xzqdm == null ? 43 : $xzqdm.hashCode());
        final Object $pgnf = this.getPgnf();
        result = result * PRIME + ($pgnf == null ? 43 : $pgnf.hashCode());
        final Object $xfrq = this.getXfrq();
        result = result * PRIME + ($xfrq == null ? 43 : $xfrq.hashCode());
        final Object $sbrq = this.getSbrq();
        result = result * PRIME + ($sbrq == null ? 43 : $sbrq.hashCode());
        final Object $xfrqStr = this.getXfrqStr();
        result = result * PRIME + ($xfrqStr == null ? 43 : $xfrqStr.hashCode());
        final Object $sbrqStr = this.getSbrqStr();
        result = result * PRIME + ($sbrqStr == null ? 43 : $sbrqStr.hashCode());
        final Object $scqk = this.getScqk();
        result = result * PRIME + ($scqk == null ? 43 : $scqk.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null and Dates print in Date.toString form, not as the
        // xfrqStr or sbrqStr text.
        return "MaeAccTaskDTO(id=" + this.getId() + ", rwmc=" + this.getRwmc() + ", xzqdm=" + this.getXzqdm() + ", pgnf=" + this.getPgnf() + ", xfrq=" + this.getXfrq() + ", sbrq=" + this.getSbrq() + ", xfrqStr=" + this.getXfrqStr() + ", sbrqStr=" + this.getSbrqStr() + ", scqk=" + this.getScqk() + ")";
    }
}
