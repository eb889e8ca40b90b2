package stubs.resource;

import java.util.ArrayList;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for resource-tpl-app, the map template service that TplClient (052_resource) calls:
 * save, find by id, all (with or without content) and by region code, in memory.
 */
@RestController
public class TplStandIn {

    private final Map<String, Map<String, Object>> tpls = new ConcurrentHashMap<>();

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
}
