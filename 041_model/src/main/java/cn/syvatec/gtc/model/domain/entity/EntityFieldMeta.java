/*
 * Stored description of one field of a generated entity. Each OrmName, OrmType and OrmAnn mark
 * tells the entity builder which part of the generated field a value supplies: its name, its type,
 * or a JPA/Hibernate annotation or annotation parameter. Rows get string ids from Hibernate's
 * "uuid" generator, and EntityMeta holds them in its ordered fields list.
 */
package cn.syvatec.gtc.model.domain.entity;

import cn.syvatec.gtc.model.domain.helpers.ForeignRefAnn;
import cn.syvatec.gtc.model.domain.helpers.OrmAnn;
import cn.syvatec.gtc.model.domain.helpers.OrmName;
import cn.syvatec.gtc.model.domain.helpers.OrmType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.ColumnDefault;
import org.hibernate.annotations.GenericGenerator;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 实体字段元数据：带 Orm* 注解的字段描述 EntityBuilder 生成的实体字段及其 JPA 注解
 */
@Entity
@Data
@NoArgsConstructor
public class EntityFieldMeta implements Meta {
    /**
     * 模型标准字段（由 EntityMetaModifier 添加），从表读取字段时跳过
     */
    public static final List<String> RESERVED_FIELDS = Arrays.asList("proId", "createTime", "modifyTime", "enabled");

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @OrmName
    private String name;

    @OrmType
    private String type;

    @OrmAnn(annotation = Column.class, fieldValAsAnnParam = "name")
    private String columnName;

    @OrmAnn(annotation = Column.class, fieldValAsAnnParam = "length")
    private Integer length;

    /**
     * Stored in column precision_, while the annotation parameter it feeds stays precision. scale
     * below is handled the same way.
     */
    @Column(name = "precision_")
    @OrmAnn(annotation = Column.class, fieldValAsAnnParam = "precision")
    private Integer precision;

    @Column(name = "scale_")
    @OrmAnn(annotation = Column.class, fieldValAsAnnParam = "scale")
    private Integer scale;

    @OrmAnn(annotation = Id.class, booleanAsEnable = true)
    private Boolean asId;

    /**
     * One value feeds two annotations: GeneratedValue.generator and GenericGenerator.name. JPA
     * resolves a generator reference by that name, so the reference and the definition always
     * match.
     */
    @OrmAnn(annotation = GeneratedValue.class, fieldValAsAnnParam = "generator")
    @OrmAnn(annotation = GenericGenerator.class, fieldValAsAnnParam = "name")
    private String valueGenerator;

    @OrmAnn(annotation = GenericGenerator.class, fieldValAsAnnParam = "strategy")
    private String valueGeneratorStrategy;

    @OrmAnn(annotation = ColumnDefault.class, fieldValAsAnnParam = "value")
    private String defaultValue;

    /**
     * The stored string is expected to name a TemporalType constant rather than hold the enum
     * itself.
     */
    @OrmAnn(annotation = Temporal.class, fieldValAsAnnParam = "value", stringAsConstantFieldOf = TemporalType.class)
    private String temporalType;

    @OrmAnn(annotation = DateTimeFormat.class, fieldValAsAnnParam = "pattern")
    private String dateTimeFormat;

    @OrmAnn(fieldValAsAnn = true, stringAsConstantFieldOf = ForeignRefAnn.class)
    private String foreignReference;

    /**
     * Stored eagerly in its own element-collection table. Both this and fetchType are marked
     * dependOn foreignReference: they become parameters of the annotation that foreignReference
     * selects.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @OrmAnn(dependOn = "foreignReference", fieldValAsAnnParam = "cascade", stringAsConstantFieldOf = CascadeType.class)
    private Collection<String> cascadeType;

    @OrmAnn(dependOn = "foreignReference", fieldValAsAnnParam = "fetch", stringAsConstantFieldOf = FetchType.class)
    private String fetchType;

    @OrmAnn(annotation = JoinTable.class, fieldValAsAnnParam = "name")
    private String referenceTable;

    @OrmAnn(annotation = Embedded.class, booleanAsEnable = true)
    private Boolean embedded;

    @OrmAnn(annotation = CollectionTable.class, fieldValAsAnnParam = "name")
    private String embeddedTable;
}
