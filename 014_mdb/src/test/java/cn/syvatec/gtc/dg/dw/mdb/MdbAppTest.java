package cn.syvatec.gtc.dg.dw.mdb;

import cn.hutool.core.util.ZipUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.opengis.feature.simple.SimpleFeatureType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * mdb-app through its own wiring (MockMvc, signed in with a mock user), on the PostGIS database
 * mdb, with the Atlas and map server stand-ins of stubs/services-app on 127.0.0.1:8099.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class MdbAppTest {

    private static String instanceId;

    @Autowired
    private MockMvc mvc;

    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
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
        mvc.perform(post("/v1/metadata/init/typedefs"));
        String typeId = null;
        for (Object type : call(get("/v1/datastore/dbtype/list")).getJSONArray("data")) {
            if ("postgis".equals(((JSONObject) type).getString("typeName"))) {
                typeId = ((JSONObject) type).getString("id");
            }
        }
        if (typeId == null) {
            typeId = call(post("/v1/datastore/dbtype").param("typeName", "postgis").param("description", "PostGIS"))
                    .getJSONObject("data").getString("id");
        }
        JSONObject parameters = new JSONObject();
        parameters.put("dbtype", "postgis");
        parameters.put("host", "127.0.0.1");
        parameters.put("port", "5432");
        parameters.put("database", "mdb");
        parameters.put("schema", "public");
        parameters.put("user", "postgres");
        parameters.put("passwd", "postgres");
        instanceId = call(post("/v1/datastore/instance").param("dbTypeId", typeId).param("instanceName", "mdb-" + UUID.randomUUID())
                .param("description", "test").param("parameters", parameters.toJSONString())).getJSONObject("data").getString("id");
        assertTrue(call(post("/v1/datastore/access").param("parameters", parameters.toJSONString())).getBooleanValue("data"));
    }

    @Test
    public void createdTableListsPreviewsAndCounts() throws Exception {
        String name = "t_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String tableId = call(post("/v1/datastore/table/createThenRegister").param("instanceId", instanceId)
                .param("featureType", "{\"name\":\"" + name + "\",\"attributes\":[{\"name\":\"geom\",\"dataType\":\"Polygon\"},"
                        + "{\"name\":\"NAME\",\"dataType\":\"String\"},{\"name\":\"AREA\",\"dataType\":\"Double\"}]}")
                .param("attributes", "{\"createBy\":\"admin\"}")).getString("data");
        assertTrue(call(post("/v1/datastore/table/data").param("tableId", tableId).param("listAttributes",
                "[{\"NAME\":\"a\",\"AREA\":1.5,\"geom\":\"POLYGON((118 32,119 32,119 33,118 33,118 32))\"},{\"NAME\":\"b\",\"AREA\":\"2.5\"}]"))
                .getBooleanValue("data"));

        JSONArray tables = call(get("/v1/datastore/table/list").param("pageSize", "1000")).getJSONArray("data");
        assertTrue(tables.stream().anyMatch(t -> tableId.equals(((JSONObject) t).getString("id"))));
        JSONObject table = call(get("/v1/datastore/table/" + tableId)).getJSONObject("data");
        assertEquals(3, table.getJSONArray("columns").size());
        assertEquals(name, table.getJSONObject("tableName").getString("value"));
        assertEquals(2, call(get("/v1/datastore/features").param("tableId", tableId)).getIntValue("count"));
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
            builder.add(new GeometryFactory().createPoint(new Coordinate(118 + i, 32)));
            builder.add("well" + i);
            wells.add(builder.buildFeature(null));
        }
        ((SimpleFeatureStore) shapefile.getFeatureSource("wells")).addFeatures(wells);
        File zip = ZipUtil.zip(folder);

        JSONObject document = new JSONObject();
        document.put("fileName", "wells.zip");
        document.put("content", Base64.getEncoder().encodeToString(Files.readAllBytes(zip.toPath())));
        JSONObject parsed = call(post("/v1/importer/parseFile").param("file", document.toJSONString()).param("size", "2"));
        assertEquals("String", parsed.getJSONObject("fieldsType").getString("NAME"));
        assertEquals(2, parsed.getJSONArray("properties").size());

        String table = "wells_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        JSONObject fields = JSON.parseObject("{\"the_geom\":{\"mappedFieldName\":\"the_geom\",\"dataType\":\"Point\"},\"NAME\":{\"mappedFieldName\":\"name\",\"dataType\":\"String\"}}");
        JSONObject subTask = new JSONObject();
        subTask.put("instanceId", instanceId);
        subTask.put("instanceType", "postgis");
        subTask.put("tableName", table);
        subTask.put("fields", fields);
        JSONObject task = new JSONObject();
        task.put("folderPath", parsed.getString("folderPath"));
        task.put("taskName", table);
        task.put("createBy", "user");
        task.put("subTaskInfos", new JSONArray().fluentAdd(subTask));
        mvc.perform(post("/v1/importer/createTask/add").contentType(MediaType.APPLICATION_JSON).content(task.toJSONString()))
                .andExpect(status().isOk());

        String state = "";
        for (int i = 0; i < 60 && !"finished".equals(state); i++) {
            Thread.sleep(1000);
            JSONArray tasks = call(get("/v1/importer/taskInfos").param("searchText", table).param("createBy", "user")).getJSONArray("data");
            state = tasks.isEmpty() ? "" : tasks.getJSONObject(0).getString("taskStatus");
        }
        assertEquals("finished", state);
        String tables = mvc.perform(get("/v1/importer/instance/tables").param("instanceId", instanceId))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        assertTrue(tables.contains("\"tableName\":\"" + table + "\""));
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
        call(post("/v1/applydata/save/applydata").contentType(MediaType.APPLICATION_JSON)
                .content("{\"processInsId\":\"" + process + "\",\"layerName\":\"roads\",\"userName\":\"u1\",\"state\":\"submit\"}"));
        call(post("/v1/applydata/update/applydata").param("processInsId", process).param("result", "pass")
                .param("option", "ok").param("reviewer", "r-" + process));
        JSONArray infos = call(post("/v1/applydata/query/applydata").param("id", process)).getJSONArray("data");
        assertEquals(1, infos.size());
        assertEquals("pass", infos.getJSONObject(0).getString("state"));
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
        String typeId = call(post("/v1/datastore/dbtype").param("typeName", "elasticsearch-" + UUID.randomUUID())
                .param("description", "es")).getJSONObject("data").getString("id");
        String index = "mdb-test-" + UUID.randomUUID();
        String es = call(post("/v1/datastore/instance").param("dbTypeId", typeId).param("instanceName", index)
                .param("description", "test").param("parameters", "{\"host\":\"127.0.0.1\",\"port\":\"9200\",\"index\":\"" + index + "\"}"))
                .getJSONObject("data").getString("id");
        assertTrue(call(post("/v1/es/documents").param("instanceId", es).param("typeName", "FeatureCollection")
                .param("data", "{\"type\":\"Feature\",\"properties\":{\"name\":\"well\"}}")).getBooleanValue("data"));
        assertTrue(call(get("/v1/es/instance/" + es + "/tables")).getJSONArray("data").contains("FeatureCollection"));
    }
}
