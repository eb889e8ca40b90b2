/*
 * Describes a client's function module: name, code, URL and HTTP method, icon, type, enable flag,
 * order number and parent link. The three Boolean flags start as false, not null, so they
 * serialize as false unless set.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 功能模块信息
 */
@Data
public class ModuleDto implements Serializable {
    private String id;
    private String name;
    private String code;
    private String clientId;
    private String url;
    private String method;
    private String icon;
    private String type;
    private String typeName;
    private String description;
    private Integer enabled;
    private Integer sequenceNumber;
    private String parentId;
    private String parentName;
    private Boolean isParent = false;
    private Boolean chkDisabled = false;
    private Boolean checked = false;
}
