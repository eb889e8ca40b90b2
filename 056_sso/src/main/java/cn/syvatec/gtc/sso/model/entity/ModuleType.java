/*
 * JPA entity for a kind of functional module, holding a name, a description and a code that
 * gt_module_type_code_index keeps unique.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 功能模块类型
 */
@Entity
@Table(name = "gt_module_type", indexes = {@Index(name = "gt_module_type_code_index", unique = true, columnList = "code")})
@Getter
@Setter
public class ModuleType extends BaseEntity {
    private String name;
    private String code;
    private String description;
}
