/*
 * Describes a data resource by code, name, URL, type and description, along with the id, code and
 * name of its module.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 数据资源
 */
@Data
public class DataResourceDto implements Serializable {
    private String id;
    private String code;
    private String name;
    private String url;
    private String type;
    private String description;
    private String moduleId;
    private String moduleCode;
    private String moduleName;
}
