/*
 * Carries one callable operation: its id, request method, tag, description, header strings,
 * operation identifier and its parameters as ParamDto trees. Setters store the given references,
 * so the header and params lists are shared with the caller, not copied.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

import java.util.List;

/**
 * 功能描述：系统操作对象
 */
public class OperatorDto {

    private String id;//操作id

    private String method;//请求方式

    private String tag;//tag

    private String desc;//描述

    /**
     * Header entries as plain strings; null when never set.
     */
    private List<String> header;//header请求头

    private String operationId;//操作标识

    /**
     * Top-level parameters only; nested ones hang off each ParamDto's children list.
     */
    private List<ParamDto> params;//参数列表

    public void setId(String id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeader(List<String> header) {
        this.header = header;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setParams(List<ParamDto> params) {
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getHeader() {
        return header;
    }

    public String getOperationId() {
        return operationId;
    }

    public List<ParamDto> getParams() {
        return params;
    }
}
