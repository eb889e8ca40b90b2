/*
 * Holds the base settings: center and monitor URLs, a config type that defaults to "deploy",
 * integer switches for monitoring and restart, failure limits, and package upload and cleanup
 * settings. The class is a plain bean whose getters and setters read and write the eleven fields
 * directly. equals, hashCode and toString all read every field through its getter and treat nulls
 * without throwing. canEqual is called from equals so that a subclass can refuse equality with
 * this type and keep the comparison symmetric.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import java.io.Serializable;

public class BaseConfigDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable as long as this number
     * stays the same.
     */
    private static final long serialVersionUID = 1922136138560061012L;
    private String id;
    private String centerUrl;
    private String monitorUrl;
    /**
     * A new instance already holds "deploy", so two freshly built objects differ only if their
     * other fields differ.
     */
    private String configType = "deploy"; //部署还是监控配置
    /**
     * The switches and counters are Integer rather than int, so they start as null. Every one of
     * them is compared and hashed null-safely.
     */
    private Integer openMonitor;    //开启监控
    private Integer openRestart;    //重启服务
    private Integer maxCheckFailCounts; //最大监控失败的次数
    private Integer maxRestartFailCounts;//最大重启失败的次数
    private String uploadPackagePath; //上传包路径
    private Integer autoCleanup; //自动清理打包文件
    private Integer maxPackageCount; //最大自动打包文件数量

    public String getId() {
        return id;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public String getConfigType() {
        return configType;
    }

    public Integer getOpenMonitor() {
        return openMonitor;
    }

    public Integer getOpenRestart() {
        return openRestart;
    }

    public Integer getMaxCheckFailCounts() {
        return maxCheckFailCounts;
    }

    public Integer getMaxRestartFailCounts() {
        return maxRestartFailCounts;
    }

    public String getUploadPackagePath() {
        return uploadPackagePath;
    }

    public Integer getAutoCleanup() {
        return autoCleanup;
    }

    public Integer getMaxPackageCount() {
        return maxPackageCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setOpenMonitor(Integer openMonitor) {
        this.openMonitor = openMonitor;
    }

    public void setOpenRestart(Integer openRestart) {
        this.openRestart = openRestart;
    }

    public void setMaxCheckFailCounts(Integer maxCheckFailCounts) {
        this.maxCheckFailCounts = maxCheckFailCounts;
    }

    public void setMaxRestartFailCounts(Integer maxRestartFailCounts) {
        this.maxRestartFailCounts = maxRestartFailCounts;
    }

    public void setUploadPackagePath(String uploadPackagePath) {
        this.uploadPackagePath = uploadPackagePath;
    }

    public void setAutoCleanup(Integer autoCleanup) {
        this.autoCleanup = autoCleanup;
    }

    public void setMaxPackageCount(Integer maxPackageCount) {
        this.maxPackageCount = maxPackageCount;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing an object with itself returns true at once, before any field is read.
        if (o == this) return true;
        if (!(o instanceof BaseConfigDTO)) return false;
        BaseConfigDTO other = (BaseConfigDTO) o;
        // The check is made from the other side: a subclass that overrides canEqual to accept only
        // its own type makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // This pattern repeats for every field. Two nulls count as equal, one null counts as
        // unequal, and otherwise the field's own equals decides. Integer.equals compares values,
        // so two separately boxed 5s match.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$centerUrl = this.getCenterUrl();
        Object other$centerUrl = other.getCenterUrl();
        if (this$centerUrl == null ? other$centerUrl != null : !this$centerUrl.equals(other$centerUrl)) return false;
        Object this$monitorUrl = this.getMonitorUrl();
        Object other$monitorUrl = other.getMonitorUrl();
        if (this$monitorUrl == null ? other$monitorUrl != null : !this$monitorUrl.equals(other$monitorUrl))
            return false;
        Object this$configType = this.getConfigType();
        Object other$configType = other.getConfigType();
        if (this$configType == null ? other$configType != null : !this$configType.equals(other$configType))
            return false;
        Object this$openMonitor = this.getOpenMonitor();
        Object other$openMonitor = other.getOpenMonitor();
        if (this$openMonitor == null ? other$openMonitor != null : !this$openMonitor.equals(other$openMonitor))
            return false;
        Object this$openRestart = this.getOpenRestart();
        Object other$openRestart = other.getOpenRestart();
        if (this$openRestart == null ? other$openRestart != null : !this$openRestart.equals(other$openRestart))
            return false;
        Object this$maxCheckFailCounts = this.getMaxCheckFailCounts();
        Object other$maxCheckFailCounts = other.getMaxCheckFailCounts();
        if (this$maxCheckFailCounts == null ? other$maxCheckFailCounts != null : !this$maxCheckFailCounts.equals(other$maxCheckFailCounts))
            return false;
        Object this$maxRestartFailCounts = this.getMaxRestartFailCounts();
        Object other$maxRestartFailCounts = other.getMaxRestartFailCounts();
        if (this$maxRestartFailCounts == null ? other$maxRestartFailCounts != null : !this$maxRestartFailCounts.equals(other$maxRestartFailCounts))
            return false;
        Object this$uploadPackagePath = this.getUploadPackagePath();
        Object other$uploadPackagePath = other.getUploadPackagePath();
        if (this$uploadPackagePath == null ? other$uploadPackagePath != null : !this$uploadPackagePath.equals(other$uploadPackagePath))
            return false;
        Object this$autoCleanup = this.getAutoCleanup();
        Object other$autoCleanup = other.getAutoCleanup();
        if (this$autoCleanup == null ? other$autoCleanup != null : !this$autoCleanup.equals(other$autoCleanup))
            return false;
        Object this$maxPackageCount = this.getMaxPackageCount();
        Object other$maxPackageCount = other.getMaxPackageCount();
        if (this$maxPackageCount == null ? other$maxPackageCount != null : !this$maxPackageCount.equals(other$maxPackageCount))
            return false;
        // This is reached only when all eleven fields have matched in turn. The first mismatch has
        // already returned false.
        return true;
    }

    /**
     * A subclass that adds fields should override this together with equals and hashCode, or
     * instances of the two classes could compare as equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BaseConfigDTO;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and, for each field in declaration order, becomes result * 59 plus
        // that field's hashCode, or 43 for null. With id and centerUrl both null, the value is
        // 1*59+43=102 and then 102*59+43=6061. Int overflow simply wraps around.
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        // The field order is part of the result, so reordering these lines changes every hash.
        // Equal objects still get equal hashes because equals compares the same fields.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $centerUrl = this.getCenterUrl();
        result = result * PRIME + ($centerUrl == null ? 43 : $centerUrl.hashCode());
        Object $monitorUrl = this.getMonitorUrl();
        result = result * PRIME + ($monitorUrl == null ? 43 : $monitorUrl.hashCode());
        Object $configType = this.getConfigType();
        result = result * PRIME + ($configType == null ? 43 : $configType.hashCode());
        Object $openMonitor = this.getOpenMonitor();
        result = result * PRIME + ($openMonitor == null ? 43 : $openMonitor.hashCode());
        Object $openRestart = this.getOpenRestart();
        result = result * PRIME + ($openRestart == null ? 43 : $openRestart.hashCode());
        Object $maxCheckFailCounts = this.getMaxCheckFailCounts();
        result = result * PRIME + ($maxCheckFailCounts == null ? 43 : $maxCheckFailCounts.hashCode());
        Object $maxRestartFailCounts = this.getMaxRestartFailCounts();
        result = result * PRIME + ($maxRestartFailCounts == null ? 43 : $maxRestartFailCounts.hashCode());
        Object $uploadPackagePath = this.getUploadPackagePath();
        result = result * PRIME + ($uploadPackagePath == null ? 43 : $uploadPackagePath.hashCode());
        Object $autoCleanup = this.getAutoCleanup();
        result = result * PRIME + ($autoCleanup == null ? 43 : $autoCleanup.hashCode());
        Object $maxPackageCount = this.getMaxPackageCount();
        result = result * PRIME + ($maxPackageCount == null ? 43 : $maxPackageCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field is printed through its getter, with null shown as "null".
        return "BaseConfigDTO(id=" + this.getId() + ", centerUrl=" + this.getCenterUrl() + ", monitorUrl=" + this.getMonitorUrl() + ", configType=" + this.getConfigType() + ", openMonitor=" + this.getOpenMonitor() + ", openRestart=" + this.getOpenRestart() + ", maxCheckFailCounts=" + this.getMaxCheckFailCounts() + ", maxRestartFailCounts=" + this.getMaxRestartFailCounts() + ", uploadPackagePath=" + this.getUploadPackagePath() + ", autoCleanup=" + this.getAutoCleanup() + ", maxPackageCount=" + this.getMaxPackageCount() + ")";
    }
}
