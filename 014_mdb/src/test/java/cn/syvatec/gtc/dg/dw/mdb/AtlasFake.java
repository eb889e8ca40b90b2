/*
 * Answers every AtlasClientV2 call through one Mockito default answer that dispatches on the
 * method name. The entity map keyed by guid is the only state: createEntity and updateEntity write
 * it, and the lookups and both searches read it. Each stored value is JSON, so every read
 * deserialises a fresh copy, and changes to a returned object reach the store only when written
 * back.
 */
package cn.syvatec.gtc.dg.dw.mdb;

import org.apache.atlas.AtlasClientV2;
import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.atlas.model.instance.AtlasEntityHeader;
import org.apache.atlas.model.instance.EntityMutationResponse;
import org.apache.atlas.model.instance.EntityMutations;
import org.apache.atlas.model.typedef.AtlasTypesDef;
import org.apache.atlas.type.AtlasType;
import org.mockito.Mockito;
import org.mockito.invocation.InvocationOnMock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The Atlas server faked inside the tests: an AtlasClientV2 keeping entities in memory (as JSON, so
 * that relationship attributes come back as maps the way the real client reads them), with DSL
 * searches by type and quoted equality / LIKE conditions (a quote doubled inside '...'), and
 * full-text searches for a value.
 */
class AtlasFake {

    /**
     * Group 1 is the attribute, group 2 the operator, group 3 a single-quoted value with its
     * doubled quotes left in, and group 4 a double-quoted value; for name = 'Tom''s', group 3 is
     * Tom''s.
     */
    private static final Pattern CONDITION = Pattern.compile("(\\w+)\\s*(=|LIKE)\\s*(?:'((?:[^']|'')*)'|\"([^\"]*)\")");

    /**
     * Package-private so tests can look at stored entities, and a ConcurrentHashMap so application
     * threads and the test can use it at once.
     */
    final Map<String, String> entities = new ConcurrentHashMap<>();

    AtlasClientV2 client() {
        // Every method of the mock goes through answer, so a call not listed there returns null.
        return Mockito.mock(AtlasClientV2.class, this::answer);
    }

    private Object answer(InvocationOnMock call) {
        Object[] args = call.getArguments();
        switch (call.getMethod().getName()) {
            case "getAdminStatus":
                return "ACTIVE";
            case "createAtlasTypeDefs":
                // The definitions are echoed back as if all were created, and getAllTypeDefs
                // reports none, so callers see every type as missing and every creation as
                // successful.
                return args[0];
            case "getAllTypeDefs":
                return new AtlasTypesDef();
            case "createRelationship":
                return args[0];
            case "createEntity":
                return create((AtlasEntity.AtlasEntityWithExtInfo) args[0]);
            case "updateEntity":
                AtlasEntity entity = ((AtlasEntity.AtlasEntityWithExtInfo) args[0]).getEntity();
                // An update stores the entity exactly as given; unlike create, it assigns no guid
                // or status and reports no mutated entities.
                entities.put(entity.getGuid(), AtlasType.toJson(entity));
                return new EntityMutationResponse();
            case "getEntityByGuid":
                // An unknown guid gives null, and a known one comes back with its stored related
                // entities attached.
                return entities.containsKey(args[0]) ? withReferred(new AtlasEntity.AtlasEntityWithExtInfo(get((String) args[0]))) : null;
            case "getEntitiesByGuids":
                AtlasEntity.AtlasEntitiesWithExtInfo found = new AtlasEntity.AtlasEntitiesWithExtInfo();
                found.setEntities(new ArrayList<>());
                ((List<String>) args[0]).forEach(guid -> found.addEntity(get(guid)));
                return found;
            case "dslSearch":
                return search((String) args[0], Integer.MAX_VALUE, 0);
            case "dslSearchWithParams":
                return search((String) args[0], (Integer) args[1], (Integer) args[2]);
            case "fullTextSearch":
                return fullText((String) args[0], Integer.MAX_VALUE, 0);
            case "fullTextSearchWithParams":
                return fullText((String) args[0], (Integer) args[1], (Integer) args[2]);
            default:
                return null;
        }
    }

    private AtlasEntity get(String guid) {
        return AtlasType.fromJson(entities.get(guid), AtlasEntity.class);
    }

    private EntityMutationResponse create(AtlasEntity.AtlasEntityWithExtInfo extInfo) {
        // The whole request is serialised first so each guid can be replaced in one text pass,
        // rewriting the entity's own guid and every reference to it alike; a guid "-5" becomes the
        // same new UUID wherever it appears in quotes.
        String json = AtlasType.toJson(extInfo);
        List<AtlasEntity> all = new ArrayList<>(extInfo.getReferredEntities() == null ? new ArrayList<>() : extInfo.getReferredEntities().values());
        all.add(0, extInfo.getEntity());
        for (AtlasEntity entity : all) {
            json = json.replace("\"" + entity.getGuid() + "\"", "\"" + UUID.randomUUID() + "\"");
        }
        AtlasEntity.AtlasEntityWithExtInfo created = AtlasType.fromJson(json, AtlasEntity.AtlasEntityWithExtInfo.class);
        List<AtlasEntity> stored = new ArrayList<>(created.getReferredEntities() == null ? new ArrayList<>() : created.getReferredEntities().values());
        // The main entity goes first, so it heads the created list in the response.
        stored.add(0, created.getEntity());
        EntityMutationResponse response = new EntityMutationResponse();
        for (AtlasEntity entity : stored) {
            if (entity.getAttributes() != null) {
                entity.getAttributes().values().removeIf(java.util.Objects::isNull);
            }
            // Entities are marked ACTIVE because search returns only ACTIVE ones, and their
            // relationship references get entityStatus ACTIVE to match.
            entity.setStatus(AtlasEntity.Status.ACTIVE);
            if (entity.getRelationshipAttributes() != null) {
                entity.getRelationshipAttributes().values().forEach(value -> related(value).forEach(ref -> ref.put("entityStatus", "ACTIVE")));
            }
            entities.put(entity.getGuid(), AtlasType.toJson(entity));
            response.addEntity(EntityMutations.EntityOperation.CREATE, new AtlasEntityHeader(entity));
        }
        return response;
    }

    private static List<Map<String, Object>> related(Object value) {
        // A relationship value may be one object id or a list of them; after the JSON round trip
        // these are maps, and only maps with a guid count.
        Collection<?> values = value instanceof Collection ? (Collection<?>) value : java.util.Collections.singletonList(value);
        return values.stream().filter(v -> v instanceof Map && ((Map) v).containsKey("guid")).map(v -> (Map<String, Object>) v).collect(Collectors.toList());
    }

    private AtlasEntity.AtlasEntityWithExtInfo withReferred(AtlasEntity.AtlasEntityWithExtInfo extInfo) {
        if (extInfo.getEntity().getRelationshipAttributes() != null) {
            extInfo.getEntity().getRelationshipAttributes().values().forEach(value -> related(value).forEach(ref -> {
                String guid = (String) ref.get("guid");
                // References to guids not stored here are left out rather than failing.
                if (entities.containsKey(guid)) {
                    extInfo.addReferredEntity(get(guid));
                }
            }));
        }
        return extInfo;
    }

    private AtlasSearchResult fullText(String text, int limit, int offset) {
        AtlasSearchResult result = new AtlasSearchResult();
        // Matching is a substring test on the raw JSON, so text that appears in a field name or a
        // guid also hits. Each hit scores 1.0, and paging follows the map's iteration order, not
        // insertion order.
        result.setFullTextResult(entities.values().stream().filter(json -> json.contains(text)).skip(offset).limit(limit)
                .map(json -> new AtlasSearchResult.AtlasFullTextResult(new AtlasEntityHeader(AtlasType.fromJson(json, AtlasEntity.class)), 1.0))
                .collect(Collectors.toList()));
        return result;
    }

    private AtlasSearchResult search(String dsl, int limit, int offset) {
        // The type is the first word, after an optional from; find must succeed before group(1) is
        // read, so a DSL with no leading word fails with an IllegalStateException.
        Matcher type = Pattern.compile("^\\s*(?:from\\s+)?(\\w+)").matcher(dsl);
        type.find();
        Matcher conditions = CONDITION.matcher(dsl);
        List<String[]> filters = new ArrayList<>();
        while (conditions.find()) {
            // Conditions on names beginning with __ are skipped, leaving status to the ACTIVE test
            // below.
            if (!conditions.group(1).startsWith("__")) {
                filters.add(new String[]{conditions.group(1), conditions.group(2), conditions.group(3) != null ? conditions.group(3).replace("''", "'") : conditions.group(4)});
            }
        }
        AtlasSearchResult result = new AtlasSearchResult();
        // Keeps entities of the parsed type that are ACTIVE and meet every kept condition,
        // whatever and/or joins them, so from s_table where name = 'a' or name = 'b' matches
        // nothing.
        result.setEntities(entities.keySet().stream().map(this::get)
                .filter(e -> e.getTypeName().equals(type.group(1)) && e.getStatus() == AtlasEntity.Status.ACTIVE)
                .filter(e -> filters.stream().allMatch(f -> {
                    // A missing attribute reads as the text null.
                    String value = String.valueOf(e.getAttribute(f[0]));
                    // LIKE becomes a substring test with * removed, so name LIKE '*well*' keeps
                    // any name containing well.
                    return "=".equals(f[1]) ? value.equals(f[2]) : value.contains(f[2].replace("*", ""));
                }))
                .skip(offset).limit(limit).map(AtlasEntityHeader::new).collect(Collectors.toList()));
        return result;
    }
}
