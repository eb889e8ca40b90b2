package cn.syvatec.gtc.dg.dw.mdb.support.importer;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.opengis.feature.simple.SimpleFeatureType;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * Opens a data store, from a shapefile or from connection parameters, and reads its layers.
 */
public class DataStoreUtil {

    private final DataStore dataStore;

    private DataStoreUtil(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    public static DataStoreUtil create(File shpFile) throws IOException {
        return new DataStoreUtil(creatShpDataStore(shpFile));
    }

    public static DataStoreUtil create(Map parameters) throws IOException {
        return new DataStoreUtil(DataStoreFinder.getDataStore(parameters));
    }

    public static DataStore creatShpDataStore(File shpFile) throws IOException {
        return new ShapefileDataStore(shpFile.toURI().toURL());
    }

    /**
     * Whether the parameters open a data store.
     */
    public static boolean getDataAccess(Map parameters) {
        try {
            DataStore dataStore = DataStoreFinder.getDataStore(parameters);
            if (dataStore == null) {
                return false;
            }
            try {
                dataStore.getTypeNames();
            } finally {
                dataStore.dispose();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    /**
     * The named layer; a shapefile holds one layer, which is read whatever name is asked for.
     */
    public FeatureSource getFeatureSource(String layerName) throws IOException {
        return dataStore.getFeatureSource(typeName(layerName));
    }

    /**
     * The named layer's type under that name (a shapefile's one type, renamed).
     */
    public SimpleFeatureType getSimpleFeatureType(String layerName) throws IOException {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.init(dataStore.getSchema(typeName(layerName)));
        builder.setName(layerName);
        return builder.buildFeatureType();
    }

    private String typeName(String layerName) throws IOException {
        String[] typeNames = dataStore.getTypeNames();
        return Arrays.asList(typeNames).contains(layerName) || typeNames.length != 1 ? layerName : typeNames[0];
    }

    public void dispose() {
        dataStore.dispose();
    }
}
