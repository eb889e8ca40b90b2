package org.geotools.data.postgis;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.DataAccessFactory.Param;
import org.geotools.jdbc.JDBCDataStore;

import java.util.Map;

public class PostgisNGDataStoreFactory {
    public static final Param DBTYPE = new Param("dbtype");
    public static final Param HOST = new Param("host");
    public static final Param PORT = new Param("port");
    public static final Param DATABASE = new Param("database");
    public static final Param SCHEMA = new Param("schema");
    public static final Param USER = new Param("user");
    public static final Param PASSWD = new Param("passwd");

    /**
     * Looks only at dbtype, whereas GeoTools' factory also requires the other mandatory
     * parameters, such as database, to be present.
     */
    public boolean canProcess(Map params) {
        return "postgis".equalsIgnoreCase(String.valueOf(params.get(DBTYPE.key)));
    }

    public JDBCDataStore createDataStore(Map params) {
        Object port = params.get(PORT.key);
        Object schema = params.get(SCHEMA.key);
        String url = "jdbc:postgresql://" + params.get(HOST.key) + ":" + (port == null || "".equals(port) ? 5432 : port)
                + "/" + params.get(DATABASE.key) + "?stringtype=unspecified";
        return new JDBCDataStore(url, (String) params.get(USER.key), (String) params.get(PASSWD.key),
                schema == null || "".equals(schema) ? "public" : String.valueOf(schema));
    }
}
