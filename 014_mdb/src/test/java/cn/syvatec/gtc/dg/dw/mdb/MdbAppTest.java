/*
 * Runs mdb-app's HTTP endpoints end to end and checks their results against the database, the
 * Elasticsearch node and the requests recorded by a local HTTP server. State that must outlive a
 * single test sits in static fields, since JUnit builds a new instance per test: the instance id
 * registered once in the @Before method, the Atlas entity map and the recorded requests. The
 * @BeforeClass server starts before the Spring context, so the system properties it sets decide
 * where the application sends map-server and log-app calls. Most table tests build their table
 * through the same create-then-load endpoints, via table().
 */
package cn.syvatec.gtc.dg.dw.mdb;

import cn.hutool.core.util.ZipUtil;
import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.ImporterClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth.YsInfo;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.YsInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.support.atlas.AtlasManager;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.ESClientFactory2;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.IndicesHelper;
import com.sun.net.httpserver.HttpServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.cloud.openfeign.FeignClientBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.client.RestTemplate;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * mdb-app through its own wiring (MockMvc, signed in with a mock user), on the PostGIS database
 * mdb and the Elasticsearch stand-in on 127.0.0.1:9200 (started by .ci/run); Atlas (AtlasFake), the
 * map server and log-app's audit records (one HTTP server here) and log-app's statistics (a mocked
 * Feign client) are faked in the test.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class MdbAppTest {

    private static String instanceId;
    /**
     * Created with the class, so the bean post-processor can hand its client to AtlasManager while
     * the context starts; its entities persist across all tests.
     */
    private static final AtlasFake atlas = new AtlasFake();
    /**
     * The HTTP server's threads append to this list while tests read it, hence a copy-on-write
     * list; each entry reads METHOD URI BODY.
     */
    private static final List<String> mapServerRequests = new CopyOnWriteArrayList<>();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private YsInfoRepo ysInfoRepo;
    @Autowired
    private CustomConfig customConfig;
    @Autowired
    private ApplicationContext context;
    /**
     * Replaces the Feign client in the context; any call without a stub returns Mockito defaults.
     */
    @MockBean
    private LogMessageClient logMessageClient;
    /**
     * Stubbed per job id in the mining test.
     */
    @MockBean
    private RapidMinerClient rapidMinerClient;

    @TestConfiguration
    static class Fakes {
        /**
         * Static, so Spring can register the post-processor before other beans are built, without
         * creating Fakes itself.
         */
        @Bean
        static BeanPostProcessor atlasClientFake() {
            return new BeanPostProcessor() {
                @Override
                public Object postProcessAfterInitialization(Object bean, String name) {
                    if (bean instanceof AtlasManager) {
                        // Swapped after AtlasManager is initialised, so any client it built in its
                        // own setup is overwritten; the name must match AtlasManager's field, or
                        // ReflectionTestUtils throws.
                        ReflectionTestUtils.setField(bean, "atlasClient", atlas.client());
                    }
                    return bean;
                }
            };
        }
    }

    /**
     * The map server's REST API and log-app: records each request and answers 201.
     */
    @BeforeClass
    public static void mapServer() throws Exception {
        // Port 0 asks the system for a free port, which is read back below for the properties.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body length comes from the Content-Length header, so a request without one is
            // recorded with an empty body.
            byte[] body = new byte[exchange.getRequestHeaders().containsKey("Content-length") ? Integer.parseInt(exchange.getRequestHeaders().getFirst("Content-length")) : 0];
            new java.io.DataInputStream(exchange.getRequestBody()).readFully(body);
            mapServerRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, StandardCharsets.UTF_8));
            // Every request gets 201 with no body (length -1); the app's REST helper treats any
            // 2xx as success, so map-server writes succeed.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
        // log-app's ribbon server list points at this server, and the Feign client test reads the
        // same host:port back as its URL.
        System.setProperty("log-app.ribbon.listOfServers", "127.0.0.1:" + server.getAddress().getPort());
        // RequestHelper strips the trailing slash and adds /rest, so map-server calls arrive as
        // /geoserver/rest/..., the prefix tableIsPublishedOnTheMapServer looks for.
        System.setProperty("custom.gs-config.base-url", "http://127.0.0.1:" + server.getAddress().getPort() + "/geoserver/");
    }

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        // Requires status 200 and a JSON object body; endpoints that answer with an array or plain
        // text are called through mvc directly instead.
        return JSON.parseObject(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    /**
     * Registers the types, the PostGIS database type (unless known) and this database as an instance, once.
     */
    @Before
    public void registerInstance() throws Exception {
        if (instanceId != null) {
            return;
        }
        // Its outcome is not checked, so a repeated type initialisation does not stop
        // registration.
        mvc.perform(post("/v1/metadata/init/typedefs"));
        String typeId = null;
        // Looks for an existing postgis type by name; if several share it, the last one listed is
        // used.
        for (Object type : call(get("/v1/datastore/dbtype/list")).getJSONArray("data")) {
            if ("postgis".equals(((JSONObject) type).getString("typeName"))) {
                typeId = ((JSONObject) type).getString("id");
            }
        }
        if (typeId == null) {
            // Created only when none exists, so repeated runs against the same metadata reuse one
            // type.
            typeId = call(post("/v1/datastore/dbtype").param("typeName", "postgis").param("description", "PostGIS"))
                    .getJSONObject("data").getString("id");
        }
        // These keys are the GeoTools PostGIS connection parameters; the same JSON is registered
        // as the instance and then checked for access.
        JSONObject parameters = new JSONObject();
        parameters.put("dbtype", "postgis");
        parameters.put("host", "127.0.0.1");
        parameters.put("port", "5432");
        parameters.put("database", "mdb");
        parameters.put("schema", "public");
        parameters.put("user", "postgres");
        parameters.put("passwd", "postgres");
        // A random suffix keeps the instance name unique across runs.
        instanceId = call(post("/v1/datastore/instance").param("dbTypeId", typeId).param("instanceName", "mdb-" + UUID.randomUUID())
                .param("description", "test").param("parameters", parameters.toJSONString())).getJSONObject("data").getString("id");
        // Fails the setup unless the service can open a data store from these parameters.
        assertTrue(call(post("/v1/datastore/access").param("parameters", parameters.toJSONString())).getBooleanValue("data"));
    }

    @Test
    public void createdTableListsPreviewsAndCounts() throws Exception {
        // Twelve hex digits after t_ give a fresh lower-case table name on each run.
        String name = "t_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String tableId = call(post("/v1/datastore/table/createThenRegister").param("instanceId", instanceId)
                .param("featureType", "{\"name\":\"" + name + "\",\"attributes\":[{\"name\":\"geom\",\"dataType\":\"Polygon\"},"
                        + "{\"name\":\"NAME\",\"dataType\":\"String\"},{\"name\":\"AREA\",\"dataType\":\"Double\"}]}")
                .param("attributes", "{\"createBy\":\"admin\"}")).getString("data");
        // Row b has no geometry and gives AREA as the text 2.5, yet the insert must report true
        // and both rows must count.
        assertTrue(call(post("/v1/datastore/table/data").param("tableId", tableId).param("listAttributes",
                "[{\"NAME\":\"a\",\"AREA\":1.5,\"geom\":\"POLYGON((118 32,119 32,119 33,118 33,118 32))\"},{\"NAME\":\"b\",\"AREA\":\"2.5\"}]"))
                .getBooleanValue("data"));

        // A large page, so the new table is listed even when the store holds many others.
        JSONArray tables = call(get("/v1/datastore/table/list").param("pageSize", "1000")).getJSONArray("data");
        assertTrue(tables.stream().anyMatch(t -> tableId.equals(((JSONObject) t).getString("id"))));
        JSONObject table = call(get("/v1/datastore/table/" + tableId)).getJSONObject("data");
        // Three columns: geom, NAME and AREA.
        assertEquals(3, table.getJSONArray("columns").size());
        assertEquals(name, table.getJSONObject("tableName").getString("value"));
        assertEquals(2, call(get("/v1/datastore/features").param("tableId", tableId)).getIntValue("count"));
    }

    /**
     * Creates a table with one geometry column of the given type plus NAME, loads the rows and
     * returns the table's id; the load's result is not checked.
     */
    private String table(String geometryType, String rows) throws Exception {
        String name = "p_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String tableId = call(post("/v1/datastore/table/createThenRegister").param("instanceId", instanceId)
                .param("featureType", "{\"name\":\"" + name + "\",\"attributes\":[{\"name\":\"geom\",\"dataType\":\"" + geometryType + "\"},{\"name\":\"NAME\",\"dataType\":\"String\"}]}")
                .param("attributes", "{}")).getString("data");
        call(post("/v1/datastore/table/data").param("tableId", tableId).param("listAttributes", rows));
        return tableId;
    }

    /**
     * The buffer of each feature is saved as a new layer of the analysis instance.
     */
    @Test
    public void bufferIsSavedAsALayer() throws Exception {
        // Analysis output goes to the instance named by bpmId, set here to the test instance so
        // the result can be read back from it.
        customConfig.getDatabaseConfig().setBpmId(instanceId);
        String tableId = table("Polygon", "[{\"NAME\":\"a\",\"geom\":\"POLYGON((118 32,119 32,119 33,118 32))\"}]");
        // The endpoint answers with the new layer's name as plain text, hence mvc rather than
        // call.
        String layer = mvc.perform(post("/v1/analysis/buffer").param("tableId", tableId).param("distance", "1"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        JSONArray features = JSON.parseArray(mvc.perform(get("/v1/datastore/featuresbyname").param("instanceId", instanceId).param("tableName", layer))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        assertEquals("Polygon", features.getJSONObject(0).getJSONObject("geometry").getString("type"));
    }

    /**
     * The repeat check keeps the features that meet another one: the shape held twice and the one
     * touching it, not the one apart.
     */
    @Test
    public void repeatCheckLeavesOutTheFeatureApart() throws Exception {
        customConfig.getDatabaseConfig().setBpmId(instanceId);
        // a and b are the same unit square, c shares its edge at x = 1, and d lies apart at 5..6;
        // sorting the names makes the check independent of row order.
        String tableId = table("Polygon", "[{\"NAME\":\"a\",\"geom\":\"POLYGON((0 0,1 0,1 1,0 1,0 0))\"},{\"NAME\":\"b\",\"geom\":\"POLYGON((0 0,1 0,1 1,0 1,0 0))\"},"
                + "{\"NAME\":\"c\",\"geom\":\"POLYGON((1 0,2 0,2 1,1 1,1 0))\"},{\"NAME\":\"d\",\"geom\":\"POLYGON((5 5,6 5,6 6,5 6,5 5))\"}]");
        String layer = call(post("/v1/datastore/check/repeat").param("pTableId", tableId)).getString("data");
        JSONArray features = JSON.parseArray(mvc.perform(get("/v1/datastore/featuresbyname").param("instanceId", instanceId).param("tableName", layer))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        assertEquals("[a, b, c]", features.stream().map(f -> ((JSONObject) f).getJSONObject("properties").getString("NAME")).sorted().collect(java.util.stream.Collectors.toList()).toString());
    }

    /**
     * Where both tables have NAME, the intersection keeps the overlay's NAME and holds the input's
     * under NAME1.
     */
    @Test
    public void intersectKeepsBothValuesOfAClashingName() throws Exception {
        customConfig.getDatabaseConfig().setBpmId(instanceId);
        // The squares 0..2 and 1..3 overlap in the square from (1,1) to (2,2), which is the
        // feature read at index 0.
        String in = table("Polygon", "[{\"NAME\":\"a\",\"geom\":\"POLYGON((0 0,2 0,2 2,0 2,0 0))\"}]");
        String overlay = table("Polygon", "[{\"NAME\":\"b\",\"geom\":\"POLYGON((1 1,3 1,3 3,1 3,1 1))\"}]");
        // Both inputs are passed as table ids, each with its isDatastore flag set to true.
        String layer = mvc.perform(post("/v1/analysis/intersect").param("inTable", in).param("isDatastoreIn", "true")
                .param("overlayTable", overlay).param("isDatastoreOl", "true")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        JSONObject properties = JSON.parseArray(mvc.perform(get("/v1/datastore/featuresbyname").param("instanceId", instanceId).param("tableName", layer))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString()).getJSONObject(0).getJSONObject("properties");
        assertEquals("b", properties.getString("NAME"));
        assertEquals("a", properties.getString("NAME1"));
    }

    /**
     * A table of SRID 4326 exported as a zipped shapefile keeps its coordinate system in the .prj.
     */
    @Test
    public void shapefileExportHasItsPrj() throws Exception {
        String name = "s_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // Created directly in SQL with SRID 4326 and then registered by its layer name, so the
        // export reads a coordinate system that the database declares.
        jdbcTemplate.execute("create table " + name + " (fid serial primary key, geom geometry(Polygon, 4326), name varchar)");
        jdbcTemplate.update("insert into " + name + " (geom, name) values (ST_GeomFromText('POLYGON((118 32,119 32,119 33,118 32))', 4326), 'a')");
        String tableId = call(post("/v1/datastore/table/layer").param("instanceId", instanceId).param("layerName", name)).getString("data");
        File zip = File.createTempFile("export", ".zip");
        Files.write(zip.toPath(), mvc.perform(get("/v1/datastore/export/shp").param("tableId", tableId)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray());
        // The unzipped .prj carries the table's name; it is read as ISO-8859-1 so any byte
        // decodes, and WGS appears in the WKT of EPSG:4326.
        assertTrue(new String(Files.readAllBytes(new File(ZipUtil.unzip(zip), name + ".prj").toPath()), StandardCharsets.ISO_8859_1).contains("WGS"));
    }

    /**
     * A finished mining job gets a result table in the analysis-result instance.
     */
    @Test
    public void finishedMiningJobGetsAResultTable() throws Exception {
        // The ids set by setFxjgId and setRmId both become the test instance.
        customConfig.getDatabaseConfig().setFxjgId(instanceId);
        customConfig.getDatabaseConfig().setRmId(instanceId);
        // The stubbed job reports FINISHED at once, so a single check call creates the table.
        when(rapidMinerClient.job("j1")).thenReturn(new ResultBean<>("{\"state\":\"FINISHED\"}"));
        String table = "rm_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // data is itself JSON text, so it is parsed a second time for tableId.
        String tableId = JSON.parseObject(call(get("/v1/rm/check/job").param("id", "j1").param("table", table)).getString("data")).getString("tableId");
        // Only the prefix is compared, so a name that the service extends still passes.
        assertTrue(call(get("/v1/datastore/table/" + tableId)).getJSONObject("data").getJSONObject("tableName").getString("value").startsWith(table));
    }

    /**
     * A delete task previews the rows its condition matches; the scheduled task then deletes them.
     */
    @Test
    public void deleteTaskPreviewsThenDeletes() throws Exception {
        // Three point rows without geometry, two of them named b.
        String tableId = table("Point", "[{\"NAME\":\"a\"},{\"NAME\":\"b\"},{\"NAME\":\"b\"}]");
        JSONObject task = new JSONObject();
        task.put("tableId", tableId);
        task.put("where", "NAME = 'b'");
        task.put("createBy", "user");
        JSONObject preview = new JSONObject();
        // deletePreview2 takes the task as JSON text inside a JSON body, so the task is encoded
        // twice.
        preview.put("deleteTask", task.toJSONString());
        assertEquals(2, JSON.parseObject(mvc.perform(post("/v1/importer/deletePreview2").contentType(MediaType.APPLICATION_JSON).content(preview.toJSONString()))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString()).getIntValue("count"));
        mvc.perform(post("/v1/importer/createTask/delete").contentType(MediaType.APPLICATION_JSON).content(task.toJSONString())).andExpect(status().isOk());
        // Starting at 3 lets the loop run. It polls once a second, up to 30 times, until only row
        // a is left, since the deletion happens in the scheduled task.
        int count = 3;
        for (int i = 0; i < 30 && count != 1; i++) {
            Thread.sleep(1000);
            count = call(get("/v1/datastore/features").param("tableId", tableId)).getIntValue("count");
        }
        assertEquals(1, count);
    }

    /**
     * A delete task without a condition of its own previews the rows within the zipped shapefile
     * uploaded with it.
     */
    @Test
    public void deletePreviewReadsTheUploadedShapefile() throws Exception {
        // in lies inside the area polygon spanning 117..119 by 31..33, and out lies far from it,
        // so the preview counts 1.
        String tableId = table("Point", "[{\"NAME\":\"in\",\"geom\":\"POINT(118 32)\"},{\"NAME\":\"out\",\"geom\":\"POINT(10 10)\"}]");
        File folder = Files.createTempDirectory("shp").toFile();
        ShapefileDataStore shapefile = new ShapefileDataStore(new File(folder, "area.shp").toURI().toURL());
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName("area");
        // the_geom is the attribute name that shapefiles give their geometry.
        typeBuilder.add("the_geom", Polygon.class);
        SimpleFeatureType type = typeBuilder.buildFeatureType();
        shapefile.createSchema(type);
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(type);
        builder.add(new WKTReader().read("POLYGON((117 31,119 31,119 33,117 33,117 31))"));
        DefaultFeatureCollection areas = new DefaultFeatureCollection();
        areas.add(builder.buildFeature(null));
        ((SimpleFeatureStore) shapefile.getFeatureSource("area")).addFeatures(areas);
        // The part must be named mfile, and the zip holds every file the data store wrote into the
        // folder.
        MockMultipartFile mfile = new MockMultipartFile("mfile", "area.zip", "application/zip", Files.readAllBytes(ZipUtil.zip(folder).toPath()));
        assertEquals(1, call(multipart("/v1/importer/deletePreview").file(mfile).param("deleteTask", "{\"tableId\":\"" + tableId + "\"}")).getIntValue("count"));
    }

    /**
     * The Feign client's delete preview posts the file as the multipart part mfile and the task as
     * JSON text, as that handler reads them (here to the recording server).
     */
    @Test
    public void deletePreviewClientSendsTheFileAndTheTask() throws Exception {
        // Built against the recording server at the host:port set in mapServer, under the service
        // name mdb-app.
        ImporterClient client = (ImporterClient) new FeignClientBuilder(context).forType(ImporterClient.class, "mdb-app")
                .url("http://" + System.getProperty("log-app.ribbon.listOfServers")).build();
        client.getDeletePreview(null, new MockMultipartFile("mfile", "area.zip", "application/zip", "zip bytes".getBytes()), "{\"tableId\":\"t1\"}");
        // Requests are URL-decoded before matching. In the recorded form, the task is the last
        // query parameter, followed by the space before the body, which holds the mfile part and
        // the file bytes.
        assertTrue(mapServerRequests.stream().filter(r -> r.startsWith("POST /mdb/v1/importer/deletePreview?")).map(URLDecoder::decode)
                .anyMatch(r -> r.contains("deleteTask={\"tableId\":\"t1\"} ") && r.contains("name=\"mfile\"") && r.contains("zip bytes")));
    }

    /**
     * A zipped shapefile made here is read, then imported by the scheduled importer into a new
     * table of the instance.
     */
    @Test
    public void zippedShapefileParsesAndImports() throws Exception {
        File folder = Files.createTempDirectory("shp").toFile();
        ShapefileDataStore shapefile = new ShapefileDataStore(new File(folder, "wells.shp").toURI().toURL());
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName("wells");
        typeBuilder.add("the_geom", Point.class);
        typeBuilder.add("NAME", String.class);
        SimpleFeatureType type = typeBuilder.buildFeatureType();
        shapefile.createSchema(type);
        DefaultFeatureCollection wells = new DefaultFeatureCollection();
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(type);
        for (int i = 0; i < 3; i++) {
            // Three points at longitudes 118, 119 and 120, named well0 to well2.
            builder.add(new GeometryFactory().createPoint(new Coordinate(118 + i, 32)));
            builder.add("well" + i);
            wells.add(builder.buildFeature(null));
        }
        ((SimpleFeatureStore) shapefile.getFeatureSource("wells")).addFeatures(wells);
        File zip = ZipUtil.zip(folder);

        JSONObject document = new JSONObject();
        document.put("fileName", "wells.zip");
        // The zip travels base64-encoded inside a JSON form field.
        document.put("content", Base64.getEncoder().encodeToString(Files.readAllBytes(zip.toPath())));
        // size 2 limits the preview to two of the three features.
        JSONObject parsed = call(post("/v1/importer/parseFile").param("file", document.toJSONString()).param("size", "2"));
        assertEquals("String", parsed.getJSONObject("fieldsType").getString("NAME"));
        assertEquals(2, parsed.getJSONArray("properties").size());

        String table = "wells_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        // NAME is imported under name, and the_geom keeps its name.
        JSONObject fields = JSON.parseObject("{\"the_geom\":{\"mappedFieldName\":\"the_geom\",\"dataType\":\"Point\"},\"NAME\":{\"mappedFieldName\":\"name\",\"dataType\":\"String\"}}");
        JSONObject subTask = new JSONObject();
        subTask.put("instanceId", instanceId);
        subTask.put("instanceType", "postgis");
        subTask.put("tableName", table);
        subTask.put("fields", fields);
        JSONObject task = new JSONObject();
        // The folder reported by the parse step is passed on to the import task.
        task.put("folderPath", parsed.getString("folderPath"));
        task.put("taskName", table);
        task.put("createBy", "user");
        task.put("subTaskInfos", new JSONArray().fluentAdd(subTask));
        mvc.perform(post("/v1/importer/createTask/add").contentType(MediaType.APPLICATION_JSON).content(task.toJSONString()))
                .andExpect(status().isOk());

        JSONObject info = null;
        // Polls once a second, for up to a minute, until the task found by its name reports
        // finished; a task that is never found leaves info null and fails the assertion below.
        for (int i = 0; i < 60 && (info == null || !"finished".equals(info.getString("taskStatus"))); i++) {
            Thread.sleep(1000);
            JSONArray tasks = call(get("/v1/importer/taskInfos").param("searchText", table).param("createBy", "user")).getJSONArray("data");
            info = tasks.isEmpty() ? null : tasks.getJSONObject(0);
        }
        assertEquals("finished", info.getString("taskStatus"));
        // The layer name comes from the finished sub-task, not from the requested table name.
        String layer = info.getJSONArray("subTaskInfos").getJSONObject(0).getString("layerName");
        assertEquals(3, JSON.parseArray(mvc.perform(get("/v1/datastore/featuresbyname").param("instanceId", instanceId).param("tableName", layer))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString()).size());
    }

    /**
     * A search text with a quote finds the task of that name and not the one named by the text before it.
     */
    @Test
    public void taskSearchKeepsAQuoteInTheText() throws Exception {
        String name = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        // The two tasks differ only by 's; a search that lost the quote and matched on Tom would
        // return both, so the size check needs the quote kept.
        for (String taskName : new String[]{name + " Tom's wells", name + " Tom wells"}) {
            mvc.perform(post("/v1/importer/createTask/add").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"taskName\":\"" + taskName + "\",\"createBy\":\"user\",\"subTaskInfos\":[]}")).andExpect(status().isOk());
        }
        JSONArray tasks = call(get("/v1/importer/taskInfos").param("searchText", name + " Tom's").param("createBy", "user")).getJSONArray("data");
        assertEquals(1, tasks.size());
        assertEquals(name + " Tom's wells", tasks.getJSONObject(0).getString("taskName"));
    }

    /**
     * The areas of a table whose name holds a double quote are summed by class.
     */
    @Test
    public void dlgqSumsTheAreasOfATableWithAQuoteInItsName() throws Exception {
        String name = "d\"" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        // SQL doubles a quote inside a quoted identifier, so d"abc becomes "d""abc".
        String quoted = "\"" + name.replace("\"", "\"\"") + "\"";
        jdbcTemplate.execute("create table public." + quoted + " (geo_area float8, \"NEWCC\" varchar)");
        // Class 0110 sums to 1.5 + 2 = 3.5 and class 0200 to 4; the where expression keeps only
        // 0110, so one group of 3.5 is expected.
        jdbcTemplate.update("insert into public." + quoted + " values (1.5, '0110'), (2, '0110'), (4, '0200')");
        JSONArray groups = call(get("/v1/datastore/dlgq").param("tableName", name).param("groupField", "NEWCC")
                .param("whereExpr", "\"NEWCC\" = '0110'")).getJSONArray("data");
        assertEquals(1, groups.size());
        assertEquals(3.5, groups.getJSONObject(0).getDoubleValue("area"), 0);
    }

    /**
     * Connections are kept with their settings decoded; deleting an unknown id fails and says so.
     */
    @Test
    public void dbInfosSaveListAndRefuseUnknownDeletes() throws Exception {
        String name = "db-" + UUID.randomUUID();
        call(post("/v1/business/saveDbInfo").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"" + name + "\",\"configInfo\":\"%7B%22host%22%3A%22127.0.0.1%22%7D\"}"));
        JSONObject page = call(get("/v1/business/getDbInfosByPage").param("page", "0").param("size", "10").param("keywords", name));
        assertEquals(1, page.getIntValue("count"));
        assertEquals("{\"host\":\"127.0.0.1\"}", page.getJSONArray("data").getJSONObject(0).getString("configInfo"));
        // An unknown id must end in status 500, with its message in the body.
        String body = mvc.perform(post("/v1/business/deleteDbInfo").param("dbInfoId", "no-such-id"))
                .andExpect(status().isInternalServerError()).andReturn().getResponse().getContentAsString();
        assertTrue(body.contains("not find dbTypeInfo:no-such-id"));
    }

    /**
     * A reviewed application is stored again under the reviewer with the result.
     */
    @Test
    public void applicationsAreReviewed() throws Exception {
        String process = UUID.randomUUID().toString();
        // Saved in state submit; the update below records the result pass, the option and a
        // reviewer unique to this run.
        call(post("/v1/applydata/save/applydata").contentType(MediaType.APPLICATION_JSON)
                .content("{\"processInsId\":\"" + process + "\",\"layerName\":\"roads\",\"userName\":\"u1\",\"state\":\"submit\"}"));
        call(post("/v1/applydata/update/applydata").param("processInsId", process).param("result", "pass")
                .param("option", "ok").param("reviewer", "r-" + process));
        JSONArray infos = call(post("/v1/applydata/query/applydata").param("id", process)).getJSONArray("data");
        assertEquals(1, infos.size());
        assertEquals("pass", infos.getJSONObject(0).getString("state"));
        // The reviewer query filters by userName, here the reviewer set by the update, and by
        // layer.
        assertEquals(1, call(post("/v1/applydata/query/reviewerAndLayerName").param("page", "0").param("size", "10")
                .param("userName", "r-" + process).param("layerName", "roads")).getIntValue("count"));
    }

    /**
     * Documents go into the index of an Elasticsearch instance (the stand-in on 9200), whose
     * mapping then lists their type.
     */
    @Test
    public void elasticsearchDocumentsIndexAndMap() throws Exception {
        assertTrue(call(get("/v1/es/check").param("host", "127.0.0.1").param("port", "9200")).getBooleanValue("data"));
        String es = esInstance("mdb-test-" + UUID.randomUUID());
        // Indexing a Feature document under the type FeatureCollection adds that type to the index
        // mapping, which the tables endpoint lists.
        assertTrue(call(post("/v1/es/documents").param("instanceId", es).param("typeName", "FeatureCollection")
                .param("data", "{\"type\":\"Feature\",\"properties\":{\"name\":\"well\"}}")).getBooleanValue("data"));
        assertTrue(call(get("/v1/es/instance/" + es + "/tables")).getJSONArray("data").contains("FeatureCollection"));
    }

    /**
     * A helper built from a client creates its index on that client's node.
     */
    @Test
    public void indicesHelperFromAClientCreatesAnIndex() throws Exception {
        String index = "mdb-helper-" + UUID.randomUUID();
        // The helper gets a client for the local node from ESClientFactory2 rather than going
        // through an instance.
        assertTrue(new IndicesHelper(context.getBean(ESClientFactory2.class).getClient("127.0.0.1", 9200)).createIndex(index, 1, 0));
    }

    /**
     * A point identify that returns every hit stops at the index result window (10000 hits).
     */
    @Test
    public void identifyReturningAllStopsAtTheResultWindow() throws Exception {
        String index = "mdb-identify-" + UUID.randomUUID();
        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        // The index is created with a geo_shape geometry field under the mapping type
        // FeatureCollection, so the identify query has a shape to test.
        new RestTemplate().put("http://127.0.0.1:9200/" + index, new HttpEntity<>(
                "{\"mappings\":{\"FeatureCollection\":{\"properties\":{\"geometry\":{\"type\":\"geo_shape\"}}}}}", json));
        StringBuilder bulk = new StringBuilder();
        // Running from 0 to 10000 inclusive writes 10001 identical points at 118,32, one more than
        // the window; refresh=true makes them searchable at once.
        for (int i = 0; i <= 10000; i++) {
            bulk.append("{\"index\":{}}\n{\"properties\":{},\"geometry\":{\"type\":\"Point\",\"coordinates\":[118,32]}}\n");
        }
        new RestTemplate().postForObject("http://127.0.0.1:9200/" + index + "/FeatureCollection/_bulk?refresh=true", new HttpEntity<>(bulk.toString(), json), String.class);
        JSONObject page = call(get("/v1/es/search/identify").param("instanceId", esInstance(index)).param("lon", "118")
                .param("lat", "32").param("distance", "100").param("returnAll", "true"));
        // All 10001 points lie at the query point, so exactly 10000 returned features shows the
        // cut at the window.
        assertEquals(10000, page.getJSONArray("data").getJSONObject(0).getJSONArray("features").size());
    }

    private String esInstance(String index) throws Exception {
        // Each call registers a new database type with a unique name, then an instance whose
        // parameters name the index.
        String typeId = call(post("/v1/datastore/dbtype").param("typeName", "elasticsearch-" + UUID.randomUUID())
                .param("description", "es")).getJSONObject("data").getString("id");
        return call(post("/v1/datastore/instance").param("dbTypeId", typeId).param("instanceName", index)
                .param("description", "test").param("parameters", "{\"host\":\"127.0.0.1\",\"port\":\"9200\",\"index\":\"" + index + "\"}"))
                .getJSONObject("data").getString("id");
    }

    @Test
    public void metadataServerAnswers() throws Exception {
        // The answer comes from AtlasFake's getAdminStatus.
        assertEquals("ACTIVE", call(get("/v1/metadata/status")).getString("data"));
        // Passes only if the instance id from setup is the guid of a stored s_db_instance entity.
        assertTrue(call(get("/v1/metadata/entity/typename/s_db_instance")).getJSONObject("data").getJSONArray("entities")
                .stream().anyMatch(e -> instanceId.equals(((JSONObject) e).getString("guid"))));
    }

    /**
     * An instance, which has no table name, is read by its guid like a table.
     */
    @Test
    public void instanceMetadataIsRead() throws Exception {
        // The entity read back by guid must carry that same guid.
        assertEquals(instanceId, call(get("/v1/metadata/entity/guid/" + instanceId)).getJSONObject("data").getJSONObject("entity").getString("guid"));
    }

    @Test
    public void tableIsPublishedOnTheMapServer() throws Exception {
        String tableId = table("Point", "[{\"NAME\":\"a\",\"geom\":\"POINT(118 32)\"}]");
        // The response is an array. Its first element must appear in a feature-type POST to the
        // map server under workspace mdb and a store named by the instance id; its second is the
        // id of the map service listed for the table.
        JSONArray published = call(post("/v1/gs/layer/publish").param("tableId", tableId).param("serviceName", "s1").param("createBy", "u1")).getJSONArray("data");
        assertTrue(mapServerRequests.stream().anyMatch(r -> r.startsWith("POST /geoserver/rest/workspaces/mdb/datastores/" + instanceId + "/featuretypes")
                && r.contains(published.getString(0))));
        assertEquals(published.getString(1), call(get("/v1/gs/mapservice1/" + tableId)).getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void featureNamesListTheTablesOfTheGivenDatabase() throws Exception {
        String name = "f_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        jdbcTemplate.execute("create table " + name + " (fid serial primary key, geom geometry(Point, 4326))");
        // Connection parameters are passed as query parameters rather than an instance id, and the
        // answer is checked as raw text for the new table's name.
        String body = mvc.perform(get("/v1/gs/featureNames").param("dbtype", "postgis").param("host", "127.0.0.1").param("port", "5432")
                .param("database", "mdb").param("schema", "public").param("user", "postgres").param("passwd", "postgres"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        assertTrue(body.contains(name));
    }

    @Test
    public void acquireTasksAreCounted() throws Exception {
        // Compared with the count taken before the insert, so rows left by earlier runs do not
        // matter.
        int before = call(get("/v1/statis/acquire/count").param("taskType", "grab")).getIntValue("data");
        // A scrap_task row counts under the task type grab.
        jdbcTemplate.update("insert into tasktable.scrap_task (id, createtime) values (?, now())", UUID.randomUUID().toString());
        assertEquals(before + 1, call(get("/v1/statis/acquire/count").param("taskType", "grab")).getIntValue("data"));
    }

    @Test
    public void accessCountsComeFromTheLogService() throws Exception {
        AccessStatsDto stats = new AccessStatsDto();
        stats.setTotal(7);
        // Any arguments return a total of 7, which the endpoint must pass through.
        when(logMessageClient.accessStatistics(any(), any(), anyLong(), anyLong())).thenReturn(stats);
        assertEquals(7, call(get("/v1/statistics/access/count")).getJSONObject("data").getIntValue("total"));
    }

    @Test
    public void fdythProjectsAreCountedByName() throws Exception {
        YsInfo ys = new YsInfo();
        String name = "p-" + UUID.randomUUID();
        ys.setXmmc(name);
        ysInfoRepo.save(ys);
        // The name is a LIKE pattern with % around the UUID part after p-, which matches only the
        // project saved here.
        assertEquals(1, call(post("/v1/fdyth/ys/count").param("name", "%" + name.substring(2) + "%")).getIntValue("data"));
    }
}
