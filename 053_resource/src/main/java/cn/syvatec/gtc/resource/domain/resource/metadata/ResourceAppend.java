package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

/**
 * 资源自定义属性
 */
@Entity
@Table(name = "gt_resource_append")
@Data
public class ResourceAppend<T> extends BaseEntity {
    /**资源id*/
    @Column(name="Resource_id",columnDefinition = "varchar(32)")
    private String  ResourceId;
    
    /**资源类目id*/
    @Column(name = "resource_type_id", columnDefinition = "varchar(96)")
    private String resourceTypeId;

    /**资源类目属性id*/
    @Column(name = "resource_type_attribute_id", columnDefinition = "varchar(96)")
    private String resourceTypeAttributeId;

    /**资源类目属性字典表id*/
    @Column(name = "resource_attribute_dict_id", columnDefinition = "varchar(96)")
    private String resourceAttributeDictId;

    /**属性内容*/
    @Column(name = "content", columnDefinition = "varchar(500)")
    private String content;


}
