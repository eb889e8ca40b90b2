package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 资源域（OAuth2 scope）
 */
@Entity
@Table(name = "gt_scope", indexes = {@Index(name = "scope_name_index", unique = true, columnList = "name")})
@Getter
@Setter
public class Scope extends BaseEntity {
    private String name;
    private String alias;
    private String description;
}
