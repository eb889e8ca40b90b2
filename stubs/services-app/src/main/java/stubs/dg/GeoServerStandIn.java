/*
 * Imitates GeoServer's REST and WMS endpoints with in-memory maps keyed "workspace:name" and
 * guarded by synchronized methods. Creating a store keeps its PostGIS connection parameters.
 * Publishing a table reads its geometry extent over JDBC and registers both a feature type and a
 * layer. GetMap later looks up that feature type and its store to query the table and draw the
 * features.
 */
package stubs.dg;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKBReader;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the GeoServer map server that 014_mdb (mdb-app) publishes to: the REST calls for
 * workspaces, PostGIS data stores, feature types, layers, styles and coverages (kept in memory),
 * and WMS GetMap drawing a published table's features from its PostGIS database.
 */
@RestController
@RequestMapping("/geoserver")
public class GeoServerStandIn {
    private final Map<String, Map<String, Object>> workspaces = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> stores = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> featureTypes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> layers = new LinkedHashMap<>();
    private final Map<String, String> styles = new LinkedHashMap<>();

    @PostMapping("/rest/workspaces")
    @SuppressWarnings("unchecked")
    public synchronized ResponseEntity<Object> createWorkspace(@RequestBody Map<String, Object> body) {
        String name = (String) ((Map<String, Object>) body.get("workspace")).get("name");
        if (workspaces.containsKey(name)) {
            return ResponseEntity.status(HttpStatus.CONFLICT).body("Workspace '" + name + "' already exists");
        }
        workspaces.put(name, new LinkedHashMap<>(Collections.singletonMap("name", name)));
        return ResponseEntity.status(HttpStatus.CREATED).body(name);
    }

    @GetMapping("/rest/workspaces/{ws}/datastores/{store}.json")
    public synchronized ResponseEntity<Object> getStore(@PathVariable("ws") String ws, @PathVariable("store") String store) {
        Map<String, String> parameters = stores.get(ws + ":" + store);
        return parameters == null ? notFound("No such data store: " + ws + "," + store)
                : ResponseEntity.ok(Collections.singletonMap("dataStore", Collections.singletonMap("name", store)));
    }

    /**
     * A PostGIS store: its connection parameters are kept to read its tables.
     */
    @PostMapping("/rest/workspaces/{ws}/datastores")
    @SuppressWarnings("unchecked")
    public synchronized ResponseEntity<Object> createStore(@PathVariable("ws") String ws, @RequestBody Map<String, Object> body) {
        Map<String, Object> dataStore = (Map<String, Object>) body.get("dataStore");
        Map<String, String> parameters = new LinkedHashMap<>();
        List<Map<String, Object>> entries = (List<Map<String, Object>>) ((Map<String, Object>) dataStore.get("connectionParameters")).get("entry");
        entries.forEach(e -> parameters.put(String.valueOf(e.get("@key")), String.valueOf(e.get("$"))));
        // A missing workspace is created here on the fly, whereas GeoServer answers 404 when a
        // data store is posted to a workspace that does not exist.
        workspaces.putIfAbsent(ws, new LinkedHashMap<>(Collections.singletonMap("name", ws)));
        stores.put(ws + ":" + dataStore.get("name"), parameters);
        return ResponseEntity.status(HttpStatus.CREATED).body(dataStore.get("name"));
    }

    /**
     * Tables of the store: published (configured), not yet published (available) or both.
     */
    @GetMapping("/rest/workspaces/{ws}/datastores/{store}/featuretypes.json")
    public synchronized ResponseEntity<Object> listFeatureTypes(@PathVariable("ws") String ws, @PathVariable("store") String store,
                                                                @RequestParam(name = "list", defaultValue = "configured") String list) {
        Map<String, String> parameters = stores.get(ws + ":" + store);
        if (parameters == null) {
            return notFound("No such data store: " + ws + "," + store);
        }
        List<String> configured = featureTypes.values().stream()
                .filter(f -> ws.equals(f.get("ws")) && store.equals(f.get("store")))
                .map(f -> (String) f.get("nativeName")).collect(Collectors.toList());
        List<String> names = new ArrayList<>();
        if (!list.equals("configured")) {
            try (Connection connection = connect(parameters); PreparedStatement ps = connection.prepareStatement(
                    "SELECT f_table_name FROM geometry_columns WHERE f_table_schema = ? ORDER BY f_table_name")) {
                ps.setString(1, parameters.getOrDefault("schema", "public"));
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        if (list.equals("all") || !configured.contains(rs.getString(1))) {
                            names.add(rs.getString(1));
                        }
                    }
                }
            } catch (SQLException ex) {
                return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(ex.getMessage());
            }
        }
        if (list.equals("configured")) {
            names.addAll(configured);
        }
        return ResponseEntity.ok(Collections.singletonMap("list", Collections.singletonMap("string", names)));
    }

    /**
     * Publishes a table: its bounds come from the table's geometries.
     */
    @PostMapping("/rest/workspaces/{ws}/datastores/{store}/featuretypes")
    @SuppressWarnings("unchecked")
    public synchronized ResponseEntity<Object> publish(@PathVariable("ws") String ws, @PathVariable("store") String store,
                                                       @RequestBody Map<String, Object> body) {
        Map<String, String> parameters = stores.get(ws + ":" + store);
        if (parameters == null) {
            return notFound("No such data store: " + ws + "," + store);
        }
        Map<String, Object> featureType = new LinkedHashMap<>((Map<String, Object>) body.get("featureType"));
        String name = (String) featureType.get("name");
        String nativeName = (String) featureType.getOrDefault("nativeName", name);
        featureType.put("nativeName", nativeName);
        try (Connection connection = connect(parameters)) {
            String column = geometryColumn(connection, parameters, nativeName);
            if (column == null) {
                return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("No geometry table " + nativeName);
            }
            try (PreparedStatement ps = connection.prepareStatement("SELECT ST_XMin(e), ST_XMax(e), ST_YMin(e), ST_YMax(e) FROM (SELECT ST_Extent("
                    + quote(column) + ") AS e FROM " + quote(parameters.getOrDefault("schema", "public")) + "." + quote(nativeName) + ") t");
                 ResultSet rs = ps.executeQuery()) {
                rs.next();
                Map<String, Object> box = new LinkedHashMap<>();
                box.put("minx", rs.getDouble(1));
                box.put("maxx", rs.getDouble(2));
                box.put("miny", rs.getDouble(3));
                box.put("maxy", rs.getDouble(4));
                box.put("crs", featureType.getOrDefault("srs", "EPSG:4326"));
                featureType.put("nativeBoundingBox", box);
                // The lat/lon box is the same native extent, copied without reprojection, unlike
                // GeoServer, which reprojects latLonBoundingBox to WGS84 longitude/latitude; the
                // two only agree when the table's SRID is geographic with x as longitude.
                featureType.put("latLonBoundingBox", box);
            }
        } catch (SQLException ex) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(ex.getMessage());
        }
        featureType.put("ws", ws);
        featureType.put("store", store);
        featureTypes.put(ws + ":" + name, featureType);
        Map<String, Object> layer = new LinkedHashMap<>();
        layer.put("name", name);
        layer.put("type", "VECTOR");
        layer.put("enabled", true);
        layer.put("defaultStyle", Collections.singletonMap("name", "generic"));
        layers.put(ws + ":" + name, layer);
        return ResponseEntity.status(HttpStatus.CREATED).body(name);
    }

    @GetMapping("/rest/workspaces/{ws}/datastores/{store}/featuretypes/{name}.json")
    public synchronized ResponseEntity<Object> getFeatureType(@PathVariable("ws") String ws, @PathVariable("store") String store,
                                                              @PathVariable("name") String name) {
        Map<String, Object> featureType = featureTypes.get(ws + ":" + name);
        return featureType == null ? notFound("No such feature type: " + name)
                : ResponseEntity.ok(Collections.singletonMap("featureType", featureType));
    }

    @PostMapping("/rest/workspaces/{ws}/coveragestores/{store}/coverages")
    @SuppressWarnings("unchecked")
    public synchronized ResponseEntity<Object> publishCoverage(@PathVariable("ws") String ws, @PathVariable("store") String store,
                                                               @RequestBody Map<String, Object> body) {
        Map<String, Object> coverage = (Map<String, Object>) body.get("coverage");
        // Only the file is checked; the coverage store named in the path is neither looked up nor
        // recorded, whereas GeoServer answers 404 for a coverage store that does not exist.
        if (!new java.io.File(String.valueOf(coverage.get("file"))).isFile()) {
            return notFound("No such file: " + coverage.get("file"));
        }
        Map<String, Object> layer = new LinkedHashMap<>();
        layer.put("name", coverage.get("name"));
        layer.put("type", "RASTER");
        layer.put("enabled", true);
        layers.put(ws + ":" + coverage.get("name"), layer);
        return ResponseEntity.status(HttpStatus.CREATED).body(coverage.get("name"));
    }

    @GetMapping("/rest/layers.json")
    public synchronized Map<String, Object> listLayers() {
        List<Map<String, Object>> list = layers.keySet().stream()
                .map(k -> Collections.singletonMap("name", (Object) k)).collect(Collectors.toList());
        return Collections.singletonMap("layers", Collections.singletonMap("layer", list));
    }

    @GetMapping({"/rest/layers/{name}.json", "/rest/workspaces/{ws}/layers/{name}.json"})
    public synchronized ResponseEntity<Object> getLayer(@PathVariable(name = "ws", required = false) String ws,
                                                        @PathVariable("name") String name, javax.servlet.http.HttpServletRequest request) {
        String key = key(ws, name);
        Map<String, Object> layer = layers.get(key);
        if (layer == null) {
            return notFound("No such layer: " + name);
        }
        Map<String, Object> view = new LinkedHashMap<>(layer);
        Map<String, Object> featureType = featureTypes.get(key);
        if (featureType != null) {
            Map<String, Object> resource = new LinkedHashMap<>();
            resource.put("@class", "featureType");
            resource.put("name", key);
            resource.put("href", request.getRequestURL().toString().replaceAll("/rest/.*$", "") + "/rest/workspaces/"
                    + featureType.get("ws") + "/datastores/" + featureType.get("store") + "/featuretypes/" + layer.get("name") + ".json");
            view.put("resource", resource);
        }
        return ResponseEntity.ok(Collections.singletonMap("layer", view));
    }

    @PutMapping({"/rest/layers/{name}.json", "/rest/workspaces/{ws}/layers/{name}.json"})
    @SuppressWarnings("unchecked")
    public synchronized ResponseEntity<Object> updateLayer(@PathVariable(name = "ws", required = false) String ws,
                                                           @PathVariable("name") String name, @RequestBody Map<String, Object> body) {
        Map<String, Object> layer = layers.get(key(ws, name));
        if (layer == null) {
            return notFound("No such layer: " + name);
        }
        layer.putAll((Map<String, Object>) body.get("layer"));
        return ResponseEntity.ok(name);
    }

    @DeleteMapping("/rest/workspaces/{ws}/layers/{name}.json")
    public synchronized ResponseEntity<Object> deleteLayer(@PathVariable("ws") String ws, @PathVariable("name") String name) {
        if (layers.remove(key(ws, name)) == null) {
            return notFound("No such layer: " + name);
        }
        featureTypes.remove(key(ws, name));
        return ResponseEntity.ok(name);
    }

    private String key(String ws, String name) {
        if (name.contains(":")) {
            return name;
        }
        if (ws != null) {
            return ws + ":" + name;
        }
        return layers.keySet().stream().filter(k -> k.endsWith(":" + name)).findFirst().orElse(name);
    }

    @GetMapping("/rest/styles.json")
    public synchronized Map<String, Object> listStyles() {
        List<Map<String, Object>> list = styles.keySet().stream()
                .map(k -> Collections.singletonMap("name", (Object) k)).collect(Collectors.toList());
        return Collections.singletonMap("styles", Collections.singletonMap("style", list));
    }

    @GetMapping("/rest/styles/{name}.json")
    public synchronized ResponseEntity<Object> getStyle(@PathVariable("name") String name) {
        return styles.containsKey(name) ? ResponseEntity.ok(Collections.singletonMap("style", Collections.singletonMap("name", name)))
                : notFound("No such style: " + name);
    }

    @PostMapping(value = "/rest/styles", consumes = "application/vnd.ogc.sld+xml")
    public synchronized ResponseEntity<Object> createStyle(@RequestParam("name") String name, @RequestBody String sld) {
        styles.put(name, sld);
        return ResponseEntity.status(HttpStatus.CREATED).body(name);
    }

    @DeleteMapping("/rest/styles/{name}")
    public synchronized ResponseEntity<Object> deleteStyle(@PathVariable("name") String name) {
        return styles.remove(name) == null ? notFound("No such style: " + name) : ResponseEntity.ok(name);
    }

    /**
     * WMS GetMap: the layer's features inside the box, drawn in grey on a transparent PNG.
     */
    @GetMapping("/{ws}/wms")
    public synchronized ResponseEntity<Object> getMap(@PathVariable("ws") String ws, @RequestParam Map<String, String> query) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        query.forEach((k, v) -> q.put(k.toUpperCase(), v));
        Map<String, Object> featureType = featureTypes.get(key(ws, q.getOrDefault("LAYERS", "")));
        // Failures come back as a plain-text HTTP 400 rather than the OGC service exception
        // document a WMS such as GeoServer returns.
        if (!"GetMap".equalsIgnoreCase(q.get("REQUEST")) || featureType == null || q.get("BBOX") == null) {
            return ResponseEntity.badRequest().body("GetMap of a published layer with a BBOX is answered here");
        }
        int width = Integer.parseInt(q.getOrDefault("WIDTH", "256"));
        int height = Integer.parseInt(q.getOrDefault("HEIGHT", "256"));
        String[] b = q.get("BBOX").split(",");
        // Axes are swapped only for 1.3.0 with EPSG:4326 or EPSG:4490. Otherwise CRS/SRS is
        // ignored: the box is taken in the geometry column's own SRID with no reprojection.
        // STYLES, the layer's default style and FORMAT are also ignored, and a PNG is always
        // returned; GeoServer reprojects to the requested CRS and honours style and format.
        boolean yx = "1.3.0".equals(q.get("VERSION")) && String.valueOf(q.get("CRS")).matches("EPSG:(4326|4490)");
        double minX = Double.parseDouble(b[yx ? 1 : 0]), minY = Double.parseDouble(b[yx ? 0 : 1]);
        double maxX = Double.parseDouble(b[yx ? 3 : 2]), maxY = Double.parseDouble(b[yx ? 2 : 3]);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setStroke(new BasicStroke(1f));
        Map<String, String> parameters = stores.get(ws + ":" + featureType.get("store"));
        String table = (String) featureType.get("nativeName");
        try (Connection connection = connect(parameters)) {
            String column = geometryColumn(connection, parameters, table);
            try (PreparedStatement ps = connection.prepareStatement("SELECT ST_AsBinary(" + quote(column) + ") FROM "
                    + quote(parameters.getOrDefault("schema", "public")) + "." + quote(table) + " WHERE " + quote(column)
                    + " && ST_SetSRID(ST_MakeEnvelope(?, ?, ?, ?), ST_SRID(" + quote(column) + "))")) {
                ps.setDouble(1, minX);
                ps.setDouble(2, minY);
                ps.setDouble(3, maxX);
                ps.setDouble(4, maxY);
                try (ResultSet rs = ps.executeQuery()) {
                    WKBReader reader = new WKBReader();
                    while (rs.next()) {
                        Geometry geometry = reader.read(rs.getBytes(1));
                        for (int i = 0; i < geometry.getNumGeometries(); i++) {
                            draw(g, geometry.getGeometryN(i), minX, minY, maxX, maxY, width, height);
                        }
                    }
                }
            }
        } catch (SQLException | org.locationtech.jts.io.ParseException ex) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(ex.getMessage());
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return ResponseEntity.ok().contentType(MediaType.IMAGE_PNG).body(png.toByteArray());
    }

    private static void draw(Graphics2D g, Geometry geometry, double minX, double minY, double maxX, double maxY, int width, int height) {
        Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        List<Coordinate[]> rings = new ArrayList<>();
        if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon) geometry;
            rings.add(polygon.getExteriorRing().getCoordinates());
            for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
                rings.add(polygon.getInteriorRingN(i).getCoordinates());
            }
        } else {
            rings.add(geometry.getCoordinates());
        }
        for (Coordinate[] ring : rings) {
            for (int i = 0; i < ring.length; i++) {
                double x = (ring[i].x - minX) / (maxX - minX) * width;
                double y = (maxY - ring[i].y) / (maxY - minY) * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        if (geometry.getDimension() == 0) {
            java.awt.geom.Point2D p = path.getCurrentPoint();
            g.setColor(Color.DARK_GRAY);
            g.fillOval((int) p.getX() - 2, (int) p.getY() - 2, 5, 5);
            return;
        }
        if (geometry.getDimension() == 2) {
            g.setColor(new Color(128, 128, 128, 128));
            g.fill(path);
        }
        g.setColor(Color.DARK_GRAY);
        g.draw(path);
    }

    private static Connection connect(Map<String, String> p) throws SQLException {
        return DriverManager.getConnection("jdbc:postgresql://" + p.get("host") + ":" + p.getOrDefault("port", "5432") + "/" + p.get("database"),
                p.get("user"), p.get("passwd"));
    }

    private static String geometryColumn(Connection connection, Map<String, String> p, String table) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT f_geometry_column FROM geometry_columns WHERE f_table_schema = ? AND f_table_name = ?")) {
            ps.setString(1, p.getOrDefault("schema", "public"));
            ps.setString(2, table);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static ResponseEntity<Object> notFound(String message) {
        return ResponseEntity.status(HttpStatus.NOT_FOUND).body(message);
    }
}
