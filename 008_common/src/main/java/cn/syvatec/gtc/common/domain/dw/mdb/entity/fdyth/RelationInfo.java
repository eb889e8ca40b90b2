/*
 * Maps each row of table T_XMXX_REL in the public catalog to a JPA entity of six string fields,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(catalog = "public", name = "T_XMXX_REL")
@Data
public class RelationInfo {
    /**
     * Hibernate's uuid strategy fills this string key when the entity is persisted.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;

    @Column
    private String proId;

    /**
     * Both project ids are plain string columns with no JPA relationship mapping.
     */
    @Column
    private String proId_rel;

    /**
     * 业务类型
     */
    @Column
    private String ywlx;

    @Column
    private String ywglbmc;

    /**
     * 备注
     */
    @Column
    private String bz;
}
