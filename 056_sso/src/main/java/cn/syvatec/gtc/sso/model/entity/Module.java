/*
 * JPA entity for a functional module, such as a menu entry or an interface, arranged as a tree
 * through parent_id. Codes are kept unique by module_code_index. Children are read from the parent
 * side of the same foreign key and come back sorted by sequenceNumber. Each module also carries a
 * client id, URL and HTTP method.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 功能模块（菜单、接口）
 */
@Entity
@Table(name = "gt_module", indexes = {@Index(name = "module_code_index", unique = true, columnList = "code")})
@Getter
@Setter
public class Module extends BaseEntity {
    private String name;
    private String code;
    private String clientId;
    private String url;
    private String method;
    private String icon;
    private String type;
    private String typeName;
    private String description;
    // Starts at 1, the same default used by the enabled flags of the other entities here.
    private Integer enabled = 1;
    private Integer sequenceNumber = 0;
    private Module parent;
    private List<Module> children;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    public Module getParent() {
        return parent;
    }

    @OneToMany(mappedBy = "parent")
    @OrderBy("sequenceNumber")
    public List<Module> getChildren() {
        return children;
    }
}
