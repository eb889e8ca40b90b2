/*
 * JPA entity for a named operation whose code is unique through gt_operation_code_index. It has a
 * free-text description and no relations.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 操作
 */
@Entity
@Table(name = "gt_operation", indexes = {@Index(name = "gt_operation_code_index", unique = true, columnList = "code")})
@Getter
@Setter
public class Operation extends BaseEntity {
    private String name;
    private String code;
    private String description;
}
