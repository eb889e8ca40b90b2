/*
 * Links a catalog's resource type to one of its attributes and to an attribute dictionary entry,
 * with a weight, in gt_cat_res_type_ref. Lombok @Data generates accessors, equals, hashCode and
 * toString over all five fields. Hibernate generates the id on insert as a 32-character UUID,
 * which matches the column length.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * @Description: 目录资源类型属性关联表
 */
@Entity
@Table(name = "gt_cat_res_type_ref")
@Data
public class CatalogResTypeRef {

    /**
     * updatable = false keeps the generated id fixed once the row is inserted.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(unique = true, nullable = false, updatable = false, length = 32)
    private String id;

    /**资源类目id*/
    @Column(name = "resource_type_id", columnDefinition = "varchar(96)")
    private String resourceTypeId;

    /**资源类目属性id*/
    @Column(name = "resource_type_attribute_id", columnDefinition = "varchar(96)")
    private String resourceTypeAttributeId;

    /**资源类目属性字典表id*/
    @Column(name = "resource_attribute_dict_id", columnDefinition = "varchar(96)")
    private String resourceAttributeDictId;

    /**权重*/
    @Column(name = "weight", columnDefinition = "int default 0")
    private int weight;

}
