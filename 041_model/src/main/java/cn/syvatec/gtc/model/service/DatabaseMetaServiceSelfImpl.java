/*
 * Manages stored database connection records and reads table and column metadata from the
 * databases they describe. Connection records are saved through the repository. Each insert,
 * update or delete is then announced to the coordination service under the connection's name,
 * which serves as the shard name. Table listing and column inspection first call bootstrapIfNeeded
 * on the entity meta service. They then open a Hibernate session from the session factory kept for
 * the named connection and work on its raw JDBC connection. validate works on its own: it connects
 * directly through DriverManager to check that the given settings work.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.domain.dao.DatabaseConnectionRepository;
import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;
import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;
import cn.syvatec.gtc.model.exception.DatabaseConnectionException;

import com.google.common.base.Strings;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * 数据库连接信息服务实现类
 * <p>
 * 提供数据库连接信息的管理、每张表的字段列表的获取、每个字段的信息的获取（目前仅提供类型）
 *
 * @see DatabaseMetaService
 */
@Service
public class DatabaseMetaServiceSelfImpl implements DatabaseMetaService, DatabaseConnectionService {
    private final DatabaseConnectionRepository connectionRepository;
    private final CoordinationService coordinationService;
    /**
     * Supplies a session factory per connection name; bootstrapIfNeeded is called on it before
     * every getSessionFactory call in this class.
     */
    private final EntityMetaServiceImpl entityMetaService;

    @Autowired
    public DatabaseMetaServiceSelfImpl(DatabaseConnectionRepository connectionRepository,
            CoordinationService coordinationService,
            EntityMetaServiceImpl entityMetaService) {
        this.connectionRepository = connectionRepository;
        this.coordinationService = coordinationService;
        this.entityMetaService = entityMetaService;
    }

    @Override
    public boolean validate(DatabaseConnection databaseConnection) throws DatabaseConnectionException {
        // Checks run in a fixed order: null record, driver, URL, user, then password. Only the
        // first missing value is reported, so a record lacking both URL and user yields only the
        // URL message.
        try {
            if (null == databaseConnection) throw new DatabaseConnectionException("数据库连接为空");
            String jdbcDriverName = databaseConnection.getJdbcDriver();
            if (Strings.isNullOrEmpty(jdbcDriverName)) throw new DatabaseConnectionException("JDBC驱动为空");
            String jdbcUrl = databaseConnection.getJdbcUrl();
            if (Strings.isNullOrEmpty(jdbcUrl)) throw new DatabaseConnectionException("JDBC URL为空");
            String jdbcUser = databaseConnection.getJdbcUser();
            if (Strings.isNullOrEmpty(jdbcUser)) throw new DatabaseConnectionException("数据库用户名为空");
            String jdbcPassword = databaseConnection.getJdbcPassword();
            if (Strings.isNullOrEmpty(jdbcPassword)) throw new DatabaseConnectionException("数据库密码为空");
            Class<?> jdbcDriverClass = Class.forName(databaseConnection.getJdbcDriver());
            // Creating an instance of the named driver class and registering it lets DriverManager
            // resolve the URL below to that driver.
            DriverManager.registerDriver((Driver) jdbcDriverClass.newInstance());
            // The connection is opened only to prove the settings work, and try-with-resources
            // closes it right after isClosed is read.
            try (Connection connection = DriverManager.getConnection(jdbcUrl, jdbcUser, jdbcPassword)) {
                return !connection.isClosed();
            }
        } catch (ReflectiveOperationException ex) {
            throw new DatabaseConnectionException(String.format("JDBC驱动【%s】未找到", databaseConnection.getJdbcDriver()), ex);
        } catch (SQLException ex) {
            throw new DatabaseConnectionException("数据库连接错误", ex);
        }
    }

    @Override
    public DatabaseConnection insert(DatabaseConnection databaseConnection) {
        // Flushing before the coordination call writes the record to the database before other
        // nodes are told about the new version of this shard.
        connectionRepository.saveAndFlush(databaseConnection);
        // A fresh version from getNextVersion tags the change to the shard named after the
        // connection, for all nodes.
        coordinationService.updateShardByAll(databaseConnection.getName(), coordinationService.getNextVersion());
        return databaseConnection;
    }

    @Override
    public DatabaseConnection get(String name) {
        return connectionRepository.findOne(name);
    }

    @Override
    public List<DatabaseConnection> list() {
        return connectionRepository.findAll();
    }

    @Override
    public Page<DatabaseConnection> list(Pageable pageable) {
        return connectionRepository.findAll(pageable);
    }

    @Override
    public void update(DatabaseConnection databaseConnection) {
        connectionRepository.saveAndFlush(databaseConnection);
        coordinationService.updateShardByAll(databaseConnection.getName(), coordinationService.getNextVersion());
    }

    @Override
    public void delete(String name) {
        // The record is removed first, then coordination is asked to drop the shard of the same
        // name on all nodes.
        connectionRepository.delete(name);
        coordinationService.deleteShardByAll(name);
    }

    @Override
    public Page<String> listDatabaseTables(String databaseConnectionName, Pageable pageable) {
        // Session factories are reached through the entity meta service, so it is bootstrapped
        // before getSessionFactory is used.
        entityMetaService.bootstrapIfNeeded();
        LinkedList<String> tables = new LinkedList<>();
        // A null pageable returns every table in an unpaged result.
        boolean ignorePage = pageable == null;
        try (Session session = entityMetaService.getSessionFactory(databaseConnectionName).openSession()) {
            session.doWork(connection -> {
                ResultSet resultSet = connection.getMetaData().getTables(null, null, null, new String[] { "TABLE" });
                // start and limit are row indexes. Offset 20 with page size 10 gives start 20 and
                // limit 30, so rows 20 to 29 are kept. Unpaged calls use 0 and Integer.MAX_VALUE.
                int start = ignorePage ? 0 : (int) pageable.getOffset(), limit = ignorePage ? Integer.MAX_VALUE : start + pageable.getPageSize();
                int row = 0;
                // Every row is read, not just the page, so row ends as the total number of tables.
                while (resultSet.next()) {
                    if (start <= row && row < limit) {
                        tables.add(resultSet.getString("TABLE_NAME"));
                    }
                    ++row;
                }
                // The lambda cannot assign a local variable, so the total travels out as a final
                // string element of the same list and is popped again after the session closes.
                tables.add(String.format("%d", row));
            });
        }
        String total = tables.removeLast();
        if (ignorePage) return new PageImpl<>(tables);
        // The popped total lets PageImpl work out the page count; for example, 45 tables with page
        // size 10 give 5 pages.
        return new PageImpl<>(tables, pageable, Long.parseLong(total));
    }


    /**
     * <strong>危险函数</strong>
     * <p>
     * 该函数会将指定的表名拼接到 SQL 中，如果表名的来源不安全，可能会造成黑客入侵，获取整个库的数据
     * <p>
     * 正确的使用方式:
     * <ol>
     * <li>尽量确认来源是否安全</li>
     * <li>尽量使用预编译语句</li>
     * <li>确认来源安全之后，可以定义表名正则匹配 <code>^[\w_][\w_\d]{0,32}$</code>，不符合的认为是来源不安全的</li>
     * </ol>
     *
     * @param databaseConnectionName 数据库名称
     * @param tableName              表名称
     * @return 所有字段元数据的列表
     */
    @Override
    public List<EntityFieldMeta> listTableFields(String databaseConnectionName, String tableName) {
        // The pattern allows 1 to 33 word characters. Names with spaces, dots or quotes, or longer
        // names, return an empty list without touching the database, and a null name throws
        // NullPointerException.
        if (!tableName.matches("^[\\w_][\\w_\\d]{0,32}$")) return Collections.emptyList();
        entityMetaService.bootstrapIfNeeded();
        LinkedList<EntityFieldMeta> fieldMetas = new LinkedList<>();
        try (Session session = entityMetaService.getSessionFactory(databaseConnectionName).openSession()) {
            session.doWork(connection -> {
                // The statement is prepared but not executed here; its metadata supplies column
                // names and types.
                PreparedStatement statement = connection.prepareStatement(String.format("select * from %s", tableName));
                ResultSetMetaData metaData = statement.getMetaData();
                // Columns are visited from last to first and each is added to the front, so the
                // list keeps table order: columns a, b, c are added as c, b, a and read back as a,
                // b, c.
                for (int column = metaData.getColumnCount(); column > 0; --column) {
                    EntityFieldMeta fieldMeta = new EntityFieldMeta();
                    String columnName = metaData.getColumnName(column);
                    // A column whose name equals any reserved field name, ignoring case, is left
                    // out.
                    if (EntityFieldMeta.RESERVED_FIELDS.stream().anyMatch(columnName::equalsIgnoreCase)) {
                        continue;
                    }
                    fieldMeta.setName(columnName);
                    fieldMeta.setColumnName(columnName);
                    // The order of the tests matters: tinyint becomes integer, datetime becomes
                    // timestamp because time is tested before date, and numeric becomes float. A
                    // type matching no test keeps its lowercase driver name, and temporalType
                    // stays null.
                    String type = metaData.getColumnTypeName(column).toLowerCase(), temporalType = null;
                    if (type.matches(".*(char|text|clob).*")) {
                        type = "string";
                    } else if (type.matches(".*int.*")) {
                        type = "integer";
                    } else if (type.matches(".*(bit|bool).*")) {
                        type = "boolean";
                    } else if (type.matches(".*(num|dec).*")) {
                        type = "float";
                    } else if (type.matches(".*time.*")) {
                        type = temporalType = "timestamp";
                    } else if (type.matches(".*date.*")) {
                        type = temporalType = "date";
                    }
                    fieldMeta.setType(type);
                    fieldMeta.setTemporalType(temporalType);
                    fieldMetas.addFirst(fieldMeta);
                }
                statement.close();
            });
        }
        return fieldMetas;
    }
}
