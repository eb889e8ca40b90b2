/*
 * A JPA entity for table t_db_type: one database kind by name and description.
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
 * A kind of database that connections may use.
 */
@Data
@NoArgsConstructor
@Entity
@Table(name = "t_db_type")
public class DbType {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String typeName;
    @Column
    private String description;

    /**
     * Leaves id null so the uuid generator assigns it on save.
     */
    public DbType(String typeName, String description) {
        this.typeName = typeName;
        this.description = description;
    }

    /**
     * Takes id first and description before typeName, the reverse of the two-argument form; since
     * all three are strings, a mixed-up call compiles and stores the wrong fields.
     */
    public DbType(String id, String description, String typeName) {
        this.id = id;
        this.description = description;
        this.typeName = typeName;
    }
}
