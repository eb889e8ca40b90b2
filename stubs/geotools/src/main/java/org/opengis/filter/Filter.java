package org.opengis.filter;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.util.List;

/**
 * A condition on features. Here a filter renders itself as an SQL condition for the JDBC data
 * store, adding the values it compares with to params (bound, never spliced in).
 */
public interface Filter {
    Filter INCLUDE = (params, srid) -> "TRUE";

    String toSql(List<Object> params, int srid);
}
