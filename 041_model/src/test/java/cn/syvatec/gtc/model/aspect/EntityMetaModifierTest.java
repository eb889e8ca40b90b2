/*
 * Calls the validator and enricher of EntityMetaModifier directly on EntityMeta objects built by
 * hand. Also checks how HttpUtils turns old-style request parameters into a name-to-direction map
 * and then into a Pageable. No Spring context is started.
 */
package cn.syvatec.gtc.model.aspect;

import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.exception.MetaException;
import cn.syvatec.gtc.utils.HttpUtils;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules a model definition passes before it is stored, and the paging parameters of the old
 * handlers.
 */
public class EntityMetaModifierTest {

    /**
     * Only name and type are set; every other property keeps EntityFieldMeta's defaults.
     */
    private static EntityFieldMeta field(String name, String type) {
        EntityFieldMeta field = new EntityFieldMeta();
        field.setName(name);
        field.setType(type);
        return field;
    }

    @Test
    public void aDefinitionWithoutAnIdFieldGetsAUuidIdUnderAFreeName() {
        EntityMeta meta = new EntityMeta();
        // A plain field already named id, not marked as the id, makes the added key take the next
        // free name, id_1.
        meta.getFields().add(field("id", "string"));
        meta.getFields().add(field("length", "integer"));
        meta.getFields().get(1).setPrecision(5);
        new EntityMetaModifier.EntityMetaValidator().accept(meta);

        // The added key is found by asId being TRUE, not by its position or its name.
        EntityFieldMeta id = meta.getFields().stream().filter(f -> Boolean.TRUE.equals(f.getAsId())).findFirst().get();
        assertEquals("id_1", id.getName());
        assertEquals("uuid", id.getValueGenerator());
        // an integer keeps no precision
        assertNull(meta.getFields().get(1).getPrecision());
    }

    @Test
    public void theStandardFieldsAreAddedOnce() {
        EntityMeta meta = new EntityMeta();
        meta.getFields().add(field("createTime", "date"));
        // createTime is already present, so no second one is added. proId is missing, so it is
        // appended with the settings from its map.
        new EntityMetaModifier.EntityMetaEnricher("createTime", ImmutableMap.of("type", "timestamp")).accept(meta);
        new EntityMetaModifier.EntityMetaEnricher("proId", ImmutableMap.of("type", "string", "length", 36)).accept(meta);
        assertEquals("createTime,proId", meta.getFields().stream().map(EntityFieldMeta::getName).collect(Collectors.joining(",")));
        // Index 1 is the appended proId, which takes its length of 36 from the map.
        assertEquals(Integer.valueOf(36), meta.getFields().get(1).getLength());
    }

    @Test
    public void repeatedNamesAndBadReferencesAreRejectedTogether() {
        EntityMeta meta = new EntityMeta();
        meta.getFields().add(field("name", "string"));
        meta.getFields().add(field("name", "string"));
        // The type Person is what the validator rejects for owner.
        meta.getFields().add(field("owner", "Person"));
        try {
            new EntityMetaModifier.EntityMetaValidator().accept(meta);
            fail();
        } catch (MetaException ex) {
            // Both problems appear in one MetaException message, so the validator collects every
            // error before it throws.
            assertTrue(ex.getMessage(), ex.getMessage().contains("存在多个【name】字段"));
            assertTrue(ex.getMessage(), ex.getMessage().contains("字段【owner】不符合"));
        }
    }

    @Test
    public void oldPagingIsOneBasedAndOrdersByTheOrderByParameters() {
        // Only keys with the orderBy- prefix become entries, keyed by the rest of the name with
        // "true" or "false" as a Boolean; page is ignored.
        Map<String, Boolean> orderBy = HttpUtils.toOrderByMap(ImmutableMap.of("orderBy-name", "true", "orderBy-size", "false", "page", "2"));
        assertEquals(ImmutableMap.of("name", true, "size", false), orderBy);
        Pageable pageable = HttpUtils.toPageable(2, 20, orderBy);
        // Page 2 of size 20 skips one page: offset (2 - 1) × 20 = 20.
        assertEquals(20, pageable.getOffset());
        // false under orderBy-size gives a descending sort on size.
        assertEquals(Sort.Direction.DESC, pageable.getSort().getOrderFor("size").getDirection());
        // page or size not above 0 reads everything
        assertEquals(Integer.MAX_VALUE, HttpUtils.toPageable(-1, 20, orderBy).getPageSize());
    }
}
