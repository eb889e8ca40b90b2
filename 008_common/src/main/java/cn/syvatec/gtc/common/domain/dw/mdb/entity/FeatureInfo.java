/*
 * A JPA entity for table t_feature_info: a named set of field definitions, stored as one text
 * value, tied to a database connection by its id and to its creator.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The field definitions of a business layer, kept per database connection.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_feature_info")
public class FeatureInfo {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String name;
    /**
     * Id of a connection kept as a plain string, not mapped as a JPA relation.
     */
    @Column
    private String dbInfoId;
    @Column(columnDefinition = "text")
    private String fieldInfos;
    @Column
    private String createBy;

    /**
     * Builds a new row without id, which the uuid generator fills on save.
     */
    public FeatureInfo(String name, String dbInfoId, String fieldInfos, String createBy) {
        this.name = name;
        this.dbInfoId = dbInfoId;
        this.fieldInfos = fieldInfos;
        this.createBy = createBy;
    }
}
