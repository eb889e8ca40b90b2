package stubs.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTWriter;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * Stand-in for the miscellaneous part of the GIS analysis service that GISMiscClient (020_core)
 * calls: parses uploaded GeoJSON / coordinate text files, checks a geometry with JTS, turns GeoJSON
 * into WKT or coordinate text, writes rows as a CSV table (kept here for download), and draws a
 * geometry as the "photo" a report embeds.
 */
@RestController
public class GisMiscStandIn {

    private static final String BASE = "/rest/misc";

    private final Map<String, Map<String, Object>> exports = new ConcurrentHashMap<>();

    /** fileBytes (base64), fileName: a GeoJSON file, or text with one "x,y" pair a line (one polygon). */
    @PostMapping(BASE + "/parseGeoFile")
    public String parseGeoFile(@RequestBody Map<String, Object> params) {
        String text = new String(Base64.getDecoder().decode(String.valueOf(params.get("fileBytes"))), StandardCharsets.UTF_8);
        String name = String.valueOf(params.get("fileName")).toLowerCase();
        Geometry geometry;
        if (name.endsWith(".json") || name.endsWith(".geojson")) {
            geometry = GisLayers.read(text);
        } else {
            String[] lines = text.trim().split("\\s*\\n\\s*");
            Coordinate[] ring = new Coordinate[lines.length];
            for (int i = 0; i < lines.length; i++) {
                String[] xy = lines[i].split("[,\\s]+");
                ring[i] = new Coordinate(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
            }
            geometry = GisLayers.FACTORY.createPolygon(GisLayers.FACTORY.createLinearRing(ring), null);
        }
        JSONObject result = new JSONObject(true);
        result.put("success", true);
        result.put("result", GisLayers.write(geometry));
        result.put("area", geometry.getArea());
        return result.toJSONString();
    }

    @PostMapping(BASE + "/checkGeoJson")
    public Map<String, Object> checkGeoJson(@RequestBody Map<String, Object> params) {
        Object geometry = params.containsKey("geometry") ? params.get("geometry") : params.get("geoJson");
        Geometry shape = GisLayers.read(geometry instanceof String ? (String) geometry : JSON.toJSONString(geometry));
        TopologyValidationError error = new IsValidOp(shape).getValidationError();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("valid", error == null);
        result.put("msg", error == null ? "" : error.toString());
        result.put("area", shape.getArea());
        return result;
    }

    /** type wkt: WKT text; any other type: the coordinates as "x,y" lines. */
    @PostMapping(BASE + "/geoJson2AnyFile")
    public Map<String, Object> geoJson2AnyFile(@RequestParam("geoJson") String geoJson, @RequestParam("crsType") String crsType,
                                               @RequestParam("type") String type, @RequestParam("coorType") String coorType) {
        Geometry geometry = GisLayers.read(geoJson);
        String content;
        if ("wkt".equalsIgnoreCase(type)) {
            content = new WKTWriter().write(geometry);
        } else {
            StringBuilder sb = new StringBuilder();
            for (Coordinate c : geometry.getCoordinates()) {
                sb.append(c.x).append(',').append(c.y).append('\n');
            }
            content = sb.toString();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("fileName", "geometry." + ("wkt".equalsIgnoreCase(type) ? "wkt" : "txt"));
        result.put("content", content);
        result.put("crsType", crsType);
        result.put("coorType", coorType);
        return result;
    }

    /** data: a JSON array of rows (objects); the table is CSV with the keys of the first row as header. */
    private Map<String, Object> table(String data, String tplName) {
        JSONArray rows = JSON.parseArray(data);
        StringBuilder csv = new StringBuilder();
        if (!rows.isEmpty()) {
            Set<String> header = rows.getJSONObject(0).keySet();
            csv.append(String.join(",", header)).append('\n');
            for (Object row : rows) {
                List<String> line = new ArrayList<>();
                for (String key : header) {
                    Object value = ((JSONObject) row).get(key);
                    line.add(value == null ? "" : "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"");
                }
                csv.append(String.join(",", line)).append('\n');
            }
        }
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("fileName", (tplName == null || tplName.isEmpty() ? "export" : tplName) + ".csv");
        document.put("content", ("\ufeff" + csv).getBytes(StandardCharsets.UTF_8));
        return document;
    }

    @PostMapping(BASE + "/export/excel")
    public Map<String, Object> export(@RequestParam("data") String data, @RequestParam(value = "tplName", required = false) String tplName) {
        return table(data, tplName);
    }

    @PostMapping(BASE + "/export/excel/url")
    public Map<String, Object> exportExcelUrl(@RequestBody Map<String, Object> content) {
        Object data = content.get("data");
        String id = UUID.randomUUID().toString().replace("-", "");
        exports.put(id, table(data instanceof String ? (String) data : JSON.toJSONString(data), (String) content.get("tplName")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("url", ServletUriComponentsBuilder.fromCurrentContextPath().path(BASE + "/export/file/" + id).toUriString());
        return result;
    }

    @GetMapping(value = BASE + "/export/file/{id}", produces = "text/csv;charset=UTF-8")
    public byte[] exportFile(@PathVariable("id") String id) {
        Map<String, Object> document = exports.get(id);
        return document == null ? new byte[0] : (byte[]) document.get("content");
    }

    @PostMapping(BASE + "/photoUrl")
    public String getPhotoUrl(@RequestParam("geometry") String geometry, @RequestParam("imgName") String imgName,
                              @RequestParam("layerIndex") String layerIndex) {
        return ServletUriComponentsBuilder.fromCurrentContextPath().path(BASE + "/photo")
                .queryParam("geometry", geometry).queryParam("imgName", imgName).build().encode().toUriString();
    }

    /** The geometry's outline drawn on a 400 x 400 image, fitted to its extent. */
    @GetMapping(value = BASE + "/photo", produces = MediaType.IMAGE_PNG_VALUE)
    public byte[] photo(@RequestParam("geometry") String geometry) throws IOException {
        Geometry shape = GisLayers.read(geometry);
        Envelope extent = shape.getEnvelopeInternal();
        double scale = 360 / Math.max(Math.max(extent.getWidth(), extent.getHeight()), 1e-9);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 400);
        g.setColor(Color.RED);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; i < shape.getNumGeometries(); i++) {
            Coordinate[] cs = shape.getGeometryN(i).getCoordinates();
            for (int j = 1; j < cs.length; j++) {
                g.drawLine((int) (20 + (cs[j - 1].x - extent.getMinX()) * scale), (int) (380 - (cs[j - 1].y - extent.getMinY()) * scale),
                        (int) (20 + (cs[j].x - extent.getMinX()) * scale), (int) (380 - (cs[j].y - extent.getMinY()) * scale));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
