/*
 * Opens a GeoTools data store from connection parameters and rethrows its checked IOException as
 * an unchecked one.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.importer;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Opens the data store that an instance's connection parameters describe.
 */
@Component
public class DataStoreFactory {

    public DataStore getDataStore(Map parameters) {
        try {
            // Yields null when no factory accepts the parameters; the store is the caller's to
            // dispose.
            return DataStoreFinder.getDataStore(parameters);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
