package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface DataAccessFactory {
    /**
     * A connection parameter, known by its key.
     */
    class Param {
        public final String key;

        public Param(String key) {
            this.key = key;
        }
    }
}
