package stubs.resource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for resource-tpl-app, the map template service that TplClient (052_resource) calls:
 * save and find by id, in memory.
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
}
