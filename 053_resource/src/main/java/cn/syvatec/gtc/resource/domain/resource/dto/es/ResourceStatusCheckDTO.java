/*
 * Carries the result of one status check on a monitored address: what was checked, the status type
 * with its detail text, and dates for indexing, status change and last detection. All setters come
 * first and return this for chaining, and the getters follow. No field is validated or defaulted.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.es;

import java.io.Serializable;
import java.util.Date;

/**
 * @desp 时间戳为索引执行时间，它与版本时间相对立
 */
public class ResourceStatusCheckDTO implements Serializable {

    /**
     * 所监控地址
     */
    private String title;

    /**
     * 监控范围
     */
    private String type;

    /**
     * 所监控动作
     */
    private String operation;

    /**
     * 所监控实例
     */
    private String dataId;

    /**
     * 状态类型
     */
    private String statusType;

    /**
     * 时间戳
     */
    private Date timestamp;

    /**
     * 状态改变时间
     */
    private Date statusChangeAt;

    /**
     * 最近一次检测时间，运行开始时间和结束时间要以此为准
     */
    private Date latestDetectedAt;

    /**
     * 状态详细描述
     */
    private String statusContent;

    /**
     * 所监控地址，用与查询，因为它与{title}不同
     */
    private String checktitle;


    /**
     * checktitle is independent of title, and setting one never updates the other, so a record
     * meant for querying needs both set.
     */
    public ResourceStatusCheckDTO setChecktitle(String checktitle) {
        this.checktitle = checktitle;
        return this;
    }

    public ResourceStatusCheckDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResourceStatusCheckDTO setType(String type) {
        this.type = type;
        return this;
    }

    public ResourceStatusCheckDTO setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public ResourceStatusCheckDTO setDataId(String dataId) {
        this.dataId = dataId;
        return this;
    }

    /**
     * Stores the caller's Date without copying, so if the caller later changes that Date, this
     * record changes too.
     */
    public ResourceStatusCheckDTO setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ResourceStatusCheckDTO setStatusChangeAt(Date statusChangeAt) {
        this.statusChangeAt = statusChangeAt;
        return this;
    }

    /**
     * Nothing here checks that this date falls at or after statusChangeAt, so keeping that order
     * is up to the caller.
     */
    public ResourceStatusCheckDTO setLatestDetectedAt(Date latestDetectedAt) {
        this.latestDetectedAt = latestDetectedAt;
        return this;
    }

    public ResourceStatusCheckDTO setStatusContent(String statusContent) {
        this.statusContent = statusContent;
        return this;
    }

    /**
     * statusType and statusContent are set independently, and nothing ties the detail text to the
     * type.
     */
    public ResourceStatusCheckDTO setStatusType(String statusType) {
        this.statusType = statusType;
        return this;
    }

    public String getChecktitle() {
        return checktitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getOperation() {
        return operation;
    }

    public String getDataId() {
        return dataId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Date getStatusChangeAt() {
        return statusChangeAt;
    }

    /**
     * Returns the stored Date itself, which is shared with whoever set it.
     */
    public Date getLatestDetectedAt() {
        return latestDetectedAt;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public String getStatusType() {
        return statusType;
    }

}
