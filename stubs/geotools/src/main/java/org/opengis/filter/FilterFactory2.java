package org.opengis.filter;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface FilterFactory2 {
    Filter and(Filter f, Filter g);

    /**
     * A condition given in the store's own SQL, used as written.
     */
    Filter nativeFilter(String sql);
}
