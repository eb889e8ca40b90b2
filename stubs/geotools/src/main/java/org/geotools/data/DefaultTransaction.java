package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Changes made through stores set to this transaction are kept together: one database connection
 * per store, committed or rolled back here.
 */
public class DefaultTransaction implements Transaction {
    private final String handle;
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public DefaultTransaction() {
        this("Transaction");
    }

    public DefaultTransaction(String handle) {
        this.handle = handle;
    }

    /**
     * The connection this transaction uses for a store, opened on first use.
     */
    public Connection connection(String key, ConnectionSource source) throws SQLException {
        Connection connection = connections.get(key);
        if (connection == null) {
            connection = source.open();
            connection.setAutoCommit(false);
            connections.put(key, connection);
        }
        return connection;
    }

    @Override
    public void commit() throws IOException {
        try {
            for (Connection connection : connections.values()) {
                connection.commit();
            }
        } catch (SQLException ex) {
            throw new IOException(handle + ": " + ex.getMessage(), ex);
        }
    }

    @Override
    public void rollback() throws IOException {
        try {
            for (Connection connection : connections.values()) {
                connection.rollback();
            }
        } catch (SQLException ex) {
            throw new IOException(handle + ": " + ex.getMessage(), ex);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            for (Connection connection : connections.values()) {
                connection.close();
            }
            connections.clear();
        } catch (SQLException ex) {
            throw new IOException(handle + ": " + ex.getMessage(), ex);
        }
    }

    public interface ConnectionSource {
        Connection open() throws SQLException;
    }
}
