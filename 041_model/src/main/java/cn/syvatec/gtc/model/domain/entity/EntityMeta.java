/*
 * Stored description of one generated entity class, keyed by entityName, which OrmName marks as
 * the class name. tableName and embeddable feed the Table and Embeddable annotations through their
 * OrmAnn marks. The entity's fields hang off it in order.
 */
package cn.syvatec.gtc.model.domain.entity;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.model.domain.helpers.OrmAnn;
import cn.syvatec.gtc.model.domain.helpers.OrmName;
import cn.syvatec.gtc.utils.IdSerializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 实体元数据：带 Orm* 注解的字段描述 EntityBuilder 生成的实体类（类名、表名、是否可嵌入）
 */
@Entity
@Data
@NoArgsConstructor
public class EntityMeta implements Meta {
    @Id
    @OrmName
    private String entityName;

    /**
     * Stored under column description_ rather than description.
     */
    @Column(name = "description_")
    private String description;

    /**
     * The DatabaseConnection is referenced by its name as a plain column, not as a JPA relation.
     */
    private String databaseConnectionName;

    @OrmAnn(annotation = Table.class, fieldValAsAnnParam = "name")
    private String tableName;

    @OrmAnn(annotation = Embeddable.class, booleanAsEnable = true)
    private Boolean embeddable;

    /**
     * This entity owns its fields. Cascade ALL with orphanRemoval deletes a field row once it
     * leaves the list, entity_name is the join column on the field table, and field_order keeps
     * the list order.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "entity_name")
    @OrderColumn(name = "field_order")
    private List<EntityFieldMeta> fields = new ArrayList<>();

    /**
     * Not persisted. In JSON it is written out through IdSerializer.
     */
    @Transient
    @JsonDeserialize
    @JsonSerialize(using = IdSerializer.class)
    private DomainCategory domainCategory;
}
