/*
 * A JPA entity for table t_db_info: a named database connection whose settings sit in one text
 * column, with its creator.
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
 * A stored database connection: its name and connection settings (JSON).
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_db_info")
public class DbInfo {
    /**
     * Assigned by the uuid generator when the row is first saved.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String name;
    /**
     * A text column, so settings longer than the default 255-character string column fit.
     */
    @Column(columnDefinition = "text")
    private String configInfo;
    @Column
    private String createBy;
}
