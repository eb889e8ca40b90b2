/*
 * Carries one rate-limit configuration: identity, creation time, name, limiting type, alert
 * message, rule content, two integer rate parameters, a state and a path. The class is a plain
 * bean with direct getters and setters. equals, hashCode and toString cover all ten fields through
 * their getters, and nulls are handled without throwing. canEqual is consulted from equals so that
 * a subclass can keep equality symmetric.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

public class RateConfigDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances compatible as long as this number is
     * unchanged.
     */
    private static final long serialVersionUID = 6498693002906167672L;
    private String id;
    /**
     * Jackson writes and parses this field only to the minute. Seconds and milliseconds are lost
     * in a JSON round trip, so the result can fail equals against the original, because
     * Date.equals compares milliseconds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    private Date createAt;
    private String rateConfigName;
    private String rateType;        //限流方式
    private String alertMessage;
    private String ruleContent;
    /**
     * Both rate parameters are nullable Integers with no range check in this class. Null and 0 are
     * stored as given.
     */
    private Integer replenishRate;
    private Integer burstCapacity;
    /**
     * An Integer state, so null is possible and is compared null-safely like the other fields.
     */
    private Integer state;

    private String path;

    public String getId() {
        return id;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getRateConfigName() {
        return rateConfigName;
    }

    public String getRateType() {
        return rateType;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public Integer getReplenishRate() {
        return replenishRate;
    }

    public Integer getBurstCapacity() {
        return burstCapacity;
    }

    public Integer getState() {
        return state;
    }

    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void setRateConfigName(String rateConfigName) {
        this.rateConfigName = rateConfigName;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public void setReplenishRate(Integer replenishRate) {
        this.replenishRate = replenishRate;
    }

    public void setBurstCapacity(Integer burstCapacity) {
        this.burstCapacity = burstCapacity;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing an object with itself returns true at once.
        if (o == this) return true;
        if (!(o instanceof RateConfigDTO)) return false;
        RateConfigDTO other = (RateConfigDTO) o;
        // Asking the other object's canEqual lets a subclass that accepts only its own type reject
        // this comparison from both sides.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // The same null-safe test is applied to each field. Both null counts as equal, one null
        // counts as unequal, and otherwise that type's equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$createAt = this.getCreateAt();
        Object other$createAt = other.getCreateAt();
        // Date.equals compares exact millisecond values, so two times in the same minute can still
        // differ here.
        if (this$createAt == null ? other$createAt != null : !this$createAt.equals(other$createAt)) return false;
        Object this$rateConfigName = this.getRateConfigName();
        Object other$rateConfigName = other.getRateConfigName();
        if (this$rateConfigName == null ? other$rateConfigName != null : !this$rateConfigName.equals(other$rateConfigName))
            return false;
        Object this$rateType = this.getRateType();
        Object other$rateType = other.getRateType();
        if (this$rateType == null ? other$rateType != null : !this$rateType.equals(other$rateType)) return false;
        Object this$alertMessage = this.getAlertMessage();
        Object other$alertMessage = other.getAlertMessage();
        if (this$alertMessage == null ? other$alertMessage != null : !this$alertMessage.equals(other$alertMessage))
            return false;
        Object this$ruleContent = this.getRuleContent();
        Object other$ruleContent = other.getRuleContent();
        if (this$ruleContent == null ? other$ruleContent != null : !this$ruleContent.equals(other$ruleContent))
            return false;
        Object this$replenishRate = this.getReplenishRate();
        Object other$replenishRate = other.getReplenishRate();
        if (this$replenishRate == null ? other$replenishRate != null : !this$replenishRate.equals(other$replenishRate))
            return false;
        Object this$burstCapacity = this.getBurstCapacity();
        Object other$burstCapacity = other.getBurstCapacity();
        if (this$burstCapacity == null ? other$burstCapacity != null : !this$burstCapacity.equals(other$burstCapacity))
            return false;
        Object this$state = this.getState();
        Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        Object this$path = this.getPath();
        Object other$path = other.getPath();
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        // This is reached only when all ten fields have matched. Any earlier mismatch has already
        // returned false.
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals and hashCode.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RateConfigDTO;
    }

    @Override
    public int hashCode() {
        // Each field in declaration order updates result to result * 59 plus its hashCode, or 43
        // for null, starting from 1. With a null id and a null createAt, the value becomes 102 and
        // then 6061. Int overflow wraps silently.
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $createAt = this.getCreateAt();
        // Date's hash is derived from its millisecond value, which matches how equals compares
        // this field.
        result = result * PRIME + ($createAt == null ? 43 : $createAt.hashCode());
        Object $rateConfigName = this.getRateConfigName();
        result = result * PRIME + ($rateConfigName == null ? 43 : $rateConfigName.hashCode());
        Object $rateType = this.getRateType();
        result = result * PRIME + ($rateType == null ? 43 : $rateType.hashCode());
        Object $alertMessage = this.getAlertMessage();
        result = result * PRIME + ($alertMessage == null ? 43 : $alertMessage.hashCode());
        Object $ruleContent = this.getRuleContent();
        result = result * PRIME + ($ruleContent == null ? 43 : $ruleContent.hashCode());
        Object $replenishRate = this.getReplenishRate();
        result = result * PRIME + ($replenishRate == null ? 43 : $replenishRate.hashCode());
        Object $burstCapacity = this.getBurstCapacity();
        result = result * PRIME + ($burstCapacity == null ? 43 : $burstCapacity.hashCode());
        Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        Object $path = this.getPath();
        result = result * PRIME + ($path == null ? 43 : $path.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // createAt is printed with Date.toString, not with the minute pattern Jackson uses. Null
        // fields appear as "null".
        return "RateConfigDTO(id=" + this.getId() + ", createAt=" + this.getCreateAt() + ", rateConfigName=" + this.getRateConfigName() + ", rateType=" + this.getRateType() + ", alertMessage=" + this.getAlertMessage() + ", ruleContent=" + this.getRuleContent() + ", replenishRate=" + this.getReplenishRate() + ", burstCapacity=" + this.getBurstCapacity() + ", state=" + this.getState() + ", path=" + this.getPath() + ")";
    }
}
