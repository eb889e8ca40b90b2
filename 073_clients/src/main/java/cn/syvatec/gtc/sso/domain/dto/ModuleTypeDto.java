/*
 * A module type with id, name, code and description.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 功能模块类型
 */
@Data
public class ModuleTypeDto implements Serializable {
    private String id;
    private String name;
    private String code;
    private String description;
}
