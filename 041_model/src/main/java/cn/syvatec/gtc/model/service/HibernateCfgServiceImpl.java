/*
 * Renders a Hibernate XML configuration for one stored database connection. The connection's
 * driver, URL, credentials and dialect fill the template, followed by a mapping element for each
 * entity meta assigned to that connection. It returns null when the connection name is unknown.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HibernateCfgServiceImpl implements HibernateCfgService {
    private final DatabaseConnectionService databaseConnectionService;
    private final EntityMetaService entityMetaService;
    /**
     * The six %s slots are filled in order: driver, URL, user, password, dialect, then the mapping
     * lines. hbm2ddl.auto set to update lets Hibernate alter the schema to fit the mapped classes,
     * show_sql logs each statement, and c3p0 pools four to eight connections.
     */
    private static final String CFG_TEMPLATE = "<?xml version='1.0' encoding='utf-8'?>\n" +
            "<!DOCTYPE hibernate-configuration PUBLIC\n" +
            "    \"-//Hibernate/Hibernate Configuration DTD 3.0//EN\"\n" +
            "    \"http://www.hibernate.org/dtd/hibernate-configuration-3.0.dtd\">\n" +
            "<hibernate-configuration>\n" +
            "  <session-factory>\n" +
            "    <property name=\"hibernate.c3p0.min_size\">4</property>\n" +
            "    <property name=\"hibernate.c3p0.max_size\">8</property>\n" +
            "    <property name=\"hibernate.c3p0.timeout\">1800</property>\n" +
            "    <property name=\"hibernate.c3p0.max_statements\">50</property>\n" +
            "    <property name=\"connection.driver_class\">%s</property>\n" +
            "    <property name=\"connection.url\">%s</property>\n" +
            "    <property name=\"connection.username\">%s</property>\n" +
            "    <property name=\"connection.password\">%s</property>\n" +
            "    <property name=\"dialect\">%s</property>\n" +
            "    <property name=\"cache.provider_class\">org.hibernate.cache.internal.NoCacheProvider</property>\n" +
            "    <property name=\"show_sql\">true</property>\n" +
            "    <property name=\"hbm2ddl.auto\">update</property>\n" +
            "    %s\n" +
            "  </session-factory>\n" +
            "</hibernate-configuration>";

    @Autowired
    public HibernateCfgServiceImpl(DatabaseConnectionService databaseConnectionService, EntityMetaService entityMetaService) {
        this.databaseConnectionService = databaseConnectionService;
        this.entityMetaService = entityMetaService;
    }

    @Override
    public String get(String databaseConnectionName) {
        DatabaseConnection connection = databaseConnectionService.get(databaseConnectionName);
        if (connection == null) return null;
        List<EntityMeta> entityMetas = entityMetaService.list();
        return String.format(
                CFG_TEMPLATE,
                connection.getJdbcDriver(),
                connection.getJdbcUrl().replaceAll("&", "&amp;"),
                escapeXml(connection.getJdbcUser()),
                escapeXml(connection.getJdbcPassword()),
                connection.getSqlDialect(),
                entityMetas.isEmpty()
                        ? ""
                        : entityMetas.stream()
                        .filter(entityMeta -> connection.getName().equals(entityMeta.getDatabaseConnectionName()))
                        .map(entityMeta -> String.format("<mapping class=\"%s.%s\"/>", "cn.syvatec.dynamic.entity", entityMeta.getEntityName()))
                        .reduce((strOne, strTwo) -> String.format("%s%s    %s", strOne, System.lineSeparator(), strTwo))
                        .orElse("")
        );
    }

    /**
     * "&" is replaced first so the ampersand inside each produced "&lt;" is not escaped a second
     * time. A null value stays null, which String.format writes as the text "null".
     */
    private static String escapeXml(String value) {
        return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;");
    }
}
