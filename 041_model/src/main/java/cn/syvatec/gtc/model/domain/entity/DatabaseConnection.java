/*
 * JPA entity, keyed by name, that holds the JDBC driver, URL, user, password and Hibernate dialect
 * of one database.
 */
package cn.syvatec.gtc.model.domain.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据库连接：模型实体所在的数据库
 */
@Entity
@Data
@NoArgsConstructor
public class DatabaseConnection implements Meta {
    @Id
    private String name;
    private String jdbcDriver;
    private String jdbcUrl;
    private String jdbcUser;
    private String jdbcPassword;
    /**
     * Hibernate 方言类名
     */
    private String sqlDialect;
}
