/*
 * JPA entity for a data resource that belongs to one module through module_id.
 * DataAuthorityServiceImpl finds a resource either by its id or by its module's code plus this
 * resource's code.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 数据资源
 */
@Entity
@Table(name = "gt_data_resource")
@Getter
@Setter
public class DataResource extends BaseEntity {
    private String code;
    private String name;
    private String url;
    private String type;
    private String description;
    private Module module;

    @ManyToOne
    @JoinColumn(name = "module_id")
    public Module getModule() {
        return module;
    }
}
