package stubs.dg;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the Apache Atlas metadata server that 014_mdb (mdb-app) calls through the Atlas
 * v2 client: type definitions, entities with their relationships and classifications, DSL,
 * full-text and basic search. Kept in memory.
 */
@RestController
@RequestMapping("/api/atlas")
public class AtlasStandIn {
    private static final List<String> CATEGORIES = java.util.Arrays.asList(
            "enumDefs", "structDefs", "classificationDefs", "entityDefs", "relationshipDefs");

    private final Map<String, Map<String, Map<String, Object>>> typeDefs = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> entities = new LinkedHashMap<>();
    private final List<Map<String, Object>> relationships = new ArrayList<>();

    public AtlasStandIn() {
        CATEGORIES.forEach(c -> typeDefs.put(c, new LinkedHashMap<>()));
    }

    @GetMapping("/admin/status")
    public Map<String, Object> status() {
        return Collections.singletonMap("Status", "ACTIVE");
    }

    // ---- type definitions

    @GetMapping("/v2/types/typedefs")
    public synchronized Map<String, Object> getTypeDefs(@RequestParam(name = "type", required = false) String type,
                                                        @RequestParam(name = "name", required = false) String name) {
        Map<String, Object> result = new LinkedHashMap<>();
        typeDefs.forEach((category, defs) -> result.put(category, defs.values().stream()
                .filter(d -> type == null || category.toLowerCase().startsWith(type.toLowerCase()))
                .filter(d -> name == null || name.equals(d.get("name"))).collect(Collectors.toList())));
        return result;
    }

    @PostMapping("/v2/types/typedefs")
    public synchronized ResponseEntity<Object> createTypeDefs(@RequestBody Map<String, Object> body) {
        for (String category : CATEGORIES) {
            for (Map<String, Object> def : defs(body, category)) {
                if (typeDefs.get(category).containsKey(def.get("name"))) {
                    return error(HttpStatus.CONFLICT, "ATLAS-409-00-001", "Given type " + def.get("name") + " already exists");
                }
            }
        }
        return ResponseEntity.ok(storeTypeDefs(body));
    }

    @PutMapping("/v2/types/typedefs")
    public synchronized Map<String, Object> updateTypeDefs(@RequestBody Map<String, Object> body) {
        // Unlike Atlas, which answers an update naming a type it does not hold with an error, this
        // PUT stores such a definition as a new type.
        return storeTypeDefs(body);
    }

    private Map<String, Object> storeTypeDefs(Map<String, Object> body) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String category : CATEGORIES) {
            List<Map<String, Object>> stored = new ArrayList<>();
            for (Map<String, Object> def : defs(body, category)) {
                // Only the guid and category are filled in here; Atlas also gives each stored type
                // its version, creator and create and update times.
                def.putIfAbsent("guid", UUID.randomUUID().toString());
                def.put("category", category.substring(0, category.length() - 4).toUpperCase());
                typeDefs.get(category).put((String) def.get("name"), def);
                stored.add(def);
            }
            result.put(category, stored);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> defs(Map<String, Object> body, String category) {
        Object defs = body.get(category);
        return defs instanceof List ? (List<Map<String, Object>>) defs : Collections.emptyList();
    }

    // ---- entities

    /**
     * Creates or updates the entity and its referred entities: an entity whose unique attribute
     * matches a stored one updates it; relationship attributes link both ends.
     */
    @SuppressWarnings("unchecked")
    @PostMapping("/v2/entity")
    public synchronized ResponseEntity<Object> createOrUpdate(@RequestBody Map<String, Object> body) {
        List<Map<String, Object>> incoming = new ArrayList<>();
        incoming.add((Map<String, Object>) body.get("entity"));
        Object referred = body.get("referredEntities");
        if (referred instanceof Map) {
            incoming.addAll(((Map<String, Map<String, Object>>) referred).values());
        }
        Map<String, String> assigned = new LinkedHashMap<>();
        List<Map<String, Object>> created = new ArrayList<>();
        List<Map<String, Object>> updated = new ArrayList<>();
        for (Map<String, Object> entity : incoming) {
            if (!typeDefs.get("entityDefs").containsKey(entity.get("typeName"))) {
                return error(HttpStatus.NOT_FOUND, "ATLAS-404-00-004", "Given typename " + entity.get("typeName") + " was invalid");
            }
            String given = String.valueOf(entity.get("guid"));
            Map<String, Object> existing = entities.containsKey(given) ? entities.get(given) : findUnique(entity);
            if (existing != null) {
                ((Map<String, Object>) existing.get("attributes")).putAll(defined(entity));
                existing.put("updateTime", System.currentTimeMillis());
                assigned.put(given, (String) existing.get("guid"));
                updated.add(existing);
            } else {
                Map<String, Object> stored = new LinkedHashMap<>();
                String guid = UUID.randomUUID().toString();
                stored.put("typeName", entity.get("typeName"));
                stored.put("guid", guid);
                stored.put("status", "ACTIVE");
                stored.put("createdBy", entity.getOrDefault("createdBy", "admin"));
                stored.put("createTime", entity.get("createTime") != null ? entity.get("createTime") : System.currentTimeMillis());
                stored.put("updateTime", System.currentTimeMillis());
                stored.put("attributes", new LinkedHashMap<>(defined(entity)));
                // A new entity always starts with no classifications here, whatever the request
                // lists for it, while Atlas attaches the classifications sent with the entity.
                stored.put("classifications", new ArrayList<>());
                entities.put(guid, stored);
                assigned.put(given, guid);
                created.add(stored);
            }
        }
        for (Map<String, Object> entity : incoming) {
            String guid = assigned.get(String.valueOf(entity.get("guid")));
            Object relationshipAttributes = entity.get("relationshipAttributes");
            if (relationshipAttributes instanceof Map) {
                ((Map<String, Object>) relationshipAttributes).forEach((name, value) -> {
                    for (Object ref : value instanceof List ? (List<Object>) value : Collections.singletonList(value)) {
                        if (ref instanceof Map) {
                            String other = String.valueOf(((Map<String, Object>) ref).get("guid"));
                            // Links are only ever added: a relationship attribute that now names
                            // another entity leaves the old link in place, where Atlas replaces
                            // the relationship of a single-valued end.
                            link(guid, name, assigned.getOrDefault(other, other));
                        }
                    }
                });
            }
        }
        Map<String, Object> mutated = new LinkedHashMap<>();
        if (!created.isEmpty()) {
            mutated.put("CREATE", created.stream().map(this::header).collect(Collectors.toList()));
        }
        if (!updated.isEmpty()) {
            mutated.put("UPDATE", updated.stream().map(this::header).collect(Collectors.toList()));
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("mutatedEntities", mutated);
        response.put("guidAssignments", assigned);
        return ResponseEntity.ok(response);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> attributes(Map<String, Object> entity) {
        Object attributes = entity.get("attributes");
        return attributes instanceof Map ? (Map<String, Object>) attributes : Collections.emptyMap();
    }

    /**
     * The entity's attributes that its type defines; others are not kept.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> defined(Map<String, Object> entity) {
        Object attributeDefs = typeDefs.get("entityDefs").get(entity.get("typeName")).get("attributeDefs");
        Map<String, Object> defined = new LinkedHashMap<>();
        if (attributeDefs instanceof List) {
            for (Map<String, Object> attributeDef : (List<Map<String, Object>>) attributeDefs) {
                String name = (String) attributeDef.get("name");
                if (attributes(entity).containsKey(name)) {
                    defined.put(name, attributes(entity).get(name));
                }
            }
        }
        return defined;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> findUnique(Map<String, Object> entity) {
        Map<String, Object> def = typeDefs.get("entityDefs").get(entity.get("typeName"));
        Object attributeDefs = def.get("attributeDefs");
        if (!(attributeDefs instanceof List)) {
            return null;
        }
        for (Map<String, Object> attributeDef : (List<Map<String, Object>>) attributeDefs) {
            if (Boolean.TRUE.equals(attributeDef.get("isUnique"))) {
                Object value = attributes(entity).get(attributeDef.get("name"));
                for (Map<String, Object> stored : entities.values()) {
                    if (stored.get("typeName").equals(entity.get("typeName")) && "ACTIVE".equals(stored.get("status"))
                            && value != null && value.equals(((Map<String, Object>) stored.get("attributes")).get(attributeDef.get("name")))) {
                        return stored;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Links two entities through the relationship type one of whose ends is this entity's
     * attribute of that name.
     */
    @SuppressWarnings("unchecked")
    private void link(String guid, String attribute, String otherGuid) {
        Map<String, Object> entity = entities.get(guid);
        Map<String, Object> other = entities.get(otherGuid);
        if (entity == null || other == null) {
            return;
        }
        for (Map<String, Object> def : typeDefs.get("relationshipDefs").values()) {
            Map<String, Object> end1 = (Map<String, Object>) def.get("endDef1");
            Map<String, Object> end2 = (Map<String, Object>) def.get("endDef2");
            Map<String, Object> mine = matches(end1, entity, attribute) ? end1 : matches(end2, entity, attribute) ? end2 : null;
            if (mine != null) {
                boolean exists = relationships.stream().anyMatch(r -> r.get("typeName").equals(def.get("name"))
                        && (r.get("a").equals(guid) && r.get("b").equals(otherGuid) || r.get("a").equals(otherGuid) && r.get("b").equals(guid)));
                if (!exists) {
                    Map<String, Object> relationship = new HashMap<>();
                    relationship.put("guid", UUID.randomUUID().toString());
                    relationship.put("typeName", def.get("name"));
                    relationship.put("a", guid);
                    relationship.put("aName", attribute);
                    relationship.put("b", otherGuid);
                    relationship.put("bName", (mine == end1 ? end2 : end1).get("name"));
                    relationships.add(relationship);
                }
                return;
            }
        }
    }

    private static boolean matches(Map<String, Object> end, Map<String, Object> entity, String attribute) {
        return end != null && attribute.equals(end.get("name")) && entity.get("typeName").equals(end.get("type"));
    }

    @PostMapping("/v2/relationship")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> createRelationship(@RequestBody Map<String, Object> body) {
        String a = String.valueOf(((Map<String, Object>) body.get("end1")).get("guid"));
        String b = String.valueOf(((Map<String, Object>) body.get("end2")).get("guid"));
        Map<String, Object> def = typeDefs.get("relationshipDefs").get(body.get("typeName"));
        if (def != null) {
            link(a, String.valueOf(((Map<String, Object>) def.get("endDef1")).get("name")), b);
        }
        // Atlas answers with the stored relationship, its guid filled in, and rejects an unknown
        // type name; this answers the request body as sent, and a type name it does not hold
        // creates nothing.
        return body;
    }

    @GetMapping("/v2/entity/guid/{guid}")
    public synchronized ResponseEntity<Object> get(@PathVariable("guid") String guid,
                                                   @RequestParam(name = "minExtInfo", defaultValue = "false") boolean minExtInfo,
                                                   @RequestParam(name = "ignoreRelationships", defaultValue = "false") boolean ignoreRelationships) {
        Map<String, Object> entity = entities.get(guid);
        if (entity == null) {
            return error(HttpStatus.NOT_FOUND, "ATLAS-404-00-005", "Given instance guid " + guid + " is invalid/not found");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("entity", view(entity, ignoreRelationships));
        result.put("referredEntities", referred(Collections.singletonList(entity), minExtInfo, ignoreRelationships));
        return ResponseEntity.ok(result);
    }

    @GetMapping("/v2/entity/bulk")
    public synchronized Map<String, Object> getBulk(@RequestParam(name = "guid", required = false) List<String> guids,
                                                    @RequestParam(name = "minExtInfo", defaultValue = "false") boolean minExtInfo,
                                                    @RequestParam(name = "ignoreRelationships", defaultValue = "false") boolean ignoreRelationships) {
        List<Map<String, Object>> found = guids == null ? Collections.emptyList()
                : guids.stream().map(entities::get).filter(e -> e != null).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("entities", found.stream().map(e -> view(e, ignoreRelationships)).collect(Collectors.toList()));
        result.put("referredEntities", referred(found, minExtInfo, ignoreRelationships));
        return result;
    }

    private Map<String, Object> referred(List<Map<String, Object>> found, boolean minExtInfo, boolean ignoreRelationships) {
        Map<String, Object> referred = new LinkedHashMap<>();
        // With minExtInfo true this gives no referred entities at all, where Atlas still lists
        // them with fewer details.
        if (!minExtInfo && !ignoreRelationships) {
            for (Map<String, Object> entity : found) {
                for (Map<String, Object> r : relationships) {
                    String other = r.get("a").equals(entity.get("guid")) ? (String) r.get("b")
                            : r.get("b").equals(entity.get("guid")) ? (String) r.get("a") : null;
                    if (other != null && entities.containsKey(other)) {
                        referred.put(other, view(entities.get(other), true));
                    }
                }
            }
        }
        return referred;
    }

    /**
     * An entity as Atlas returns it, with its relationship attributes unless left out.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> view(Map<String, Object> entity, boolean ignoreRelationships) {
        Map<String, Object> view = new LinkedHashMap<>(entity);
        view.put("attributes", new LinkedHashMap<>((Map<String, Object>) entity.get("attributes")));
        if (!ignoreRelationships) {
            Map<String, Object> relationshipAttributes = new LinkedHashMap<>();
            Map<String, Object> def = typeDefs.get("entityDefs").get(entity.get("typeName"));
            for (Map<String, Object> relationshipDef : typeDefs.get("relationshipDefs").values()) {
                for (String end : new String[]{"endDef1", "endDef2"}) {
                    Map<String, Object> endDef = (Map<String, Object>) relationshipDef.get(end);
                    if (endDef != null && entity.get("typeName").equals(endDef.get("type"))) {
                        boolean many = !"SINGLE".equals(endDef.get("cardinality"));
                        relationshipAttributes.put((String) endDef.get("name"), many ? new ArrayList<>() : null);
                    }
                }
            }
            for (Map<String, Object> r : relationships) {
                boolean isA = r.get("a").equals(entity.get("guid"));
                if (!isA && !r.get("b").equals(entity.get("guid"))) {
                    continue;
                }
                Map<String, Object> other = entities.get(isA ? r.get("b") : r.get("a"));
                if (other == null) {
                    continue;
                }
                Map<String, Object> related = new LinkedHashMap<>();
                related.put("guid", other.get("guid"));
                related.put("typeName", other.get("typeName"));
                related.put("entityStatus", other.get("status"));
                related.put("relationshipType", r.get("typeName"));
                related.put("relationshipGuid", r.get("guid"));
                related.put("relationshipStatus", "ACTIVE");
                String name = (String) (isA ? r.get("aName") : r.get("bName"));
                Object current = relationshipAttributes.get(name);
                if (current instanceof List) {
                    ((List<Object>) current).add(related);
                } else {
                    relationshipAttributes.put(name, related);
                }
            }
            view.put("relationshipAttributes", relationshipAttributes);
        }
        return view;
    }

    Map<String, Object> header(Map<String, Object> entity) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("typeName", entity.get("typeName"));
        header.put("guid", entity.get("guid"));
        header.put("status", entity.get("status"));
        header.put("attributes", entity.get("attributes"));
        header.put("classifications", entity.get("classifications"));
        header.put("classificationNames", classificationNames(entity));
        return header;
    }

    @SuppressWarnings("unchecked")
    static List<String> classificationNames(Map<String, Object> entity) {
        return ((List<Map<String, Object>>) entity.get("classifications")).stream()
                .map(c -> (String) c.get("typeName")).collect(Collectors.toList());
    }

    /**
     * Soft delete: the entity stays, its status DELETED.
     */
    @DeleteMapping("/v2/entity/guid/{guid}")
    public synchronized Map<String, Object> delete(@PathVariable("guid") String guid) {
        return deleteBulk(Collections.singletonList(guid));
    }

    @DeleteMapping("/v2/entity/bulk")
    public synchronized Map<String, Object> deleteBulk(@RequestParam(name = "guid") List<String> guids) {
        List<Map<String, Object>> deleted = new ArrayList<>();
        for (String guid : guids) {
            Map<String, Object> entity = entities.get(guid);
            // Only the status changes: the entity's relationships stay as they were, while Atlas
            // marks them deleted too.
            if (entity != null && "ACTIVE".equals(entity.get("status"))) {
                entity.put("status", "DELETED");
                deleted.add(header(entity));
            }
        }
        return Collections.singletonMap("mutatedEntities", deleted.isEmpty()
                ? Collections.emptyMap() : Collections.singletonMap("DELETE", deleted));
    }

    // ---- classifications

    @SuppressWarnings("unchecked")
    @PostMapping("/v2/entity/guid/{guid}/classifications")
    public synchronized ResponseEntity<Object> addClassifications(@PathVariable("guid") String guid,
                                                                  @RequestBody List<Map<String, Object>> classifications) {
        Map<String, Object> entity = entities.get(guid);
        if (entity == null) {
            return error(HttpStatus.NOT_FOUND, "ATLAS-404-00-005", "Given instance guid " + guid + " is invalid/not found");
        }
        List<Map<String, Object>> current = (List<Map<String, Object>>) entity.get("classifications");
        for (Map<String, Object> classification : classifications) {
            if (!typeDefs.get("classificationDefs").containsKey(classification.get("typeName"))) {
                return error(HttpStatus.NOT_FOUND, "ATLAS-404-00-004", "Given typename " + classification.get("typeName") + " was invalid");
            }
            // A classification already on the entity is skipped without error; Atlas rejects
            // adding one that is already associated.
            if (!classificationNames(entity).contains(classification.get("typeName"))) {
                Map<String, Object> stored = new LinkedHashMap<>(classification);
                stored.put("entityGuid", guid);
                current.add(stored);
            }
        }
        return ResponseEntity.noContent().build();
    }

    @GetMapping("/v2/entity/guid/{guid}/classifications")
    public synchronized Map<String, Object> getClassifications(@PathVariable("guid") String guid) {
        Map<String, Object> entity = entities.get(guid);
        // An unknown guid gives an empty list here; Atlas answers it with a not-found error.
        Object list = entity == null ? Collections.emptyList() : entity.get("classifications");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        result.put("startIndex", 0);
        result.put("totalCount", ((List<?>) list).size());
        return result;
    }

    @SuppressWarnings("unchecked")
    @DeleteMapping("/v2/entity/guid/{guid}/classification/{name}")
    public synchronized ResponseEntity<Object> deleteClassification(@PathVariable("guid") String guid, @PathVariable("name") String name) {
        Map<String, Object> entity = entities.get(guid);
        // Neither an unknown guid nor a classification the entity lacks is reported: this always
        // answers 204, where Atlas answers either case with an error.
        if (entity != null) {
            ((List<Map<String, Object>>) entity.get("classifications")).removeIf(c -> name.equals(c.get("typeName")));
        }
        return ResponseEntity.noContent().build();
    }

    // ---- search

    @GetMapping("/v2/search/dsl")
    public synchronized ResponseEntity<Object> dsl(@RequestParam("query") String query,
                                                   @RequestParam(name = "limit", required = false) Integer limit,
                                                   @RequestParam(name = "offset", required = false) Integer offset) {
        try {
            return ResponseEntity.ok(new AtlasDsl(this, query).run(limit, offset));
        } catch (IllegalArgumentException ex) {
            return error(HttpStatus.BAD_REQUEST, "ATLAS-400-00-01A", "invalid DSL query: " + ex.getMessage());
        }
    }

    /**
     * Entities of which an attribute value or classification contains the text ("*" for all).
     */
    @GetMapping("/v2/search/fulltext")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> fullText(@RequestParam("query") String query,
                                                     @RequestParam(name = "limit", defaultValue = "100") int limit,
                                                     @RequestParam(name = "offset", defaultValue = "0") int offset) {
        String text = query.replace("*", "").toLowerCase();
        List<Map<String, Object>> hits = entities.values().stream().filter(e -> "ACTIVE".equals(e.get("status")))
                .filter(e -> text.isEmpty() || ((Map<String, Object>) e.get("attributes")).values().stream()
                        .anyMatch(v -> v != null && v.toString().toLowerCase().contains(text))
                        || classificationNames(e).stream().anyMatch(c -> c.toLowerCase().contains(text)))
                .skip(offset).limit(limit)
                .map(e -> {
                    Map<String, Object> hit = new LinkedHashMap<>();
                    hit.put("entity", header(e));
                    // Every hit gets the same score and hits keep the order in which entities were
                    // stored; Atlas orders them by its index's relevance score.
                    hit.put("score", 1.0);
                    return hit;
                }).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queryType", "FULL_TEXT");
        result.put("queryText", query);
        result.put("fullTextResult", hits);
        return result;
    }

    /**
     * Entities of a type (with a classification, when given) whose attributes contain the text.
     */
    @PostMapping("/v2/search/basic")
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> basic(@RequestBody Map<String, Object> parameters) {
        String typeName = (String) parameters.get("typeName");
        String classification = (String) parameters.get("classification");
        String text = parameters.get("query") == null ? "" : parameters.get("query").toString().replace("*", "").toLowerCase();
        boolean excludeDeleted = Boolean.TRUE.equals(parameters.get("excludeDeletedEntities"));
        int offset = parameters.get("offset") == null ? 0 : ((Number) parameters.get("offset")).intValue();
        int limit = parameters.get("limit") == null ? 100 : ((Number) parameters.get("limit")).intValue();
        List<Map<String, Object>> found = entities.values().stream()
                .filter(e -> typeName == null || typeName.equals(e.get("typeName")))
                .filter(e -> !excludeDeleted || "ACTIVE".equals(e.get("status")))
                .filter(e -> classification == null || classificationNames(e).contains(classification))
                .filter(e -> text.isEmpty() || ((Map<String, Object>) e.get("attributes")).values().stream()
                        .anyMatch(v -> v != null && v.toString().toLowerCase().contains(text)))
                .skip(offset).limit(limit).map(this::header).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queryType", "BASIC");
        result.put("entities", found);
        // This counts only the page left after offset and limit; Atlas's approximateCount
        // estimates all matches.
        result.put("approximateCount", found.size());
        return result;
    }

    static ResponseEntity<Object> error(HttpStatus status, String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", code);
        body.put("errorMessage", message);
        return ResponseEntity.status(status).body(body);
    }
}
