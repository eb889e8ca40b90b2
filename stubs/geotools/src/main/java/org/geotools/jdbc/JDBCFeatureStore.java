package org.geotools.jdbc;

/* Part of the GeoTools stand-in: reads and writes one table's features with SQL. */
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKBReader;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.filter.Filter;
import org.opengis.filter.identity.FeatureId;
import org.opengis.filter.sort.SortBy;
import org.opengis.filter.sort.SortOrder;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class JDBCFeatureStore implements SimpleFeatureStore {
    private final JDBCDataStore store;
    private final JDBCDataStore.Table table;
    private Transaction transaction = Transaction.AUTO_COMMIT;

    JDBCFeatureStore(JDBCDataStore store, JDBCDataStore.Table table) {
        this.store = store;
        this.table = table;
    }

    @Override
    public SimpleFeatureType getSchema() {
        return table.type;
    }

    @Override
    public SimpleFeatureCollection getFeatures() throws IOException {
        return getFeatures(Query.ALL);
    }

    @Override
    public SimpleFeatureCollection getFeatures(Filter filter) throws IOException {
        return getFeatures(new Query(table.name, filter));
    }

    /**
     * SELECT of the asked attributes (all when none are named), filtered, sorted and paged.
     */
    @Override
    public SimpleFeatureCollection getFeatures(Query query) throws IOException {
        SimpleFeatureType type = table.type;
        if (query.getPropertyNames() != null) {
            SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
            builder.setName(type.getTypeName());
            builder.setCRS(type.getCoordinateReferenceSystem());
            for (String name : query.getPropertyNames()) {
                if (type.getDescriptor(name) != null) {
                    builder.add(type.getDescriptor(name));
                }
            }
            type = builder.buildFeatureType();
        }
        StringBuilder sql = new StringBuilder("SELECT ").append(table.key == null ? "NULL" : JDBCDataStore.quote(table.key));
        for (AttributeDescriptor descriptor : type.getAttributeDescriptors()) {
            String column = JDBCDataStore.quote(descriptor.getLocalName());
            sql.append(", ").append(descriptor instanceof GeometryDescriptor ? "ST_AsBinary(" + column + ")" : column);
        }
        List<Object> params = new ArrayList<>();
        sql.append(" FROM ").append(store.table(table.name)).append(" WHERE ").append(query.getFilter().toSql(params, table.srid));
        if (query.getSortBy() != null && query.getSortBy().length > 0) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < query.getSortBy().length; i++) {
                SortBy sortBy = query.getSortBy()[i];
                sql.append(i == 0 ? "" : ", ").append(JDBCDataStore.quote(sortBy.getPropertyName().getPropertyName()))
                        .append(sortBy.getSortOrder() == SortOrder.DESCENDING ? " DESC" : " ASC");
            }
        }
        if (query.getMaxFeatures() < Integer.MAX_VALUE) {
            sql.append(" LIMIT ").append(query.getMaxFeatures());
        }
        if (query.getStartIndex() != null && query.getStartIndex() > 0) {
            sql.append(" OFFSET ").append(query.getStartIndex());
        }
        // Every matching row is read here and kept in memory before returning. In GeoTools the
        // returned collection runs its SQL only when it is iterated.
        DefaultFeatureCollection features = new DefaultFeatureCollection(null, type);
        try {
            Connection connection = store.connection(transaction);
            try (PreparedStatement ps = bind(connection.prepareStatement(sql.toString()), params);
                 ResultSet rs = ps.executeQuery()) {
                WKBReader reader = new WKBReader();
                while (rs.next()) {
                    Object[] values = new Object[type.getAttributeCount()];
                    for (int i = 0; i < values.length; i++) {
                        if (type.getDescriptor(i) instanceof GeometryDescriptor) {
                            byte[] wkb = rs.getBytes(i + 2);
                            values[i] = wkb == null ? null : reader.read(wkb);
                        } else {
                            values[i] = rs.getObject(i + 2);
                        }
                    }
                    features.add(new SimpleFeatureImpl(table.name + "." + rs.getString(1), type, values));
                }
            } finally {
                store.release(connection, transaction);
            }
        } catch (SQLException | ParseException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
        return features;
    }

    @Override
    public int getCount(Query query) throws IOException {
        List<Object> params = new ArrayList<>();
        String sql = "SELECT count(*) FROM " + store.table(table.name) + " WHERE " + query.getFilter().toSql(params, table.srid);
        int count = ((Number) single(sql, params)).intValue();
        int start = query.getStartIndex() == null ? 0 : query.getStartIndex();
        return Math.max(0, Math.min(count - start, query.getMaxFeatures()));
    }

    /**
     * INSERTs each feature's values for the table's columns (by attribute name); the ids are
     * "table.key" of the new rows.
     */
    @Override
    public List<FeatureId> addFeatures(FeatureCollection<SimpleFeatureType, SimpleFeature> collection) throws IOException {
        List<FeatureId> ids = new ArrayList<>();
        List<AttributeDescriptor> columns = table.type.getAttributeDescriptors();
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(store.table(table.name)).append(" (");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(JDBCDataStore.quote(columns.get(i).getLocalName()));
            values.append(i == 0 ? "" : ", ").append(placeholder(columns.get(i)));
        }
        sql.append(") VALUES (").append(values).append(")");
        if (columns.isEmpty()) {
            sql.setLength(0);
            sql.append("INSERT INTO ").append(store.table(table.name)).append(" DEFAULT VALUES");
        }
        if (table.key != null) {
            sql.append(" RETURNING ").append(JDBCDataStore.quote(table.key));
        }
        try {
            Connection connection = store.connection(transaction);
            try (PreparedStatement ps = connection.prepareStatement(sql.toString());
                 FeatureIterator<SimpleFeature> iterator = collection.features()) {
                while (iterator.hasNext()) {
                    SimpleFeature feature = iterator.next();
                    List<Object> params = new ArrayList<>();
                    for (AttributeDescriptor column : columns) {
                        params.add(feature.getFeatureType().indexOf(column.getLocalName()) < 0
                                ? null : feature.getAttribute(column.getLocalName()));
                    }
                    bind(ps, params);
                    if (table.key != null) {
                        try (ResultSet rs = ps.executeQuery()) {
                            rs.next();
                            String id = table.name + "." + rs.getString(1);
                            ids.add(new org.geotools.filter.identity.FeatureIdImpl(id));
                        }
                    } else {
                        ps.executeUpdate();
                    }
                }
            } finally {
                store.release(connection, transaction);
            }
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
        return ids;
    }

    @Override
    public void removeFeatures(Filter filter) throws IOException {
        List<Object> params = new ArrayList<>();
        update("DELETE FROM " + store.table(table.name) + " WHERE " + filter.toSql(params, table.srid), params);
    }

    @Override
    public void modifyFeatures(String name, Object value, Filter filter) throws IOException {
        modifyFeatures(new String[]{name}, new Object[]{value}, filter);
    }

    @Override
    public void modifyFeatures(String[] names, Object[] values, Filter filter) throws IOException {
        StringBuilder sql = new StringBuilder("UPDATE ").append(store.table(table.name)).append(" SET ");
        List<Object> params = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            AttributeDescriptor descriptor = table.type.getDescriptor(names[i]);
            if (descriptor == null) {
                throw new IOException("No attribute " + names[i] + " in " + table.name);
            }
            sql.append(i == 0 ? "" : ", ").append(JDBCDataStore.quote(names[i])).append(" = ").append(placeholder(descriptor));
            params.add(values[i]);
        }
        sql.append(" WHERE ").append(filter.toSql(params, table.srid));
        update(sql.toString(), params);
    }

    @Override
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction == null ? Transaction.AUTO_COMMIT : transaction;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    private String placeholder(AttributeDescriptor descriptor) {
        return descriptor instanceof GeometryDescriptor ? "ST_GeomFromWKB(?, " + table.srid + ")" : "?";
    }

    private static PreparedStatement bind(PreparedStatement ps, List<Object> params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            ps.setObject(i + 1, JDBCDataStore.bindable(params.get(i)));
        }
        return ps;
    }

    private Object single(String sql, List<Object> params) throws IOException {
        try {
            Connection connection = store.connection(transaction);
            try (PreparedStatement ps = bind(connection.prepareStatement(sql), params); ResultSet rs = ps.executeQuery()) {
                rs.next();
                return rs.getObject(1);
            } finally {
                store.release(connection, transaction);
            }
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    private void update(String sql, List<Object> params) throws IOException {
        try {
            Connection connection = store.connection(transaction);
            try (PreparedStatement ps = bind(connection.prepareStatement(sql), params)) {
                ps.executeUpdate();
            } finally {
                store.release(connection, transaction);
            }
        } catch (SQLException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }
}
