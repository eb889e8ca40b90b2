package org.geotools.factory;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory2;

public final class CommonFactoryFinder {
    private CommonFactoryFinder() {
    }

    public static FilterFactory2 getFilterFactory2() {
        return new FilterFactory2() {
            @Override
            public Filter and(Filter f, Filter g) {
                return (params, srid) -> "(" + f.toSql(params, srid) + ") AND (" + g.toSql(params, srid) + ")";
            }

            @Override
            public Filter nativeFilter(String sql) {
                return (params, srid) -> sql;
            }
        };
    }
}
