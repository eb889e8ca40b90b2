/*
 * Serves template endpoints from two concurrent in-memory maps keyed by template id: saved
 * templates and their role id lists. A save without an id gets a random hyphen-free UUID. Deleting
 * a template also drops its role list. Role association is refused with null for an unknown id.
 * The role-and-sr query matches on equal sr plus the role's presence in that template's list.
 */
package stubs.resource;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for resource-tpl-app, the map template service that TplClient (052_resource) calls:
 * save, find by id, all (with or without content), by page, delete, by region code, and the roles
 * associated with each template (by template; by role and spatial reference sr, as JSON text), in memory.
 */
@RestController
public class TplStandIn {

    private final Map<String, Map<String, Object>> tpls = new ConcurrentHashMap<>();
    private final Map<String, List<String>> roleRefs = new ConcurrentHashMap<>();

    @PostMapping("/rest/tpl/save")
    public Map<String, Object> saveTplConfig(@RequestBody Map<String, Object> tpl) {
        Map<String, Object> saved = new LinkedHashMap<>(tpl);
        saved.putIfAbsent("id", UUID.randomUUID().toString().replace("-", ""));
        tpls.put(String.valueOf(saved.get("id")), saved);
        return saved;
    }

    @GetMapping("/rest/tpl/find/{id}")
    public Map<String, Object> getOne(@PathVariable("id") String id) {
        return tpls.get(id);
    }

    @GetMapping("/rest/tpl/all")
    public List<Map<String, Object>> fetchAll() {
        return new ArrayList<>(tpls.values());
    }

    @GetMapping("/rest/tpl/allExceptContent")
    public List<Map<String, Object>> fetchAllExceptContent() {
        return tpls.values().stream().map(tpl -> {
            Map<String, Object> copy = new LinkedHashMap<>(tpl);
            copy.remove("content");
            return copy;
        }).collect(Collectors.toList());
    }

    @PostMapping("/rest/tpl/queryTplListByRegionCode")
    public List<Map<String, Object>> queryTplListByRegionCode(@RequestParam(name = "regionCode", required = false) String regionCode) {
        return tpls.values().stream().filter(tpl -> regionCode == null || Objects.equals(regionCode, tpl.get("regionCode")))
                .collect(Collectors.toList());
    }

    @RequestMapping("/rest/tpl/page")
    public Map<String, Object> getPage(@RequestParam(name = "page", defaultValue = "0") int page,
                                       @RequestParam(name = "size", defaultValue = "20") int size) {
        return ResourceCoreStandIn.page(fetchAll(), page, size);
    }

    @GetMapping("/rest/tpl/delete/{id}")
    public boolean delete(@PathVariable("id") String id) {
        roleRefs.remove(id);
        return tpls.remove(id) != null;
    }

    @PostMapping("/rest/tpl/query/queryTplRoleRefsByTplId")
    public List<String> queryTplRoleRefsByTplId(@RequestParam(name = "tplId") String tplId) {
        return roleRefs.getOrDefault(tplId, new ArrayList<>());
    }

    @PostMapping("/rest/tpl/associate/associateTplAndRoles")
    public String associateTplAndRoles(@RequestParam(name = "tplId") String tplId,
                                       @RequestParam(name = "roleIds[]", required = false) String[] roleIds) {
        if (!tpls.containsKey(tplId)) {
            return null;
        }
        roleRefs.put(tplId, roleIds == null ? new ArrayList<>() : Arrays.asList(roleIds));
        return tplId;
    }

    @PostMapping("/rest/tpl/queryTplbyRoleIdAndSr")
    public String queryTplbyRoleIdAndSr(@RequestParam(name = "roleId") String roleId, @RequestParam(name = "sr") String sr) {
        return JSON.toJSONString(tpls.values().stream().filter(tpl -> Objects.equals(sr, tpl.get("sr")))
                .filter(tpl -> roleRefs.getOrDefault(String.valueOf(tpl.get("id")), new ArrayList<>()).contains(roleId))
                .collect(Collectors.toList()));
    }
}
