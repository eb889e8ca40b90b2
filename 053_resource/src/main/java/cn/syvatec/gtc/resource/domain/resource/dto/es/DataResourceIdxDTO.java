/*
 * Holds one access-log record: the request's url and title, type, operation, entity id,
 * capability, outcome and message, the caller's user, organisation and role details, the header
 * token, and a timestamp. Every setter returns this, so one chained expression can fill a record,
 * as in new DataResourceIdxDTO().setUrl(u).setUserId(id).setTimestamp(now). Fields start null, and
 * nothing is validated, defaulted or derived from another field.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.es;

import java.io.Serializable;
import java.util.Date;

/**
 * 访问日志数据
 */
public class DataResourceIdxDTO implements Serializable {

    /**
     * 请求的http路径
     */
    private String url;

    /**
     * 请求头中的凭证
     */
    private String authToken;

    /**
     * 请求的http路径title，用于查询
     */
    private String title;

    /**
     * 请求类型
     */
    private String type;

    /**
     * 请求的動作
     */
    private String operation;

    /**
     * 请求携带的实体字段
     */
    private String dataId;

    /**
     * 请求的能力
     */
    private String capable;

    /**
     * 请求的结果
     */
    private String result;

    /**
     * 信息提示
     */
    private String message;

    /**
     * 用户名
     */
    private String principal;

    /**
     * 用户别名
     */
    private String userAlias;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 组织代码
     */
    private String orgCode;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * 角色别名
     */
    private String roleAlias;

    /**
     * 时间戳
     */
    private Date timestamp;


    public String getUrl() {
        return url;
    }

    /**
     * Because it returns this instead of void, java.beans introspection does not count it as a
     * property setter, so keep the return type if callers chain.
     */
    public DataResourceIdxDTO setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DataResourceIdxDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getAuthToken() {
        return authToken;
    }

    public DataResourceIdxDTO setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public String getType() {
        return type;
    }

    public DataResourceIdxDTO setType(String type) {
        this.type = type;
        return this;
    }

    public String getDataId() {
        return dataId;
    }

    public DataResourceIdxDTO setDataId(String dataId) {
        this.dataId = dataId;
        return this;
    }

    public String getCapable() {
        return capable;
    }

    public DataResourceIdxDTO setCapable(String capable) {
        this.capable = capable;
        return this;
    }

    public String getResult() {
        return result;
    }

    public DataResourceIdxDTO setResult(String result) {
        this.result = result;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DataResourceIdxDTO setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getPrincipal() {
        return principal;
    }

    /**
     * principal holds the user name, and userAlias and userId are set separately, so none is
     * filled from another.
     */
    public DataResourceIdxDTO setPrincipal(String principal) {
        this.principal = principal;
        return this;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public DataResourceIdxDTO setUserAlias(String userAlias) {
        this.userAlias = userAlias;
        return this;
    }

    public String getOrgName() {
        return orgName;
    }

    public DataResourceIdxDTO setOrgName(String orgName) {
        this.orgName = orgName;
        return this;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public DataResourceIdxDTO setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public DataResourceIdxDTO setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleAlias() {
        return roleAlias;
    }

    public DataResourceIdxDTO setRoleAlias(String roleAlias) {
        this.roleAlias = roleAlias;
        return this;
    }

    /**
     * Returns the Date instance held in the field, not a copy.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Stores the caller's Date reference as given, so if the caller later changes that Date, this
     * record changes too.
     */
    public DataResourceIdxDTO setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is kept apart from url for querying, and nothing here derives it from url, so callers
     * must set both.
     */
    public DataResourceIdxDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * Like every setter here, passing null simply clears the field.
     */
    public DataResourceIdxDTO setOperation(String operation) {
        this.operation = operation;
        return this;
    }
}
