/*
 * Drives model-center end to end over real HTTP. The requests go through TestRestTemplate, through
 * Feign clients built by hand, and once straight through the meta service bean. A class-level
 * setup creates the road table in the in-memory data database by JDBC. Each test's setup stubs the
 * registry so that SELF is the only member of model-center, stubs category-center to list nothing,
 * and registers the connection named data if it is missing. The databases and SELF's metadata
 * outlive single tests, so helpers define entities only when they are absent. Tests that reroute
 * shards give data back to this instance in a finally block.
 */
package cn.syvatec.gtc.model;

import cn.syvatec.gtc.category.client.v1.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.http.result.ResourceResult;
import cn.syvatec.gtc.model.client.EntityCrudClient;
import cn.syvatec.gtc.model.client.EntityMetaClient;
import cn.syvatec.gtc.model.client.QueryClient;
import cn.syvatec.gtc.model.client.QueryMetaClient;
import cn.syvatec.gtc.model.common.dto.AnonymousQuery;
import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.service.DatabaseMetaServiceSelfImpl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.appinfo.ApplicationInfoManager;
import com.netflix.appinfo.EurekaInstanceConfig;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;
import com.netflix.discovery.shared.Application;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.data.domain.PageRequest;

import feign.Feign;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * model-center's handlers over real HTTP: the meta database and the registered data database are
 * H2 (PostgreSQL mode); the registry and category-center are outside services, replaced by mocks.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ModelApp.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@ActiveProfiles("test")
public class ModelAppTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes.
     * Because of that, the table made in createTables, rows the server writes and rows inserted
     * here by JDBC are all seen by one another across tests.
     */
    private static final String DATA_URL = "jdbc:h2:mem:data;DB_CLOSE_DELAY=-1";
    /**
     * This instance as the mocked registry lists it; its home page uses the same port as the Feign
     * clients. Tests read its metadata map to see the shard versions the server publishes through
     * the ApplicationInfoManager stubbed in setUp.
     */
    private static final InstanceInfo SELF = InstanceInfo.Builder.newBuilder()
            .setAppName("model-center").setInstanceId("self").setHostName("127.0.0.1")
            .setHomePageUrl(null, "http://127.0.0.1:18041/").build();

    /**
     * Replaces the registry client so that no outside registry is needed. setUp and several tests
     * stub which model-center instances it returns.
     */
    @MockBean
    private EurekaClient eurekaClient;
    /**
     * Building a Feign client opens no connection, so these can be initialised with each test
     * instance before any request is sent.
     */
    private final EntityCrudClient entityCrudClient = client(EntityCrudClient.class);
    private final EntityMetaClient entityMetaClient = client(EntityMetaClient.class);
    private final QueryClient queryClient = client(QueryClient.class);
    private final QueryMetaClient queryMetaClient = client(QueryMetaClient.class);
    /**
     * The v1 client has the same simple name as the client above, so its type is written fully
     * qualified.
     */
    private final cn.syvatec.gtc.model.client.v1.EntityCrudClient entityCrudClientV1 =
            client(cn.syvatec.gtc.model.client.v1.EntityCrudClient.class);

    /**
     * A client of 042_model pointed at this server; built by hand, because as beans of this
     * context their mappings would clash with model-center's own handlers.
     */
    private static <T> T client(Class<T> type) {
        // One converter set backs both the encoder and the decoder; each supplier simply hands
        // back this instance.
        HttpMessageConverters converters = new HttpMessageConverters();
        // SpringMvcContract reads the clients' Spring MVC mapping annotations, and
        // ResponseEntityDecoder lets a method return either a body type or a ResponseEntity. The
        // target URL is the fixed port that SELF also advertises.
        return Feign.builder().contract(new SpringMvcContract())
                .encoder(new SpringEncoder(() -> converters))
                .decoder(new ResponseEntityDecoder(new SpringDecoder(() -> converters)))
                .target(type, "http://127.0.0.1:18041");
    }
    /**
     * Stands in for category-center. setUp makes both list overloads answer with an empty list
     * whatever the arguments.
     */
    @MockBean
    private DomainResourceClient domainResourceClient;
    @Autowired
    private TestRestTemplate rest;
    /**
     * Injected so that listDatabaseTables can be called directly, including with a null Pageable.
     */
    @Autowired
    private DatabaseMetaServiceSelfImpl databaseMetaService;

    @BeforeClass
    public static void createTables() throws Exception {
        // Runs before the Spring context starts, so plain JDBC is used. "if not exists" lets it
        // run without failing against a database that already has the table. The table has a proId
        // column, so the standard field of that name has somewhere to be stored.
        try (Connection connection = DriverManager.getConnection(DATA_URL, "sa", "sa");
             Statement statement = connection.createStatement()) {
            statement.execute("create table if not exists road (id varchar(36) primary key, name varchar(64), length decimal(10,2), proId varchar(36))");
        }
    }

    @Before
    public void setUp() {
        // The manager wraps SELF itself, so metadata the server writes through it appears in
        // SELF.getMetadata(); the instance config is a bare mock.
        ApplicationInfoManager infoManager = new ApplicationInfoManager(Mockito.mock(EurekaInstanceConfig.class), SELF);
        when(eurekaClient.getApplicationInfoManager()).thenReturn(infoManager);
        // By default this instance is the only model-center member, so every shard is served here;
        // several tests replace this stub.
        when(eurekaClient.getApplication("model-center")).thenReturn(new Application("model-center", Collections.singletonList(SELF)));
        ResourceResult<List<cn.syvatec.gtc.category.common.dto.DomainResource>> none = ResourceResult
                .<List<cn.syvatec.gtc.category.common.dto.DomainResource>>builder().data(Collections.emptyList()).build();
        // Both overloads return the same empty result, stubbed afresh before every test because
        // one test stubs a non-empty list.
        when(domainResourceClient.list(any(), any())).thenReturn(none);
        when(domainResourceClient.list(any(), any(), anyInt(), anyInt(), anyMap())).thenReturn(none);
        // The connection persists in the meta database between tests, so it is posted only when
        // reading it gives 404 and is never created twice.
        if (rest.getForEntity("/v1/database-connections/data", String.class).getStatusCode() == HttpStatus.NOT_FOUND) {
            assertEquals(HttpStatus.CREATED, post("/v1/database-connections", connection(DATA_URL)).getStatusCode());
        }
    }

    /**
     * Callers rename the connection by replacing the quoted "data". That text matches only the
     * name value, because in the URL jdbc:h2:mem:data; the word follows a colon, not a quote.
     */
    private static String connection(String url) {
        return "{\"name\":\"data\",\"jdbcDriver\":\"org.h2.Driver\",\"jdbcUrl\":\"" + url
                + "\",\"jdbcUser\":\"sa\",\"jdbcPassword\":\"sa\",\"sqlDialect\":\"org.hibernate.dialect.H2Dialect\"}";
    }

    /**
     * Every request carries a JSON content type, even when body is null as for DELETE, and the
     * answer is read as a String. TestRestTemplate does not throw on 4xx or 5xx, which is what
     * lets tests assert error statuses.
     */
    private ResponseEntity<String> send(HttpMethod method, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
    }

    private ResponseEntity<String> post(String path, String body) {
        return send(HttpMethod.POST, path, body);
    }

    /**
     * Reuses a Road definition left by an earlier test. The definition maps Road onto the road
     * table, makes id a uuid-generated key, and declares only name and length, not proId.
     */
    private void defineRoad() {
        if (rest.getForEntity("/v1/model-definitions/Road", String.class).getStatusCode() == HttpStatus.OK) {
            return;
        }
        ResponseEntity<String> created = post("/v1/model-definitions", "{\"entityName\":\"Road\",\"description\":\"roads\","
                + "\"databaseConnectionName\":\"data\",\"tableName\":\"road\",\"fields\":["
                + "{\"name\":\"id\",\"type\":\"string\",\"asId\":true,\"valueGenerator\":\"uuid\",\"valueGeneratorStrategy\":\"uuid\"},"
                + "{\"name\":\"name\",\"type\":\"string\",\"length\":64},{\"name\":\"length\",\"type\":\"float\"}]}");
        assertEquals(HttpStatus.CREATED, created.getStatusCode());
    }

    @Test
    public void databaseConnectionsAreTestedListedAndReadForTablesAndFields() {
        // PATCH on the collection checks a connection without storing it and answers true or
        // false. Nothing is expected to listen on port 1, so the second check answers false.
        assertEquals("true", send(HttpMethod.PATCH, "/v1/database-connections", connection(DATA_URL)).getBody());
        assertEquals("false", send(HttpMethod.PATCH, "/v1/database-connections",
                connection("jdbc:h2:tcp://127.0.0.1:1/none")).getBody());
        assertTrue(rest.getForObject("/v1/database-connections", String.class).contains("jdbc:h2:mem:data"));
        // H2 folds unquoted identifiers to upper case, so the table is listed as ROAD and its
        // columns as NAME and PROID.
        assertTrue(rest.getForObject("/v1/database-connections/data/tables", String.class).contains("ROAD"));
        String fields = rest.getForObject("/v1/database-connections/data/tables/road/fields", String.class);
        assertTrue(fields, fields.contains("\"name\":\"NAME\",\"type\":\"string\""));
        // the standard field proId is left out of a table's fields
        assertFalse(fields, fields.contains("PROID"));
        // a table name that is not a plain identifier is never put into SQL
        assertEquals("{\"data\":[]", rest.getForObject("/v1/database-connections/data/tables/road-x/fields", String.class).substring(0, 10));
        assertTrue(rest.getForObject("/auxiliary/data/hibernate-cfg.xml", String.class).contains("org.h2.Driver"));
        // The jar is fetched only after Road is defined, so it can hold the generated Road class.
        defineRoad();
        byte[] jar = rest.getForObject("/auxiliary/data/any.jar", byte[].class);
        // ISO-8859-1 maps each byte to one char, so the binary jar becomes a string in which the
        // stored entry name can be searched.
        assertTrue(new String(jar, java.nio.charset.StandardCharsets.ISO_8859_1).contains("cn/syvatec/dynamic/entity/Road.class"));
        // The old handler answers in BaseResult form, whose JSON begins with the code field.
        assertTrue(rest.getForObject("/database-connection", String.class).startsWith("{\"code\":200"));
    }

    @Test
    public void tablesListedWithoutAPageableAreTheTablesAlone() {
        // A page of 1000 holds every table, and it is compared with a null Pageable, which must
        // give the same list.
        List<String> paged = databaseMetaService.listDatabaseTables("data", PageRequest.of(0, 1000)).getContent();
        assertEquals(paged, databaseMetaService.listDatabaseTables("data", null).getContent());
    }

    @Test
    public void anEntityDefinedOverATableIsWrittenAndReadThroughV1() {
        defineRoad();
        // proId is not among the fields posted in defineRoad, so its presence shows that standard
        // fields are added to a stored definition.
        assertTrue(rest.getForObject("/v1/model-definitions/Road", String.class).contains("\"name\":\"proId\""));
        // The V1 create answers with the new id as the plain body, and that id is embedded in the
        // paths that follow.
        String id = post("/v1/models/Road", "{\"name\":\"Ring\",\"length\":12.5,\"proId\":\"p1\"}").getBody();
        assertNotNull(id);
        assertTrue(rest.getForObject("/v1/models/Road/" + id, String.class).contains("\"name\":\"Ring\""));
        // The PATCH sends only length. The listing below checks that name survives and that 14
        // comes back as the float 14.0.
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PATCH, "/v1/models/Road/" + id, "{\"length\":14}").getStatusCode());
        // The proId parameter filters the listing: p1 matches the row, and p2 must not.
        String listed = rest.getForObject("/v1/models/Road?proId=p1", String.class);
        assertTrue(listed, listed.contains("\"length\":14.0") && listed.contains("\"name\":\"Ring\""));
        assertFalse(rest.getForObject("/v1/models/Road?proId=p2", String.class).contains("Ring"));
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.DELETE, "/v1/models/Road/" + id, null).getStatusCode());
        assertFalse(rest.getForObject("/v1/models/Road", String.class).contains(id));
    }

    @Test
    public void theClientsWriteAndReadEntities() {
        defineRoad();
        // The Feign clients answer in BaseResult form: code 200 on success and the new id in data.
        BaseResult<Object> created = entityCrudClient.createEntity("Road", "{\"name\":\"Client\",\"length\":2,\"proId\":\"c1\"}");
        assertEquals(200, created.getCode());
        String id = created.getData().toString();
        // data is decoded without a concrete type, so its toString prints name=Client in map form
        // rather than JSON.
        assertTrue(entityCrudClient.readEntity("Road", id).getData().toString().contains("name=Client"));
        assertEquals(200, entityCrudClient.updateEntity("Road", id, "{\"name\":\"Client 2\",\"length\":3,\"proId\":\"c1\"}").getCode());
        // Exactly one row under proId c1 shows that the update changed the row rather than adding
        // another.
        List<Object> listed = entityCrudClientV1.list("Road", "c1").getData();
        assertEquals(1, listed.size());
        assertTrue(listed.get(0).toString().contains("name=Client 2"));
        // The meta database is shared with other tests that define entities, so this check relies
        // on Road being listed first on page 1 with size 9999.
        assertEquals("Road", entityMetaClient.readEntityMetas("", 1, 9999, "", null).getData().get(0).getEntityName());
        assertEquals(200, entityCrudClient.deleteEntity("Road", id).getCode());
        // Listing proId c1 again shows that the delete removed the only row under it.
        assertTrue(entityCrudClientV1.list("Road", "c1").getData().isEmpty());
    }

    /**
     * Area refers to itself: key is stored in column key_, and parent is a many-to-one link to
     * another Area. No tableName is given, and the POST status is not checked.
     */
    private void defineArea() {
        if (rest.getForEntity("/v1/model-definitions/Area", String.class).getStatusCode() != HttpStatus.OK) {
            post("/v1/model-definitions", "{\"entityName\":\"Area\",\"databaseConnectionName\":\"data\",\"fields\":["
                    + "{\"name\":\"key\",\"type\":\"string\",\"columnName\":\"key_\"},{\"name\":\"name\",\"type\":\"string\"},"
                    + "{\"name\":\"parent\",\"type\":\"Area\",\"foreignReference\":\"MANYTOONE\"}]}");
        }
    }

    @Test
    public void treeNodesAreSavedUnderTheirPathAndDeleted() {
        defineArea();
        // PUT on a key path saves a node under its last key and its parents under the earlier
        // keys. The roots listing then holds north, although only east's data was sent.
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PUT, "/v1/model-trees/Area/north/east", "{\"name\":\"East\"}").getStatusCode());
        assertTrue(rest.getForObject("/v1/model-trees/Area", String.class).contains("\"key\":\"north\""));
        String east = rest.getForObject("/v1/model-trees/Area/north/east", String.class);
        assertTrue(east, east.contains("\"name\":\"East\"") && east.contains("\"parent\":{\"key\":\"north\""));
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.DELETE, "/v1/model-trees/Area/north/east", null).getStatusCode());
        // Reading a node that has been deleted is answered with 500, not 404.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, rest.getForEntity("/v1/model-trees/Area/north/east", String.class).getStatusCode());
        // a path that repeats a key reaches the node at its end, not the ancestor of that key
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PUT, "/v1/model-trees/Area/same/same", "{\"name\":\"Inner\"}").getStatusCode());
        String inner = rest.getForObject("/v1/model-trees/Area/same/same", String.class);
        assertTrue(inner, inner.contains("\"name\":\"Inner\"") && inner.contains("\"parent\":{\"key\":\"same\""));
    }

    @Test
    public void aPathStartsAtARootThoughItsFirstKeyIsAlsoANestedNode() {
        defineArea();
        // mid is first created as a child of outer, so a nested node with that key exists before
        // the path mid/leaf is written; this PUT's status is not checked.
        send(HttpMethod.PUT, "/v1/model-trees/Area/outer/mid", "{\"name\":\"Nested\"}");
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PUT, "/v1/model-trees/Area/mid/leaf", "{\"name\":\"Leaf\"}").getStatusCode());
        String roots = rest.getForObject("/v1/model-trees/Area", String.class);
        assertTrue(roots, roots.contains("\"key\":\"mid\""));
        String leaf = rest.getForObject("/v1/model-trees/Area/mid/leaf", String.class);
        // The parent shows key mid with a null name and a null parent. That makes it a new root
        // mid, not the nested mid under outer, whose parent would be set.
        assertTrue(leaf, leaf.contains("\"name\":\"Leaf\"") && leaf.contains("\"parent\":{\"key\":\"mid\",\"name\":null,\"parent\":null"));
    }

    @Test
    public void aFieldOfAnInstanceIsReadByItsPath() {
        defineRoad();
        String id = post("/v1/models/Road", "{\"name\":\"Field\",\"length\":7}").getBody();
        // A segment after the id names a field, and its value comes back as the bare text Field
        // rather than JSON.
        assertEquals("Field", rest.getForObject("/v1/models/Road/" + id + "/name", String.class));
    }

    @Test
    public void aPartialUpdateReplacesTheChildrenThatAreReadSortedWithNullsLast() throws Exception {
        // Street is the one checked, but both are posted when it is missing. Lane goes first,
        // ahead of Street, whose lanes field uses Lane as its type.
        if (rest.getForEntity("/v1/model-definitions/Street", String.class).getStatusCode() != HttpStatus.OK) {
            post("/v1/model-definitions", "{\"entityName\":\"Lane\",\"databaseConnectionName\":\"data\",\"fields\":[{\"name\":\"name\",\"type\":\"string\"}]}");
            // lanes is a one-to-many list of Lane, saved with its owner through cascade ALL and
            // loaded eagerly. Reading a Street therefore returns its lanes inline with their ids.
            post("/v1/model-definitions", "{\"entityName\":\"Street\",\"databaseConnectionName\":\"data\",\"fields\":[{\"name\":\"lanes\","
                    + "\"type\":\"Lane\",\"foreignReference\":\"ONETOMANY\",\"cascadeType\":[\"ALL\"],\"fetchType\":\"EAGER\"}]}");
        }
        String id = post("/v1/models/Street", "{\"lanes\":[{\"name\":\"a\"},{\"name\":\"b\"}]}").getBody();
        ObjectMapper json = new ObjectMapper();
        String laneA = null;
        // The server generates the lane ids, so the id of the lane named a is found by scanning
        // the read result.
        for (JsonNode lane : json.readTree(rest.getForObject("/v1/models/Street/" + id, String.class)).get("lanes")) {
            laneA = "a".equals(lane.get("name").asText()) ? lane.get("id").asText() : laneA;
        }
        // The patch lists lane a under its id with a new name, adds a lane with a null name, and
        // leaves out b. Exactly two lanes afterwards shows that b was removed rather than kept.
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PATCH, "/v1/models/Street/" + id,
                "{\"lanes\":[{\"id\":\"" + laneA + "\",\"name\":\"a2\"},{\"name\":null}]}").getStatusCode());
        // order.lanes=name sorts the children by name. With a2 first and the null name second,
        // nulls come last.
        JsonNode lanes = json.readTree(rest.getForObject("/v1/models/Street/" + id + "?order.lanes=name", String.class)).get("lanes");
        assertEquals(lanes.toString(), 2, lanes.size());
        assertEquals("a2", lanes.get(0).get("name").asText());
        assertTrue(lanes.get(1).get("name").isNull());
    }

    @Test
    public void anonymousAndNamedQueriesRunOnTheConnection() {
        defineRoad();
        // A length of 30 exceeds the bound of 20 used by both queries below; the insert's status
        // is not checked.
        post("/v1/models/Road", "{\"name\":\"Long\",\"length\":30}");
        // The anonymous SQL runs on the named connection, and :min is bound from the parameters
        // map.
        String rows = post("/v1/queries", "{\"statement\":\"select name from road where length > :min\",\"language\":\"SQL\","
                + "\"parameters\":{\"min\":20},\"databaseConnectionName\":\"data\"}").getBody();
        assertTrue(rows, rows.contains("Long"));
        // The named query is HQL over the entity Road rather than the table. Its parameters arrive
        // later as the request body.
        post("/v1/query-definitions", "{\"queryName\":\"longRoads\",\"description\":\"long\",\"databaseConnectionName\":\"data\","
                + "\"queryLanguage\":\"HQL\",\"queryStatement\":\"from Road where length > :min\"}");
        assertTrue(rest.getForObject("/v1/query-definitions/longRoads", String.class).contains("from Road"));
        // The body is the parameter map with min = 20.0, and HQL rows come back as entities with
        // named fields.
        assertTrue(post("/v1/queries/longRoads", "{\"min\":20.0}").getBody().contains("\"name\":\"Long\""));
        String unknownLanguage = post("/v1/queries", "{\"statement\":\"x\",\"language\":\"XQ\",\"databaseConnectionName\":\"data\"}").getBody();
        // An unknown language is reported by a message in the body, so the body, not the status,
        // is checked.
        assertTrue(unknownLanguage, unknownLanguage.contains("不支持查询语言"));
    }

    @Test
    public void anUnpagedQueryReturnsEveryRowAndAnUnknownNamedQueryIsNotFound() throws Exception {
        defineRoad();
        try (Connection connection = DriverManager.getConnection(DATA_URL, "sa", "sa");
             Statement statement = connection.createStatement()) {
            // 21 rows, one more than the page size of 20, inserted by JDBC with literal ids.
            for (int i = 0; i < 21; i++) {
                statement.execute("insert into road (id, name) values ('many" + i + "', 'Many')");
            }
        }
        AnonymousQuery many = new AnonymousQuery("select id from road where name = 'Many'", "SQL", null, "data");
        // Page -1 means unpaged, so all 21 rows return although size is 20; the null argument
        // means the query has no parameters.
        assertEquals(21, queryClient.listByAnonymousQuery(many, -1, 20).getData().size());
        assertEquals(HttpStatus.NOT_FOUND, post("/v1/queries/none", "{}").getStatusCode());
    }

    @Test
    public void aPagedQueryCountsTheRowsOfEveryPage() throws Exception {
        try (Connection connection = DriverManager.getConnection(DATA_URL, "sa", "sa");
             Statement statement = connection.createStatement()) {
            // Three rows with a page size of 2 make two pages, the second holding one row.
            for (int i = 0; i < 3; i++) {
                statement.execute("insert into road (id, name) values ('paged" + i + "', 'Paged')");
            }
        }
        String page = post("/v1/queries?page=0&size=2", "{\"statement\":\"select id from road where name = 'Paged'\","
                + "\"language\":\"SQL\",\"databaseConnectionName\":\"data\"}").getBody();
        // The count covers every matching row, not just the two on page 0: 3 rows at size 2 give
        // totalPages 2.
        assertTrue(page, page.contains("\"totalElements\":3,\"totalPages\":2"));
    }

    @Test
    public void aFieldWithoutATypeIsRejectedWithAMessage() {
        // label has no type, so the definition is rejected, and the body carries a message naming
        // the field.
        String rejected = post("/v1/model-definitions", "{\"entityName\":\"Untyped\",\"databaseConnectionName\":\"data\","
                + "\"fields\":[{\"name\":\"label\"}]}").getBody();
        assertTrue(rejected, rejected.contains("字段【label】不符合"));
    }

    @Test
    public void definitionsWithoutACategoryAreUpdatedAndTheirFiledResourcesKept() {
        // From here on, category-center lists resource r1 filed under category c1 for any request.
        DomainCategory category = new DomainCategory();
        category.setId("c1");
        when(domainResourceClient.list(any(), any())).thenReturn(ResourceResult.<List<DomainResource>>builder()
                .data(Collections.singletonList(new DomainResource("r1", "key", category, null))).build());
        // sign has no entityName and is the PUT body. For the POST, the replace inserts entityName
        // Sign just before databaseConnectionName.
        String sign = "{\"databaseConnectionName\":\"data\",\"fields\":[{\"name\":\"text\",\"type\":\"string\"}]}";
        post("/v1/model-definitions", sign.replace("{\"data", "{\"entityName\":\"Sign\",\"data"));
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PUT, "/v1/model-definitions/Sign", sign).getStatusCode());
        String signs = "{\"description\":\"signs\",\"databaseConnectionName\":\"data\",\"queryLanguage\":\"HQL\",\"queryStatement\":\"from Sign\"}";
        // Replacing the first brace adds queryName signs for the POST; the PUT uses the body
        // without it.
        post("/v1/query-definitions", signs.replace("{", "{\"queryName\":\"signs\","));
        assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PUT, "/v1/query-definitions/signs", signs).getStatusCode());
        // Neither update called category-center's update, so the filed resource r1 is left as it
        // was.
        verify(domainResourceClient, never()).update(any(), any());
    }

    @Test
    public void shardsArePublishedInTheInstanceMetadataAndDropped() {
        // The version is the current time in milliseconds, so each such PUT is newer than any made
        // before it.
        assertEquals(HttpStatus.OK, send(HttpMethod.PUT, "/shards/data?version=" + System.currentTimeMillis(), null).getStatusCode());
        Map<String, String> metadata = SELF.getMetadata();
        // The server publishes the shard version in SELF's metadata under the shard's name.
        assertTrue(Long.parseLong(metadata.get("data")) > 0);
        // other was never published. Dropping it still writes an empty string under its name, so
        // the key is present but blank.
        send(HttpMethod.DELETE, "/shards/other", null);
        assertEquals("", SELF.getMetadata().get("other"));
    }

    @Test
    public void anUnknownConnectionLeavesTheOthersServed() {
        // The unknown connection must fail without stopping data being served by the PUT that
        // follows.
        assertFalse(rest.getForEntity("/v1/database-connections/nowhere/tables", String.class).getStatusCode().is2xxSuccessful());
        assertEquals(HttpStatus.OK, send(HttpMethod.PUT, "/shards/data?version=" + System.currentTimeMillis(), null).getStatusCode());
    }

    @Test
    public void tablesAreListedBeforeTheRegistryListsThisApplication() {
        // The registry does not list model-center at all here, and the tables of data must still
        // be listed from this instance.
        when(eurekaClient.getApplication("model-center")).thenReturn(null);
        assertTrue(rest.getForObject("/v1/database-connections/data/tables", String.class).contains("ROAD"));
    }

    @Test
    public void aConnectionIsNotReportedCreatedWhenTheElectedPeerDoesNotTakeItsShard() {
        // Gives data a fresh version here before the registry is made to list a second instance
        // that is unreachable at port 1.
        send(HttpMethod.PUT, "/shards/data?version=" + System.currentTimeMillis(), null);
        InstanceInfo down = InstanceInfo.Builder.newBuilder().setAppName("model-center").setInstanceId("down")
                .setHostName("127.0.0.1").setHomePageUrl(null, "http://127.0.0.1:1/").build();
        when(eurekaClient.getApplication("model-center")).thenReturn(new Application("model-center", Arrays.asList(SELF, down)));
        // Renaming the connection to away gives a shard that no instance holds yet. The test
        // expects it to go to the unreachable instance, whose failure makes the create answer 500.
        ResponseEntity<String> created = post("/v1/database-connections", connection(DATA_URL).replace("\"data\"", "\"away\""));
        assertEquals(created.getBody(), HttpStatus.INTERNAL_SERVER_ERROR, created.getStatusCode());
    }

    /**
     * A peer holding a newer version of the shard "data": this same server under another id, so
     * requests for Road are forwarded to it and answered by it. Forwarding drops this instance's
     * own version, which each such case gives back at its end.
     */
    private void forwardToAPeer() {
        // The peer's version is one minute ahead of now, newer than any version SELF gets during
        // the test, so requests for data go to it. Its URL is this same server.
        InstanceInfo peer = InstanceInfo.Builder.newBuilder().setAppName("model-center").setInstanceId("peer")
                .setHostName("127.0.0.1").setHomePageUrl(null, "http://127.0.0.1:18041/")
                .setMetadata(Collections.singletonMap("data", Long.toString(System.currentTimeMillis() + 60000))).build();
        when(eurekaClient.getApplication("model-center")).thenReturn(new Application("model-center", Arrays.asList(SELF, peer)));
    }

    @Test
    public void aPeersErrorIsNotTakenForTheInstance() {
        defineRoad();
        forwardToAPeer();
        try {
            // The unknown id none makes the peer answer 500, and the caller must get 500 too.
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, rest.getForEntity("/v1/models/Road/none", String.class).getStatusCode());
        } finally {
            // Republishing data with the current time gives this instance the newest version
            // again, so later tests are served here.
            send(HttpMethod.PUT, "/shards/data?version=" + System.currentTimeMillis(), null);
        }
    }

    @Test
    public void anUpdateAPeerAnswersWithoutABodySucceeds() {
        defineRoad();
        String id = post("/v1/models/Road", "{\"name\":\"Forwarded\",\"length\":1}").getBody();
        forwardToAPeer();
        try {
            // The peer answers the patch with 204 and no body, and the caller must get 204.
            assertEquals(HttpStatus.NO_CONTENT, send(HttpMethod.PATCH, "/v1/models/Road/" + id, "{\"length\":2}").getStatusCode());
        } finally {
            send(HttpMethod.PUT, "/shards/data?version=" + System.currentTimeMillis(), null);
        }
        // This read runs after the finally block, so it is served here and sees the change made
        // through the peer.
        assertTrue(rest.getForObject("/v1/models/Road/" + id, String.class).contains("\"length\":2.0"));
    }

    @Test
    public void aConnectionDeletedRightAfterItIsCreatedLeavesNoShard() {
        // the registry's copy of this instance, fetched before the new connection's shard was written
        InstanceInfo fetched = InstanceInfo.Builder.newBuilder().setAppName("model-center").setInstanceId("self")
                .setHostName("127.0.0.1").setHomePageUrl(null, "http://127.0.0.1:18041/").build();
        // The registry returns this copy rather than SELF, so its metadata lacks brief. Create and
        // delete must still write into SELF through the manager.
        when(eurekaClient.getApplication("model-center")).thenReturn(new Application("model-center", Collections.singletonList(fetched)));
        assertEquals(HttpStatus.CREATED, post("/v1/database-connections", connection(DATA_URL).replace("\"data\"", "\"brief\"")).getStatusCode());
        // Creating the connection publishes a version for brief.
        assertTrue(Long.parseLong(SELF.getMetadata().get("brief")) > 0);
        send(HttpMethod.DELETE, "/v1/database-connections/brief", null);
        // The delete blanks brief in SELF, although the registry's copy never held it.
        assertEquals("", SELF.getMetadata().get("brief"));
    }

    @Test
    public void oldConnectionAndDefinitionHandlersWriteReadAndDelete() {
        // The old handlers answer writes in BaseResult form too, so success is checked by the
        // leading code 200 in the body.
        assertTrue(post("/database-connection", connection(DATA_URL).replace("\"data\"", "\"old\"")).getBody().startsWith("{\"code\":200"));
        assertTrue(send(HttpMethod.PUT, "/database-connection/old", connection(DATA_URL)).getBody().startsWith("{\"code\":200"));
        assertTrue(rest.getForObject("/database-connection/old", String.class).contains("\"name\":\"old\""));
        assertTrue(send(HttpMethod.DELETE, "/database-connection/old", null).getBody().startsWith("{\"code\":200"));

        // PATCH on /model-def takes a map from entity name to definition and reports success by a
        // message in the body.
        String written = send(HttpMethod.PATCH, "/model-def", "{\"Note\":{\"entityName\":\"Note\",\"databaseConnectionName\":\"data\","
                + "\"fields\":[{\"name\":\"text\",\"type\":\"string\"}]}}").getBody();
        assertTrue(written, written.contains("\"message\":\"写入成功\""));
        assertTrue(send(HttpMethod.PUT, "/model-def/Note", "{\"description\":\"notes\",\"databaseConnectionName\":\"data\","
                + "\"fields\":[{\"name\":\"text\",\"type\":\"string\"}]}").getBody().startsWith("{\"code\":200"));
        // The q search finds Note once the PUT has set its description to notes.
        assertTrue(rest.getForObject("/model-def?q=note", String.class).contains("\"description\":\"notes\""));
        assertTrue(send(HttpMethod.DELETE, "/model-def/Note", null).getBody().startsWith("{\"code\":200"));
        assertFalse(rest.getForObject("/model-def", String.class).contains("Note"));
    }

    @Test
    public void oldQueryHandlersAndTheQueryClientsRunQueries() {
        defineRoad();
        // The old /model handler inserts the row that the named and anonymous queries below look
        // for.
        post("/model/Road", "{\"name\":\"Query\",\"length\":50}");
        assertTrue(post("/query-def", "{\"queryName\":\"roadsByName\",\"description\":\"by name\",\"databaseConnectionName\":\"data\","
                + "\"queryLanguage\":\"HQL\",\"queryStatement\":\"from Road where name = :name\"}").getBody().startsWith("{\"code\":200"));
        // The query meta client reads the stored statement back through the old handler.
        assertEquals("from Road where name = :name", queryMetaClient.get("roadsByName").getData().getQueryStatement());
        // Page -1 with size 20 runs unpaged, and the map binds :name to Query, matching the single
        // row inserted above.
        List<Object> rows = queryClient.listByNamedQuery("roadsByName", -1, 20, Collections.singletonMap("name", "Query")).getData();
        assertEquals(1, rows.size());
        AnonymousQuery anonymous = new AnonymousQuery("select count(*) as n from road where name = :name", "SQL",
                Collections.singletonMap("name", "Query"), "data");
        // The count row is checked through toString, so the test only looks for the digit 1 in it.
        assertTrue(queryClient.listByAnonymousQuery(anonymous, -1, 20).getData().get(0).toString().contains("1"));
        assertTrue(send(HttpMethod.PUT, "/query-def/roadsByName", "{\"description\":\"names\",\"databaseConnectionName\":\"data\","
                + "\"queryLanguage\":\"HQL\",\"queryStatement\":\"from Road\"}").getBody().startsWith("{\"code\":200"));
        // After the PUT the description is names, which the q search finds.
        assertTrue(rest.getForObject("/query-def?q=names", String.class).contains("roadsByName"));
        assertTrue(send(HttpMethod.DELETE, "/query-def/roadsByName", null).getBody().startsWith("{\"code\":200"));
    }

    @Test
    public void oldHandlersAnswerInTheBaseResultForm() {
        defineRoad();
        // A missing connection is reported inside the BaseResult body as code 404 with a message
        // and null data.
        String missing = rest.getForObject("/database-connection/none", String.class);
        assertTrue(missing, missing.startsWith("{\"code\":404,\"message\":\"未设置数据库连接\",\"data\":null"));
        assertTrue(rest.getForObject("/model-def/Road", String.class).startsWith("{\"code\":200"));
        String inserted = post("/model/Road", "{\"name\":\"Old\",\"length\":1}").getBody();
        assertTrue(inserted, inserted.startsWith("{\"code\":200"));
        // The id is cut out of the data field of the BaseResult JSON by a regex that keeps the
        // text between its quotes.
        String id = inserted.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        assertTrue(send(HttpMethod.PATCH, "/model/Road/" + id, "{\"length\":2}").getBody().startsWith("{\"code\":200"));
        assertTrue(rest.getForObject("/model/Road/" + id, String.class).contains("\"length\":2.0"));
        // This PUT sends the whole instance, while the PATCH above sent only length.
        assertTrue(send(HttpMethod.PUT, "/model/Road/" + id, "{\"name\":\"Old 2\",\"length\":3}").getBody().startsWith("{\"code\":200"));
        // Old paging is one-based, so page 1 with size 50 is the first page.
        assertTrue(rest.getForObject("/model/Road?page=1&size=50", String.class).contains("Old 2"));
        assertTrue(send(HttpMethod.DELETE, "/model/Road/" + id, null).getBody().startsWith("{\"code\":200"));
        assertFalse(rest.getForObject("/model/Road", String.class).contains("Old 2"));
    }
}
