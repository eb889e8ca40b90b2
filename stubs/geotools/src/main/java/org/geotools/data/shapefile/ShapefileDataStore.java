/*
 * Unlike GeoTools' shapefile store, which streams records and keeps changes made under a
 * transaction until commit, each read here loads the whole files into memory through
 * ShapefileFormat and each change rewrites them at once.
 */
package org.geotools.data.shapefile;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.AppendFeatureWriter;
import org.geotools.data.DataStore;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.NameImpl;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.Name;
import org.opengis.filter.Filter;
import org.opengis.filter.identity.FeatureId;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One shapefile (.shp with its .shx, .dbf and .prj) as a store of one feature type, named after
 * the file. Read whole; written whole when features are added.
 */
public class ShapefileDataStore implements DataStore {
    private final File shp;
    private Charset charset = StandardCharsets.ISO_8859_1;
    private SimpleFeatureType schema;

    public ShapefileDataStore(URL url) throws IOException {
        try {
            // Only file URLs are accepted here; GeoTools can also read a shapefile from a non-file
            // URL.
            this.shp = new File(url.toURI());
        } catch (URISyntaxException | IllegalArgumentException ex) {
            throw new IOException("Not a file: " + url, ex);
        }
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public Charset getCharset() {
        return charset;
    }

    private String typeName() {
        String name = shp.getName();
        return name.substring(0, name.lastIndexOf('.'));
    }

    File sibling(String extension) {
        File dir = shp.getAbsoluteFile().getParentFile();
        String base = typeName();
        for (String candidate : new String[]{extension, extension.toUpperCase()}) {
            File file = new File(dir, base + "." + candidate);
            if (file.exists()) {
                return file;
            }
        }
        return new File(dir, base + "." + extension);
    }

    @Override
    public String[] getTypeNames() {
        return new String[]{typeName()};
    }

    @Override
    public List<Name> getNames() {
        return Collections.singletonList(new NameImpl(typeName()));
    }

    @Override
    public SimpleFeatureType getSchema(String typeName) throws IOException {
        check(typeName);
        return getSchema();
    }

    public SimpleFeatureType getSchema() throws IOException {
        if (schema == null) {
            schema = ShapefileFormat.readSchema(this);
        }
        return schema;
    }

    /**
     * Writes an empty shapefile of that type (its geometry becomes "the_geom").
     */
    @Override
    public void createSchema(SimpleFeatureType type) throws IOException {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName(typeName());
        builder.setCRS(type.getCoordinateReferenceSystem());
        for (AttributeDescriptor descriptor : type.getAttributeDescriptors()) {
            builder.add(descriptor == type.getGeometryDescriptor() ? "the_geom" : descriptor.getLocalName(),
                    descriptor.getType().getBinding());
        }
        schema = builder.buildFeatureType();
        ShapefileFormat.write(this, schema, Collections.emptyList());
    }

    List<SimpleFeature> readAll() throws IOException {
        return ShapefileFormat.readFeatures(this, getSchema());
    }

    @Override
    public SimpleFeatureSource getFeatureSource(String typeName) throws IOException {
        check(typeName);
        return new Source();
    }

    @Override
    public FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriter(String typeName, Transaction transaction)
            throws IOException {
        // The transaction argument is ignored here, whereas GeoTools routes the writer's changes
        // through it.
        check(typeName);
        List<SimpleFeature> pending = new ArrayList<>(readAll());
        return new AppendFeatureWriter(getSchema(), features -> pending.addAll(features), () -> {
            try {
                ShapefileFormat.write(this, getSchema(), pending);
            } catch (IOException ex) {
                throw new java.io.UncheckedIOException(ex);
            }
        });
    }

    public FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriterAppend(String typeName, Transaction transaction)
            throws IOException {
        return getFeatureWriter(typeName, transaction);
    }

    /**
     * Gives the schema that system and writes it to the .prj file.
     */
    public void forceSchemaCRS(CoordinateReferenceSystem crs) throws IOException {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.init(getSchema());
        builder.setCRS(crs);
        List<AttributeDescriptor> descriptors = new ArrayList<>();
        for (AttributeDescriptor descriptor : getSchema().getAttributeDescriptors()) {
            descriptors.add(descriptor instanceof org.opengis.feature.type.GeometryDescriptor
                    ? org.geotools.feature.type.AttributeDescriptorImpl.create(descriptor.getLocalName(),
                    descriptor.getType().getBinding(), crs, null, descriptor.getUserData()) : descriptor);
        }
        builder.setAttributes(descriptors);
        schema = builder.buildFeatureType();
        writePrj(schema);
    }

    @Override
    public void dispose() {
    }

    private void check(String typeName) throws IOException {
        if (!typeName().equals(typeName)) {
            throw new IOException("No type " + typeName + " in " + shp.getName());
        }
    }

    private final class Source implements SimpleFeatureStore {
        private Transaction transaction = Transaction.AUTO_COMMIT;

        @Override
        public SimpleFeatureType getSchema() {
            try {
                return ShapefileDataStore.this.getSchema();
            } catch (IOException ex) {
                throw new java.io.UncheckedIOException(ex);
            }
        }

        @Override
        public SimpleFeatureCollection getFeatures() throws IOException {
            return getFeatures(Query.ALL);
        }

        @Override
        public SimpleFeatureCollection getFeatures(Filter filter) throws IOException {
            return getFeatures(new Query(typeName(), filter));
        }

        /**
         * All features, paged by the query; a shapefile is not filtered here.
         */
        @Override
        public SimpleFeatureCollection getFeatures(Query query) throws IOException {
            // Any filter but Filter.INCLUDE is refused, and property names and sort order are
            // ignored, whereas GeoTools filters, picks attributes and sorts the features.
            if (query.getFilter() != Filter.INCLUDE) {
                throw new IOException("Filters are not read from shapefiles here");
            }
            List<SimpleFeature> all = readAll();
            int start = query.getStartIndex() == null ? 0 : Math.min(query.getStartIndex(), all.size());
            int end = (int) Math.min((long) start + query.getMaxFeatures(), all.size());
            DefaultFeatureCollection features = new DefaultFeatureCollection(null, getSchema());
            features.addAll(all.subList(start, end));
            return features;
        }

        @Override
        public int getCount(Query query) throws IOException {
            return getFeatures(query).size();
        }

        /**
         * Appends the features (values matched by attribute name, the geometry by default
         * geometry) and rewrites the files.
         */
        @Override
        public List<FeatureId> addFeatures(FeatureCollection<SimpleFeatureType, SimpleFeature> collection) throws IOException {
            SimpleFeatureType type = getSchema();
            List<SimpleFeature> all = new ArrayList<>(readAll());
            List<FeatureId> ids = new ArrayList<>();
            try (FeatureIterator<SimpleFeature> iterator = collection.features()) {
                while (iterator.hasNext()) {
                    SimpleFeature from = iterator.next();
                    Object[] values = new Object[type.getAttributeCount()];
                    for (int i = 0; i < values.length; i++) {
                        String name = type.getDescriptor(i).getLocalName();
                        values[i] = type.getDescriptor(i) == type.getGeometryDescriptor() ? from.getDefaultGeometry()
                                : from.getFeatureType().indexOf(name) >= 0 ? from.getAttribute(name) : null;
                    }
                    String id = typeName() + "." + (all.size() + 1);
                    all.add(new SimpleFeatureImpl(id, type, values));
                    ids.add(new org.geotools.filter.identity.FeatureIdImpl(id));
                }
            }
            ShapefileFormat.write(ShapefileDataStore.this, type, all);
            return ids;
        }

        @Override
        public void removeFeatures(Filter filter) throws IOException {
            // Only Filter.INCLUDE is accepted, and it empties the files; GeoTools removes just the
            // features that match any filter.
            if (filter != Filter.INCLUDE) {
                throw new IOException("Filters are not read from shapefiles here");
            }
            ShapefileFormat.write(ShapefileDataStore.this, getSchema(), Collections.emptyList());
        }

        @Override
        public void modifyFeatures(String name, Object value, Filter filter) throws IOException {
            modifyFeatures(new String[]{name}, new Object[]{value}, filter);
        }

        @Override
        public void modifyFeatures(String[] names, Object[] values, Filter filter) throws IOException {
            // Only Filter.INCLUDE is accepted, so every feature is changed; GeoTools modifies just
            // the features the filter matches.
            if (filter != Filter.INCLUDE) {
                throw new IOException("Filters are not read from shapefiles here");
            }
            List<SimpleFeature> all = readAll();
            for (SimpleFeature feature : all) {
                for (int i = 0; i < names.length; i++) {
                    feature.setAttribute(names[i], values[i]);
                }
            }
            ShapefileFormat.write(ShapefileDataStore.this, getSchema(), all);
        }

        @Override
        public void setTransaction(Transaction transaction) {
            // Kept only for getTransaction: every change is written at once whatever transaction
            // is set, whereas GeoTools holds changes made under a transaction other than
            // auto-commit until commit.
            this.transaction = transaction;
        }

        @Override
        public Transaction getTransaction() {
            return transaction;
        }
    }

    String readPrj() throws IOException {
        File prj = sibling("prj");
        return prj.exists() ? new String(Files.readAllBytes(prj.toPath()), StandardCharsets.ISO_8859_1) : null;
    }

    void writePrj(SimpleFeatureType type) throws IOException {
        if (type.getCoordinateReferenceSystem() != null && CRS.srid(type.getCoordinateReferenceSystem()) >= 0) {
            Files.write(sibling("prj").toPath(), type.getCoordinateReferenceSystem().toWKT().getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
