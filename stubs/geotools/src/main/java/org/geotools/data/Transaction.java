package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.io.IOException;

public interface Transaction {
    /**
     * Each change is kept at once.
     */
    Transaction AUTO_COMMIT = new Transaction() {
        @Override
        public void commit() {
        }

        @Override
        public void rollback() {
        }

        @Override
        public void close() {
        }
    };

    void commit() throws IOException;

    void rollback() throws IOException;

    void close() throws IOException;
}
