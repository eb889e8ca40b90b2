package stubs.gateway;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the API gateway's route store that 019_gateway's RouteClient calls: add
 * (POST /route/add) keeps a route definition in memory under its id (a new one when it has none)
 * and answers that id; findOne (GET /route/{uuid}) reads it back, 404 when there is none.
 */
@RestController
public class RouteStandIn {
    private final Map<String, Map<String, Object>> routes = new ConcurrentHashMap<>();

    @PostMapping("/route/add")
    public String add(@RequestBody Map<String, Object> route) {
        Object id = route.get("id");
        if (id == null || String.valueOf(id).isEmpty()) {
            id = UUID.randomUUID().toString();
            route.put("id", id);
        }
        routes.put(String.valueOf(id), route);
        return String.valueOf(id);
    }

    @GetMapping("/route/{uuid}")
    public ResponseEntity<Map<String, Object>> findOne(@PathVariable("uuid") String uuid) {
        Map<String, Object> route = routes.get(uuid);
        return route == null ? ResponseEntity.notFound().build() : ResponseEntity.ok(route);
    }
}
