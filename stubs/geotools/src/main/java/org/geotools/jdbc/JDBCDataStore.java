package org.geotools.jdbc;

/* Part of the GeoTools stand-in: a PostGIS database as a data store, over plain JDBC. */
import org.geotools.data.DataStore;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.feature.NameImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.Name;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JDBCDataStore implements DataStore {
    private final String url;
    private final String user;
    private final String password;
    final String schema;

    /**
     * GeoTools builds this class with no arguments and then gives it a data source and SQL
     * dialect. This stub takes the connection settings itself and opens a fresh DriverManager
     * connection for each call made outside a DefaultTransaction.
     */
    public JDBCDataStore(String url, String user, String password, String schema) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.schema = schema;
    }

    Connection connection(Transaction transaction) throws SQLException {
        if (transaction instanceof DefaultTransaction) {
            return ((DefaultTransaction) transaction).connection(url + "|" + user, this::open);
        }
        return open();
    }

    void release(Connection connection, Transaction transaction) throws SQLException {
        if (!(transaction instanceof DefaultTransaction)) {
            connection.close();
        }
    }

    private Connection open() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }

    static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    String table(String typeName) {
        return quote(schema) + "." + quote(typeName);
    }

    @Override
    public String[] getTypeNames() throws IOException {
        List<String> names = new ArrayList<>();
        try (Connection connection = open(); PreparedStatement ps = connection.prepareStatement(
                "SELECT table_name FROM information_schema.tables WHERE table_schema = ? AND table_type IN ('BASE TABLE', 'VIEW')"
                        + " AND table_name NOT IN ('spatial_ref_sys', 'geometry_columns', 'geography_columns') ORDER BY table_name")) {
            ps.setString(1, schema);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    names.add(rs.getString(1));
                }
            }
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
        return names.toArray(new String[0]);
    }

    @Override
    public List<Name> getNames() throws IOException {
        List<Name> names = new ArrayList<>();
        for (String typeName : getTypeNames()) {
            names.add(new NameImpl(typeName));
        }
        return names;
    }

    @Override
    public SimpleFeatureType getSchema(String typeName) throws IOException {
        return describe(typeName).type;
    }

    /**
     * A table's feature type (its columns but the primary key), key column and geometry SRID.
     */
    Table describe(String typeName) throws IOException {
        try (Connection connection = open()) {
            String key = null;
            try (PreparedStatement ps = connection.prepareStatement("SELECT kcu.column_name FROM information_schema.table_constraints tc"
                    + " JOIN information_schema.key_column_usage kcu ON tc.constraint_name = kcu.constraint_name"
                    + " AND tc.table_schema = kcu.table_schema WHERE tc.table_schema = ? AND tc.table_name = ?"
                    + " AND tc.constraint_type = 'PRIMARY KEY'")) {
                ps.setString(1, schema);
                ps.setString(2, typeName);
                try (ResultSet rs = ps.executeQuery()) {
                    // Only the first primary-key row returned is kept, so a table with a
                    // multi-column key is read as if keyed by one column. GeoTools keeps every key
                    // column.
                    key = rs.next() ? rs.getString(1) : null;
                }
            }
            Map<String, Object[]> geometries = new LinkedHashMap<>();
            try (PreparedStatement ps = connection.prepareStatement(
                    "SELECT f_geometry_column, type, srid FROM geometry_columns WHERE f_table_schema = ? AND f_table_name = ?")) {
                ps.setString(1, schema);
                ps.setString(2, typeName);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        geometries.put(rs.getString(1), new Object[]{rs.getString(2), rs.getInt(3)});
                    }
                }
            }
            SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
            builder.setName(typeName);
            int srid = 0;
            boolean found = false;
            try (PreparedStatement ps = connection.prepareStatement("SELECT column_name, udt_name FROM information_schema.columns"
                    + " WHERE table_schema = ? AND table_name = ? ORDER BY ordinal_position")) {
                ps.setString(1, schema);
                ps.setString(2, typeName);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        found = true;
                        String column = rs.getString(1);
                        if (column.equals(key)) {
                            continue;
                        }
                        Object[] geometry = geometries.get(column);
                        if (geometry != null) {
                            // Table keeps one SRID, that of the last geometry column read, and the
                            // feature store uses it for every geometry column in filters and
                            // inserts. GeoTools tracks the SRID of each geometry column.
                            srid = (Integer) geometry[1];
                            builder.setCRS(srid > 0 ? CRS.fromCode(srid) : null);
                        }
                        builder.add(column, geometry != null ? SqlTypes.geometryClass((String) geometry[0])
                                : SqlTypes.javaClass(rs.getString(2)));
                    }
                }
            }
            if (!found) {
                throw new IOException("Schema '" + typeName + "' does not exist.");
            }
            return new Table(typeName, builder.buildFeatureType(), key, srid);
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    /**
     * Creates the table: a serial "fid" primary key, a column for each attribute, and a spatial
     * index on the geometry.
     */
    @Override
    public void createSchema(SimpleFeatureType type) throws IOException {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table(type.getTypeName())).append(" (\"fid\" serial PRIMARY KEY");
        int srid = CRS.srid(type.getCoordinateReferenceSystem());
        for (AttributeDescriptor descriptor : type.getAttributeDescriptors()) {
            if ("fid".equals(descriptor.getLocalName())) {
                continue;
            }
            sql.append(", ").append(quote(descriptor.getLocalName())).append(" ");
            if (descriptor instanceof GeometryDescriptor) {
                int own = CRS.srid(((GeometryDescriptor) descriptor).getCoordinateReferenceSystem());
                sql.append("geometry(").append(descriptor.getType().getBinding().getSimpleName().toUpperCase())
                        .append(", ").append(own > 0 ? own : srid).append(")");
            } else {
                sql.append(SqlTypes.sqlType(descriptor.getType().getBinding()));
            }
        }
        sql.append(")");
        try (Connection connection = open(); java.sql.Statement statement = connection.createStatement()) {
            statement.execute(sql.toString());
            if (type.getGeometryDescriptor() != null) {
                statement.execute("CREATE INDEX ON " + table(type.getTypeName()) + " USING gist ("
                        + quote(type.getGeometryDescriptor().getLocalName()) + ")");
            }
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    /** Drops the table. */
    @Override
    public void removeSchema(String typeName) throws IOException {
        try (Connection connection = open(); java.sql.Statement statement = connection.createStatement()) {
            statement.execute("DROP TABLE " + table(typeName));
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    @Override
    public SimpleFeatureSource getFeatureSource(String typeName) throws IOException {
        return new JDBCFeatureStore(this, describe(typeName));
    }

    /**
     * Appends features: each one written is inserted.
     */
    @Override
    public FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriter(String typeName, Transaction transaction)
            throws IOException {
        JDBCFeatureStore store = new JDBCFeatureStore(this, describe(typeName));
        store.setTransaction(transaction);
        // The writer in this stub only appends. The GeoTools writer from this method first steps
        // through the table's existing features so they can be changed or removed.
        return new org.geotools.data.AppendFeatureWriter(store.getSchema(), store::addFeatures, null);
    }

    @Override
    public void dispose() {
    }

    static class Table {
        final String name;
        final SimpleFeatureType type;
        final String key;
        final int srid;

        Table(String name, SimpleFeatureType type, String key, int srid) {
            this.name = name;
            this.type = type;
            this.key = key;
            this.srid = srid;
        }
    }

    static Object bindable(Object value) {
        if (value instanceof Geometry) {
            return new org.locationtech.jts.io.WKBWriter().write((Geometry) value);
        }
        if (value instanceof java.util.Date && !(value instanceof java.sql.Date) && !(value instanceof java.sql.Timestamp)) {
            return new java.sql.Timestamp(((java.util.Date) value).getTime());
        }
        return value;
    }
}
