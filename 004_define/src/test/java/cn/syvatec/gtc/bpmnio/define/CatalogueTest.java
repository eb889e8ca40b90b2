/*
 * Integration tests for the catalogue REST endpoints, run against the started application in two
 * ways. One uses MockMvc requests wrapped by the base class's auth; the other uses Feign clients
 * from the common module, aimed at the real local port with a bearer token. Each test creates its
 * own rows, checks them through the read endpoints and deletes them at the end. Several assertions
 * count every row of a table, so the tests rely on starting from empty tables and on each other's
 * cleanup.
 */
package cn.syvatec.gtc.bpmnio.define;

import cn.syvatec.gtc.bpmnio.common.clients.CategoryTagCilent;
import cn.syvatec.gtc.bpmnio.common.clients.GroupClient;
import cn.syvatec.gtc.bpmnio.common.clients.ModelClient;
import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;
import cn.syvatec.gtc.bpmnio.common.domain.ElementsDto;
import cn.syvatec.gtc.bpmnio.common.domain.GroupDto;
import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;
import cn.syvatec.gtc.bpmnio.common.domain.PropertyDto;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Feign;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The catalogue handlers: category tags, groups, elements, properties, icons, mapping tables,
 * mapping descriptions, cache types and input sources.
 */
public class CatalogueTest extends DefineAppTestBase {
    /**
     * Builds request bodies and parses responses into trees, so the checks read JSON field names
     * such as key rather than DTO getters.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Filled with the port the embedded server listens on; only the Feign clients use it, since
     * MockMvc calls the handlers without a network.
     */
    @LocalServerPort
    int port;

    /**
     * The application's message converters, given to Feign so its requests and replies go through
     * the same JSON mapping as the server.
     */
    @Autowired
    ObjectFactory<HttpMessageConverters> converters;

    /**
     * Sends the request with auth and fails the test on any status other than 200. Returns the
     * body as JSON, or null when the body is empty, as for handlers that return nothing or null.
     */
    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = mvc.perform(auth(request)).andExpect(status().isOk()).andReturn();
        String body = result.getResponse().getContentAsString();
        return body.isEmpty() ? null : mapper.readTree(body);
    }

    /**
     * Writes body as JSON, with a JSON content type, and hands it to call.
     */
    private JsonNode send(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(mapper.writeValueAsString(body)));
    }

    /**
     * Builds a property whose label and key are both the given key, with a fixed string type,
     * input, variables mapping and no cache; only sort varies between calls, and the key comes
     * back in JSON as key.
     */
    private static PropertyDto property(String key, int sort) {
        PropertyDto property = new PropertyDto();
        property.setLabel(key);
        property.setKey_(key);
        property.setType("string");
        property.setInputType("input");
        property.setMappingType("variables");
        property.setCacheType("none");
        property.setSort(sort);
        return property;
    }

    /**
     * Builds a service-task element with the properties in the order given and no group, id, icon
     * or sort.
     */
    private static ElementsDto element(String name, PropertyDto... properties) {
        ElementsDto element = new ElementsDto();
        element.setName(name);
        element.setType("bpmn:ServiceTask");
        element.setPropertiesDtos(Arrays.asList(properties));
        return element;
    }

    /**
     * One of 003's Feign clients, sent to this program with the bearer token.
     */
    private <T> T client(Class<T> type) {
        // SpringMvcContract reads the Spring MVC annotations on the client interfaces, and the
        // encoder and decoder reuse the server's converters. The interceptor adds the token to
        // every request, which goes to the loopback address on this test's port.
        return Feign.builder().contract(new SpringMvcContract())
                .encoder(new SpringEncoder(converters)).decoder(new ResponseEntityDecoder(new SpringDecoder(converters)))
                .requestInterceptor(template -> template.header("Authorization", "Bearer " + TOKEN))
                .target(type, "http://127.0.0.1:" + port);
    }

    /**
     * A tag made through MockMvc is read back through the tag client and attached to a model saved
     * through the model client; the model's tags are then loaded through model_category_tag_rel.
     */
    @Test
    public void modelsAndTagsThroughTheClients() throws Exception {
        send(post("/rest/categoryTag/save"), Collections.singletonMap("name", "flows"));
        // get(0) assumes no other tag exists.
        CategoryTagDto tag = client(CategoryTagCilent.class).findAll().get(0);
        assertEquals("flows", tag.getName());
        ModelClient models = client(ModelClient.class);
        ModelDto model = new ModelDto();
        model.setName("leave");
        model.setModelKey("leave");
        model.setCategoryTagDtos(Collections.singletonList(tag));
        String id = models.save(model).getId();
        assertEquals("flows", models.findById(id).getCategoryTagDtos().get(0).getName());
        // delete reports true, and afterwards findById yields null rather than an error.
        assertTrue(models.delete(id));
        assertNull(models.findById(id));
        // Removes the tag so later tests start with none.
        call(delete("/rest/categoryTag/delete").param("id", tag.getId()));
    }

    @Test
    public void groupWithElementsAndPropertiesMadeThroughTheClientIsListedBack() throws Exception {
        GroupClient client = client(GroupClient.class);
        GroupDto group = new GroupDto();
        group.setName("tasks");
        // One client call saves the group, its element and both properties, given in the order url
        // (sort 2), method (sort 1).
        group.setElementsDtos(Collections.singletonList(element("http", property("url", 2), property("method", 1))));
        String id = client.add(group).getId();

        GroupDto found = client.findById(id);
        assertEquals("tasks", found.getName());
        ElementsDto http = found.getElementsDtos().get(0);
        // GroupServiceImpl.save wrote the new group's id into the element before saving it.
        assertEquals(id, http.getGroupId());
        // Properties come back ordered by sort, not as sent: method (1) before url (2).
        assertEquals("method", http.getPropertiesDtos().get(0).getKey_());
        assertEquals("url", http.getPropertiesDtos().get(1).getKey_());
        assertTrue(client.findAll().stream().anyMatch(g -> g.getId().equals(id)));

        GroupDto other = new GroupDto();
        other.setName("gateways");
        // addList returns the saved groups with their ids, which delList then uses.
        List<GroupDto> added = client.addList(Collections.singletonList(other));
        client.del(id);
        assertTrue(client.findAll().stream().noneMatch(g -> g.getId().equals(id)));
        client.delList(added);
        // Empty only when no other test has left a group behind.
        assertTrue(client.findAll().isEmpty());
    }

    @Test
    public void categoryTagsFilterGroupsAndAreSavedFoundAndDeleted() throws Exception {
        JsonNode tag = send(post("/rest/categoryTag/save"), Collections.singletonMap("name", "gis"));
        String tagId = tag.get("id").asText();
        JsonNode other = send(post("/rest/categoryTag/save"), Collections.singletonMap("name", "data"));
        assertEquals("gis", call(get("/rest/categoryTag/findById").param("id", tagId)).get("name").asText());
        // Two ids joined by a comma find both tags.
        assertEquals(2, call(get("/rest/categoryTag/findByIds").param("ids", tagId + "," + other.get("id").asText())).size());
        // A page of size 1 still reports both tags in totalElements.
        assertEquals(2, call(get("/rest/categoryTag/pageAll").param("size", "1")).get("totalElements").asInt());

        GroupDto tagged = new GroupDto();
        tagged.setName("tagged");
        // The tag JSON returned by save becomes the group's one category tag.
        tagged.setCategoryTagDtos(Collections.singletonList(mapper.treeToValue(tag, cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto.class)));
        String taggedId = send(put("/rest/group/add"), tagged).get("id").asText();
        String plainId = send(put("/rest/group/add"), Collections.singletonMap("name", "plain")).get("id").asText();
        // Only the tagged group is linked to that tag through group_category_tag_rel.
        JsonNode byTag = call(get("/rest/group/findByCategoryIds").param("categoryIds", tagId));
        assertEquals(1, byTag.size());
        assertEquals(taggedId, byTag.get(0).get("id").asText());
        // An empty categoryIds string is split into no ids, and every group is returned.
        assertEquals(2, call(get("/rest/group/findByCategoryIds").param("categoryIds", "")).size());

        // Position in this list becomes the sort: plain gets 0 and tagged gets 1.
        JsonNode sorted = send(put("/rest/group/updateSort"), Arrays.asList(Collections.singletonMap("id", plainId),
                Collections.singletonMap("id", taggedId)));
        assertEquals(0, sorted.get(0).get("sort").asInt());
        // findAll then lists plain first.
        assertEquals(plainId, call(get("/rest/group/findAll")).get(0).get("id").asText());
        call(delete("/rest/group/del").param("groupId", taggedId));
        call(delete("/rest/group/del").param("groupId", plainId));

        // Both tag delete handlers are exercised, one per tag, and the final count shows neither
        // tag is left.
        call(delete("/rest/categoryTag/deleteCategory").param("id", other.get("id").asText()));
        call(delete("/rest/categoryTag/delete").param("id", tagId));
        assertEquals(0, call(get("/rest/categoryTag/findAll")).size());
    }

    @Test
    public void elementsWithPropertiesAndMappingDescsAreSavedSortedFoundAndDeletedWithTheirGroup() throws Exception {
        // A bare group gives the elements a group_id to belong to.
        String groupId = send(put("/rest/group/add"), Collections.singletonMap("name", "g")).get("id").asText();
        ElementsDto first = element("first", property("a", 0));
        first.setGroupId(groupId);
        // The sort 5 and the icon set here are checked after a rename that omits them.
        first.setSort(5);
        first.setIcon("task.svg");
        cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto desc = new cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto();
        desc.setName("in");
        first.setMappingDescDtos(Collections.singletonList(desc));
        JsonNode saved = send(put("/rest/elements/save"), first);
        String firstId = saved.get("id").asText();
        // The mapping description, saved after the element, appears in the element's returned DTO.
        assertEquals(1, saved.get("mappingDescDtos").size());
        ElementsDto second = element("second");
        second.setGroupId(groupId);
        // saveAll returns the saved list, and the one element's id is taken from it.
        String secondId = send(put("/rest/elements/saveAll"), Collections.singletonList(second)).get(0).get("id").asText();

        // an edit that names only some fields keeps the others (saveNotNull)
        ElementsDto rename = new ElementsDto();
        rename.setId(firstId);
        rename.setName("renamed");
        send(put("/rest/elements/save"), rename);
        // The rename carried only id and name, yet the icon, sort 5, group and property a all
        // remain. Null fields in the incoming element are skipped, and the element save does not
        // touch its children.
        JsonNode found = call(get("/rest/elements/find/" + firstId));
        assertEquals("renamed", found.get("name").asText());
        assertEquals("task.svg", found.get("icon").asText());
        assertEquals(5, found.get("sort").asInt());
        assertEquals(groupId, found.get("groupId").asText());
        assertEquals("a", found.get("propertiesDtos").get(0).get("key").asText());

        // [second, first] gives second sort 0 and first sort 1, so findAll lists second first.
        send(put("/rest/elements/updateSort"), Arrays.asList(Collections.singletonMap("id", secondId), Collections.singletonMap("id", firstId)));
        assertEquals(secondId, call(get("/rest/elements/findAll")).get(0).get("id").asText());
        assertEquals(2, call(get("/rest/elements/findAllByGroupId").param("groupId", groupId)).size());
        // An unknown group id yields an empty body, read here as null.
        assertNull(call(get("/rest/elements/findAllByGroupId").param("groupId", "none")));

        call(delete("/rest/elements/delete").param("elementsId", secondId));
        // Deleting the group removes first and, through the cascades, its property and mapping
        // description, which the three counts below confirm.
        call(delete("/rest/group/del").param("groupId", groupId));
        assertEquals(0, call(get("/rest/elements/findAll")).size());
        assertEquals(0, call(get("/rest/property/findAll")).size());
        assertEquals(0, call(get("/rest/mappingDesc/findByElementsId").param("elementsId", firstId)).size());
    }

    @Test
    public void propertiesAndMappingDescsOfOneElementAreSavedFoundAndDeleted() throws Exception {
        // An element with no group and no properties.
        String elementId = send(put("/rest/elements/save"), element("e")).get("id").asText();
        PropertyDto one = property("one", 1);
        one.setElementId(elementId);
        JsonNode saved = send(put("/rest/property/save"), one);
        // Checks the form of a generated id: 32 characters, the first not a digit.
        assertFalse(Character.isDigit(saved.get("id").asText().charAt(0)));
        assertEquals(32, saved.get("id").asText().length());
        PropertyDto zero = property("zero", 0);
        zero.setElementId(elementId);
        // Kept as JSON so the same list can be sent back to deleteAll.
        JsonNode all = send(put("/rest/property/saveAll"), Collections.singletonList(zero));
        assertEquals("one", call(get("/rest/property/findById/" + saved.get("id").asText())).get("key").asText());
        JsonNode ofElement = call(get("/rest/property/findAllByElementsId").param("elementsId", elementId));
        // zero (sort 0) comes first although it was saved after one (sort 1).
        assertEquals("zero", ofElement.get(0).get("key").asText());
        assertEquals(2, call(get("/rest/property/findAll")).size());
        call(delete("/rest/property/delete").param("propertiesId", saved.get("id").asText()));
        // deleteAll takes the list of property DTOs as the body of a DELETE request.
        send(delete("/rest/property/deleteAll"), all);
        assertEquals(0, call(get("/rest/property/findAll")).size());

        cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto desc = new cn.syvatec.gtc.bpmnio.common.domain.MappingDescDto();
        desc.setName("out");
        desc.setElementsId(elementId);
        String descId = send(put("/rest/mappingDesc/save"), desc).get("id").asText();
        assertEquals("out", call(get("/rest/mappingDesc/findByElementsId").param("elementsId", elementId)).get(0).get("name").asText());
        call(delete("/rest/mappingDesc/delete").param("descId", descId));
        assertEquals(0, call(get("/rest/mappingDesc/findByElementsId").param("elementsId", elementId)).size());
        // deleteAll for elements needs only each entry's id.
        send(delete("/rest/elements/deleteAll"), Collections.singletonList(Collections.singletonMap("id", elementId)));
    }

    @Test
    public void iconsAreAddedFoundByPartOfTheirNameAndDeleted() throws Exception {
        // Icons are added from request parameters, not a JSON body; the second one has no url.
        String id = call(put("/rest/icon/add").param("name", "user-task").param("url", "/icons/user.svg")).get("id").asText();
        call(put("/rest/icon/add").param("name", "gateway"));
        assertEquals(2, call(get("/rest/icon/findAll")).size());
        // The keyword task matches user-task and not gateway.
        JsonNode found = call(get("/rest/icon/findByNameLike").param("name", "task"));
        assertEquals(1, found.size());
        assertEquals("/icons/user.svg", found.get(0).get("url").asText());
        call(delete("/rest/icon/delete").param("id", id));
        assertEquals(1, call(get("/rest/icon/findAll")).size());
    }

    @Test
    public void mappingTablesJoinCacheTypesAndInputSources() throws Exception {
        java.util.Map<String, String> cache = new java.util.HashMap<>();
        cache.put("cacheType", "date");
        cache.put("name", "Date");
        cache.put("formatMethod", "toDate");
        JsonNode cacheType = send(post("/rest/cacheType/save"), cache);
        java.util.Map<String, String> input = new java.util.HashMap<>();
        input.put("sourceType", "input");
        input.put("formatMethod", "raw");
        JsonNode source = send(post("/rest/inputSource/save"), input);
        assertEquals("Date", call(get("/rest/cacheType/findById").param("id", cacheType.get("id").asText())).get("name").asText());
        assertEquals("raw", call(get("/rest/inputSource/findById").param("id", source.get("id").asText())).get("formatMethod").asText());

        java.util.Map<String, Object> table = new java.util.HashMap<>();
        table.put("name", "date");
        table.put("valueType", "Date");
        // The table holds the full cache type and input source JSON, as their save handlers
        // returned them.
        table.put("variableCacheTypeDtoList", Collections.singletonList(cacheType));
        table.put("variableInputSourceDtoList", Collections.singletonList(source));
        String tableId = send(post("/rest/mappingTable/save"), table).get("id").asText();
        JsonNode found = call(get("/rest/mappingTable/findById").param("id", tableId));
        assertEquals("Date", found.get("valueType").asText());
        // The cache type's formatMethod is read back through the table, so the link was stored.
        assertEquals("toDate", found.get("variableCacheTypeDtoList").get(0).get("formatMethod").asText());
        assertEquals(1, call(get("/rest/mappingTable/findAll")).get(0).get("variableInputSourceDtoList").size());

        // The table goes first, then the cache type and input source it links to; all three lists
        // end empty.
        call(delete("/rest/mappingTable/delete").param("mappingId", tableId));
        call(delete("/rest/cacheType/delete").param("cacheId", cacheType.get("id").asText()));
        call(delete("/rest/inputSource/delete").param("sourceId", source.get("id").asText()));
        assertEquals(0, call(get("/rest/mappingTable/findAll")).size());
        assertEquals(0, call(get("/rest/cacheType/findAll")).size());
        assertEquals(0, call(get("/rest/inputSource/findAll")).size());
    }
}
