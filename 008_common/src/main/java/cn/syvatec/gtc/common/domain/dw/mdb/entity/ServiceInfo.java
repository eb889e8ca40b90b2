/*
 * A JPA entity for table t_service_info: a named service address with keywords and its creator.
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
 * A business service entry found by name or keywords.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_service_info")
public class ServiceInfo {
    /**
     * Assigned by the uuid generator on first save.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String name;
    /**
     * All keywords share one string column.
     */
    @Column
    private String keywords;
    @Column
    private String url;
    @Column
    private String createBy;
}
