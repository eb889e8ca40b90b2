package stubs.resource;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * Stand-in for resource-core, the resource catalogue service that the resource client library
 * (052_resource: CatalogClient, DictClient, MenuClient, ResourceClient, ResourceMapClient,
 * AttacnmentClient, CjghglClient) calls: the members that 054_aggregate and 055_map use, plus the
 * save calls of those clients, keeping catalogues, dictionaries, menus, resources, GeoJSON,
 * attachments and user references in memory; and the resource applications of 013_dg's /yzy/apply
 * (apply, check, send back and their lists, paged, by title), their applicant the user whom
 * account-app's token check names for the caller's bearer token; each application runs as a process
 * of bpm-manage (definition resourceApply, stubs/services-app/resource-apply.bpmn20.xml), which
 * holds its state and task.
 */
@RestController
public class ResourceCoreStandIn {

    private final Map<String, Map<String, Object>> catalogs = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> dicts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> menus = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> resources = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> geojsons = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> attachments = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> cjghgl = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> userRefs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, Object>> applies = new ConcurrentHashMap<>();

    @Value("${security.oauth2.resource.token-info-uri:}")
    private String tokenInfoUri;
    @Value("${bpm-manage.url:http://127.0.0.1:8064}")
    private String bpmManage;

    /** Coordinate systems by well-known id (the spatial-coverage reference table). */
    private static final Map<Integer, String> CS_TYPES = new HashMap<>();

    static {
        CS_TYPES.put(4326, "GCS_WGS_1984");
        CS_TYPES.put(4490, "GCS_China_Geodetic_Coordinate_System_2000");
        CS_TYPES.put(3857, "WGS_1984_Web_Mercator_Auxiliary_Sphere");
        for (int zone = 25; zone <= 45; zone++) {
            CS_TYPES.put(4488 + zone, "CGCS2000_3_Degree_GK_Zone_" + zone);
        }
    }

    private static Map<String, Object> stored(Map<String, Map<String, Object>> store, Map<String, Object> item) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        if (copy.get("id") == null || "".equals(copy.get("id"))) {
            copy.put("id", UUID.randomUUID().toString().replace("-", ""));
        }
        store.put(String.valueOf(copy.get("id")), copy);
        return copy;
    }

    private static int weight(Map<String, Object> item) {
        Object weight = item.get("weight");
        return weight instanceof Number ? ((Number) weight).intValue() : 0;
    }

    private static List<Map<String, Object>> children(Map<String, Map<String, Object>> store, String parentId) {
        return store.values().stream().filter(c -> Objects.equals(c.get("parentId"), parentId))
                .sorted(Comparator.comparingInt(ResourceCoreStandIn::weight)).collect(Collectors.toList());
    }

    // ---- CatalogClient (/catalog)

    @PostMapping("/catalog/saveCatalog")
    public Map<String, Object> saveCatalog(@RequestBody Map<String, Object> catalog) {
        return stored(catalogs, catalog);
    }

    private Map<String, Object> catalogView(Map<String, Object> catalog, String roleId) {
        Map<String, Object> view = new LinkedHashMap<>(catalog);
        view.put("children", children(catalogs, (String) catalog.get("id")).stream()
                .filter(c -> visible(c, roleId)).map(c -> catalogView(c, roleId)).collect(Collectors.toList()));
        return view;
    }

    private static boolean visible(Map<String, Object> catalog, String roleId) {
        Object roles = catalog.get("roleIds");
        return roleId == null || (roles instanceof List && ((List) roles).contains(roleId));
    }

    private List<Map<String, Object>> tree(String type, String roleId) {
        return children(catalogs, null).stream().filter(c -> type == null || type.equals(c.get("type")))
                .filter(c -> visible(c, roleId)).map(c -> catalogView(c, roleId)).collect(Collectors.toList());
    }

    @RequestMapping("/catalog/query/findAllCatalogByType/{type}")
    public List<Map<String, Object>> findAllCatalogByType(@PathVariable("type") String type) {
        return tree(type, null);
    }

    @RequestMapping("/catalog/buildJSONTree")
    public String buildJSONTree(@RequestParam(name = "type", required = false) String type) {
        return JSON.toJSONString(tree(type, null));
    }

    @RequestMapping("/catalog/buildJSONTreeByRole")
    public String buildJSONTreeByRole(@RequestParam(name = "type", required = false) String type,
                                      @RequestParam(name = "roleId", required = false) String roleId) {
        return JSON.toJSONString(tree(type, roleId == null ? "" : roleId));
    }

    @RequestMapping("/catalog/query/id/{id}")
    public Map<String, Object> findCatalogById(@PathVariable("id") String id) {
        return catalogs.get(id);
    }

    @GetMapping("/catalog/query/findParentByChild/{id}")
    public List<String> findParentByChild(@PathVariable("id") String id) {
        List<String> path = new ArrayList<>();
        for (Map<String, Object> c = catalogs.get(id); c != null; ) {
            path.add(0, (String) c.get("id"));
            Object parentId = c.get("parentId");
            c = parentId == null ? null : catalogs.get(parentId);
        }
        return path;
    }

    @GetMapping("/catalog/root/groups")
    public Map<String, List<Map<String, Object>>> findRootCatalogGroups() {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> root : children(catalogs, null)) {
            groups.computeIfAbsent(String.valueOf(root.get("type")), k -> new ArrayList<>()).add(root);
        }
        return groups;
    }

    @GetMapping("/catalog/query/children/{parentId}")
    public List<Map<String, Object>> findByParentId(@PathVariable("parentId") String parentId) {
        return children(catalogs, parentId).stream().map(c -> catalogView(c, null)).collect(Collectors.toList());
    }

    // ---- DictClient (/dict)

    @PostMapping("/dict/saveDict")
    public Map<String, Object> saveDict(@RequestBody Map<String, Object> dict) {
        return stored(dicts, dict);
    }

    @RequestMapping("/dict/findDictByType/type/{type}")
    public Map<String, Object> findDictByType(@PathVariable("type") String type) {
        return dicts.values().stream().filter(d -> d.get("parentId") == null && type.equals(d.get("type")))
                .findFirst().orElse(null);
    }

    @RequestMapping("/dict/findValueByKey/key/{key}")
    public Map<String, Object> findValueByKey(@PathVariable("key") String key) {
        return dicts.values().stream().filter(d -> key.equals(d.get("dict_key"))).findFirst().orElse(null);
    }

    @RequestMapping("/dict/findDefaultDicts/parentId/{parentId}")
    public List<Map<String, Object>> findDefaultDicts(@PathVariable("parentId") String parentId) {
        return children(dicts, parentId);
    }

    @RequestMapping("/dict/deleteDict/{id}")
    public void deleteDict(@PathVariable("id") String id) {
        dicts.remove(id);
    }

    // ---- MenuClient (/menu)

    @RequestMapping("/menu/saveMenu")
    public Map<String, Object> saveMenu(@RequestBody Map<String, Object> menu) {
        return stored(menus, menu);
    }

    @RequestMapping("/menu/query/queryMenuRoleRefsByRoleId")
    public List<String> queryMenuRoleRefsByRoleId(@RequestParam(name = "roleId", required = false) String roleId) {
        return menus.values().stream().filter(m -> m.get("roleIds") instanceof List && ((List) m.get("roleIds")).contains(roleId))
                .map(m -> (String) m.get("id")).collect(Collectors.toList());
    }

    private Map<String, Object> menuView(Map<String, Object> menu) {
        Map<String, Object> view = new LinkedHashMap<>(menu);
        view.put("children", children(menus, (String) menu.get("id")).stream().map(this::menuView).collect(Collectors.toList()));
        return view;
    }

    @RequestMapping("/menu/query/findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc")
    public List<Map<String, Object>> findRootMenus(@RequestParam(name = "ids", required = false) List<String> ids,
                                                   @RequestParam(name = "type", required = false) String type) {
        return children(menus, null).stream().filter(m -> ids != null && ids.contains(m.get("id")))
                .filter(m -> type == null || type.equals(m.get("type"))).map(this::menuView).collect(Collectors.toList());
    }

    // ---- ResourceClient (/resource)

    @PostMapping("/resource/save")
    public String saveResource(@RequestBody Map<String, Object> resource) {
        return (String) stored(resources, resource).get("id");
    }

    @RequestMapping("/resource/id/{id}")
    public Map<String, Object> queryResourceById(@PathVariable("id") String id) {
        Map<String, Object> resource = resources.get(id);
        return resource == null ? null : new LinkedHashMap<>(resource);
    }

    @RequestMapping("/resource/getSpatialCoverageRefByWkid/{wkid}")
    public Map<String, Object> getSpatialCoverageRefByWkid(@PathVariable("wkid") int wkid) {
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("wkid", wkid);
        ref.put("csType", CS_TYPES.get(wkid));
        return ref;
    }

    @RequestMapping("/resource/query/condition2")
    public List<Map<String, Object>> condition2(@RequestParam(name = "catalog", required = false) String catalog,
                                                @RequestParam(name = "type", required = false) String type,
                                                @RequestParam(name = "region", required = false) String region) {
        return resources.values().stream()
                .filter(r -> isEmpty(catalog) || (r.get("catalogIds") instanceof List && ((List) r.get("catalogIds")).contains(catalog)))
                .filter(r -> isEmpty(type) || type.equals(r.get("type")))
                .filter(r -> isEmpty(region) || region.equals(r.get("region")))
                .map(LinkedHashMap::new).collect(Collectors.toList());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    @RequestMapping("/resource/findCapableByResId")
    public List<Object> findCapableByResId(@RequestParam("id") String id) {
        Map<String, Object> resource = resources.get(id);
        Object capables = resource == null ? null : resource.get("capables");
        return capables instanceof List ? (List<Object>) capables : new ArrayList<>();
    }

    @PostMapping("/resource/saveGeoJson")
    public Map<String, Object> saveGeoJson(@RequestBody Map<String, Object> params) {
        Map<String, Object> geojson = new LinkedHashMap<>();
        geojson.put("id", params.get("serviceId"));
        geojson.put("serviceId", params.get("serviceId"));
        geojson.put("jsonStr", params.get("jsonStr"));
        stored(geojsons, geojson);
        return Collections.singletonMap("success", true);
    }

    @RequestMapping("/resource/queryByServiceId")
    public Map<String, Object> queryByServiceId(@RequestParam(name = "serviceId", required = false) String serviceId) {
        return serviceId == null ? null : geojsons.get(serviceId);
    }

    // ---- ResourceClient applications: submitted (unchecked), then checked or sent back (turnBack)

    private String userName(String authorization) {
        if (isEmpty(tokenInfoUri) || authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Map<?, ?> token = new RestTemplate().postForObject(tokenInfoUri + "?token={token}", null, Map.class,
                authorization.substring("Bearer ".length()));
        return token == null ? null : (String) token.get("user_name");
    }

    /** Calls bpm-manage's simple-process handler at the path, with the caller's token. */
    private <T> T process(String authorization, HttpMethod method, String path, Object body, Class<T> type, Object... vars) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", authorization);
        return new RestTemplate().exchange(bpmManage + "/manage/v1/simple-process/" + path, method,
                new HttpEntity<>(body, headers), type, vars).getBody();
    }

    @PostMapping("/resource/apply")
    public Boolean applyResource(@RequestBody Map<String, Object> apply,
                                 @RequestHeader(name = "Authorization", required = false) String authorization) {
        Map<String, Object> saved = new LinkedHashMap<>(apply);
        saved.put("id", UUID.randomUUID().toString().replace("-", ""));
        saved.put("applicant", userName(authorization));
        saved.put("applicantName", saved.get("applicant"));
        saved.put("createAt", System.currentTimeMillis());
        Map<String, Object> vars = new HashMap<>();
        vars.put("auditor", saved.get("auditor"));
        vars.put("applicant", saved.get("applicant"));
        vars.put("appState", "unchecked");
        saved.put("processId", process(authorization, HttpMethod.POST, "create-process?processKey=resourceApply&businessKey={id}",
                vars, String.class, saved.get("id")));
        stored(applies, saved);
        return true;
    }

    /** The application with the state and task of its process: 审核 unchecked, the applicant's task turnBack, ended checked. */
    private Map<String, Object> current(Map<String, Object> apply, String authorization) {
        Map[] tasks = process(authorization, HttpMethod.GET, "process-instances/{id}/tasks", null, Map[].class, apply.get("processId"));
        Map<String, Object> view = new LinkedHashMap<>(apply);
        if (tasks.length == 0) {
            view.put("state", "checked");
        } else {
            view.put("state", "check".equals(tasks[0].get("taskDefinitionKey")) ? "unchecked" : "turnBack");
            view.put("taskId", tasks[0].get("id"));
        }
        return view;
    }

    /** Completes an unchecked application's 审核 through the simple-process action (end or transfer) with its appState. */
    private Boolean move(Map<String, Object> posted, String appState, String action, String authorization) {
        Map<String, Object> apply = applies.get(String.valueOf(posted.get("id")));
        Map<String, Object> current = apply == null ? null : current(apply, authorization);
        if (current == null || !"unchecked".equals(current.get("state"))) {
            return false;
        }
        process(authorization, HttpMethod.POST, "tasks/{id}/" + action,
                Collections.singletonMap("processVars", Collections.singletonMap("appState", appState)), Void.class, current.get("taskId"));
        apply.put("taskId", current.get("taskId"));
        apply.put("updateAt", System.currentTimeMillis());
        return true;
    }

    @PostMapping("/resource/check/apply")
    public Boolean checkApply(@RequestBody Map<String, Object> apply,
                              @RequestHeader(name = "Authorization", required = false) String authorization) {
        return move(apply, "checked", "end", authorization);
    }

    @PostMapping("/resource/back/apply")
    public Boolean backApply(@RequestBody Map<String, Object> apply,
                             @RequestHeader(name = "Authorization", required = false) String authorization) {
        return move(apply, "turnBack", "transfer", authorization);
    }

    private Map<String, Object> applyPage(String keyword, int page, int size, String authorization, String... states) {
        List<Map<String, Object>> found = applies.values().stream().map(a -> current(a, authorization))
                .filter(a -> Arrays.asList(states).contains(a.get("state")))
                .filter(a -> isEmpty(keyword) || String.valueOf(a.get("title")).contains(keyword))
                .sorted(Comparator.comparingLong(a -> (Long) a.get("createAt"))).collect(Collectors.toList());
        return page(found, page, size);
    }

    /** A Spring Data page (content, number, size, totalElements) of the rows, pages counted from 0. */
    static Map<String, Object> page(List<?> rows, int page, int size) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("content", rows.stream().skip((long) page * size).limit(size).collect(Collectors.toList()));
        result.put("number", page);
        result.put("size", size);
        result.put("totalElements", rows.size());
        return result;
    }

    /** The applicant's lists by state (unchecked, checked, turnBack); the auditor's to-do list is the submitted ones. */
    @RequestMapping({"/resource/history/process/{state}", "/resource/query/active/tasks/undo"})
    public Map<String, Object> applies(@PathVariable(name = "state", required = false) String state,
                                       @RequestParam(name = "keyword", required = false) String keyword,
                                       @RequestParam(name = "page", defaultValue = "0") int page,
                                       @RequestParam(name = "size", defaultValue = "20") int size,
                                       @RequestHeader(name = "Authorization", required = false) String authorization) {
        return applyPage(keyword, page, size, authorization, state == null ? "unchecked" : state);
    }

    @RequestMapping("/resource/query/active/tasks")
    public Map<String, Object> applyIChecked(@RequestParam(name = "keyword", required = false) String keyword,
                                             @RequestParam(name = "page", defaultValue = "0") int page,
                                             @RequestParam(name = "size", defaultValue = "20") int size,
                                             @RequestHeader(name = "Authorization", required = false) String authorization) {
        return applyPage(keyword, page, size, authorization, "checked", "turnBack");
    }

    // ---- ResourceMapClient (/resourceMap): users' opened and favourite resources

    private List<Map<String, Object>> refs(String userId, Boolean favorite) {
        synchronized (userRefs) {
            return userRefs.stream().filter(r -> Objects.equals(r.get("userId"), userId))
                    .filter(r -> favorite == null || favorite.equals(r.get("isFavorite"))).collect(Collectors.toList());
        }
    }

    @GetMapping("/resourceMap/query/layers")
    public Map<String, Object> queryMapResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                           @RequestParam(name = "catalogId", required = false) String catalogId,
                                                           @RequestParam(name = "type", required = false) String type,
                                                           @RequestParam(name = "page", defaultValue = "0") int page,
                                                           @RequestParam(name = "size", defaultValue = "20") int size) {
        List<Map<String, Object>> layers = condition2(catalogId, type, null).stream()
                .filter(r -> isEmpty(keyword) || String.valueOf(r.get("title")).contains(keyword)).collect(Collectors.toList());
        return page(layers, page, size);
    }

    @GetMapping("/resourceMap/query/byUserIds")
    public List<Map<String, Object>> findResourcesListByUserId(@RequestParam(name = "userId", required = false) List<String> userIds) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String userId : userIds == null ? Collections.<String>emptyList() : userIds) {
            refs(userId, null).stream().map(r -> resources.get(r.get("resourceId"))).filter(Objects::nonNull).forEach(list::add);
        }
        return list;
    }

    private Map<String, Object> favourites(List<Map<String, Object>> refs) {
        List<Object> list = refs.stream().map(r -> resources.get(r.get("resourceId"))).filter(Objects::nonNull).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", list.size());
        result.put("data", list);
        return result;
    }

    @PostMapping("/resourceMap/query/fav")
    public Map<String, Object> findFavResListByUserId(@RequestParam(name = "userId", required = false) String userId) {
        return favourites(refs(userId, true));
    }

    @PostMapping("/resourceMap/query/favByName")
    public Map<String, Object> findFavResListByResName(@RequestParam("userId") String userId,
                                                       @RequestParam(name = "resourceName", required = false) String name) {
        return favourites(refs(userId, true).stream()
                .filter(r -> isEmpty(name) || String.valueOf(r.get("resourceName")).contains(name)).collect(Collectors.toList()));
    }

    @PostMapping("/resourceMap/save/userRef")
    public List<Map<String, Object>> saveResourceAndUserRef(@RequestParam(name = "userId", required = false) String userId,
                                                            @RequestParam(name = "resourceName", required = false) String resourceName,
                                                            @RequestParam(name = "isFavorite", required = false) Boolean isFavorite,
                                                            @RequestParam(name = "resourceIds", required = false) List<String> resourceIds) {
        List<Map<String, Object>> saved = new ArrayList<>();
        for (String resourceId : resourceIds == null ? Collections.<String>emptyList() : resourceIds) {
            synchronized (userRefs) {
                userRefs.removeIf(r -> Objects.equals(r.get("userId"), userId) && resourceId.equals(r.get("resourceId")));
                Map<String, Object> ref = new LinkedHashMap<>();
                ref.put("id", UUID.randomUUID().toString().replace("-", ""));
                ref.put("userId", userId);
                ref.put("resourceId", resourceId);
                ref.put("resourceName", resourceName);
                ref.put("isFavorite", Boolean.TRUE.equals(isFavorite));
                userRefs.add(ref);
                saved.add(ref);
            }
        }
        return saved;
    }

    @PostMapping("/resourceMap/delete/fav")
    public Boolean deleteFavRes(@RequestParam(name = "userId", required = false) String userId,
                                @RequestParam(name = "resourceIds", required = false) List<String> resourceIds) {
        return userRefs.removeIf(r -> Objects.equals(r.get("userId"), userId) && Boolean.TRUE.equals(r.get("isFavorite"))
                && resourceIds != null && resourceIds.contains(r.get("resourceId")));
    }

    @PostMapping("/resourceMap/delete/noFav")
    public Boolean deleteNoFavRes(@RequestParam(name = "userId", required = false) String userId) {
        return userRefs.removeIf(r -> Objects.equals(r.get("userId"), userId) && !Boolean.TRUE.equals(r.get("isFavorite")));
    }

    @PostMapping("/resourceMap/query/isFav")
    public Boolean forUserIsFavRes(@RequestParam(name = "userId", required = false) String userId,
                                   @RequestParam(name = "resourceIds", required = false) List<String> resourceIds) {
        return resourceIds != null && !resourceIds.isEmpty() && refs(userId, true).stream()
                .map(r -> r.get("resourceId")).collect(Collectors.toSet()).containsAll(resourceIds);
    }

    @GetMapping("/resourceMap/query/resourceIds")
    public List<String> findResourceIdByCatalogId(@RequestParam(name = "catalogId", required = false) String catalogId) {
        return condition2(catalogId, null, null).stream().map(r -> (String) r.get("id")).collect(Collectors.toList());
    }

    // ---- AttacnmentClient (/attachment)

    @PostMapping("/attachment/uploadAttachment")
    public Boolean uploadAttachment(@RequestParam("serverid") String serverId, @RequestParam("layerid") String layerId,
                                    @RequestParam("featureid") String featureId, @RequestParam("storageid") String storageId,
                                    @RequestParam("filename") String fileName) {
        Map<String, Object> attachment = new LinkedHashMap<>();
        attachment.put("serverid", serverId);
        attachment.put("layerid", layerId);
        attachment.put("featureid", featureId);
        attachment.put("storageid", storageId);
        attachment.put("filename", fileName);
        stored(attachments, attachment);
        return true;
    }

    @GetMapping("/attachment/getAttachmentsByFeature")
    public List<Map<String, Object>> getAttachmentsByFeature(@RequestParam("serverid") String serverId, @RequestParam("layerid") String layerId,
                                                             @RequestParam("featureid") String featureId) {
        return attachments.values().stream().filter(a -> serverId.equals(a.get("serverid")) && layerId.equals(a.get("layerid"))
                && featureId.equals(a.get("featureid"))).collect(Collectors.toList());
    }

    @GetMapping("/attachment/deleteAttachment")
    public Map<String, Object> deleteAttachment(@RequestParam("id") String id) {
        return Collections.singletonMap("success", attachments.remove(id) != null);
    }

    // ---- CjghglClient (/cjghgl): project records with their geometry

    @PostMapping("/cjghgl/save")
    public Map<String, Object> saveCjghglZjb(@RequestBody Map<String, Object> record) {
        Map<String, Object> saved = stored(cjghgl, record);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("id", saved.get("id"));
        return result;
    }

    @GetMapping("/cjghgl/queryById")
    public Map<String, Object> queryCjghgl(@RequestParam("id") String id) {
        return cjghgl.get(id);
    }

    @GetMapping("/cjghgl/getGeometry")
    public Map<String, Object> getGeometry(@RequestParam("id") String id) {
        Map<String, Object> record = cjghgl.get(id);
        Object geometry = record == null ? null : record.get("geometry");
        return Collections.singletonMap("geometry", geometry == null ? null : JSON.parse(String.valueOf(geometry)));
    }

    @GetMapping("/cjghgl/update")
    public Map<String, Object> update(@RequestParam("guId") String guId) {
        Map<String, Object> record = cjghgl.values().stream().filter(r -> guId.equals(r.get("objectid"))).findFirst().orElse(null);
        if (record != null) {
            record.put("updated", true);
        }
        return Collections.singletonMap("success", record != null);
    }
}
