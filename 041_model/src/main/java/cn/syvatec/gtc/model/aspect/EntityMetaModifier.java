/*
 * Before any method of EntityMetaService runs, this aspect gathers every EntityMeta passed to it,
 * directly or inside a collection or map, and runs an ordered chain of consumers over them. The
 * first consumer validates and normalises each model's fields. It clears field ids and embedding
 * data, makes sure there is exactly one id field and removes attributes that do not fit each
 * field's type. If anything is wrong, it throws MetaException with all the collected messages. The
 * remaining consumers then add the standard proId, createTime, modifyTime and enabled fields when
 * a model lacks them, while touch, outside the advice, stamps the time fields on an entity object.
 */
package cn.syvatec.gtc.model.aspect;

import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.helpers.EntityHelper;
import cn.syvatec.gtc.model.domain.helpers.ForeignRefAnn;
import cn.syvatec.gtc.model.exception.MetaException;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.FetchType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 <p>
 添加模型标准字段

 </p>
 */
@Component
@Aspect
public class EntityMetaModifier {
    private static final Logger log = LoggerFactory.getLogger(EntityMetaModifier.class);

    /**
     * Applied in list order; the validator comes first, so its MetaException stops the call before
     * any standard field is added, and the fields the enrichers add are not passed through its
     * checks in the same call.
     */
    private final List<Consumer<EntityMeta>> validators;

    public EntityMetaModifier() {
        // Shared by the createTime and modifyTime enrichers; each enricher copies it into its own
        // map, so putting the name key there never touches this immutable map.
        Map<String, Object> timeFieldAttributes = (ImmutableMap.<String, Object>builder())
            .put("type", "timestamp").put("temporalType", "TIMESTAMP").put("dateTimeFormat", "yyyy-MM-dd HH:mm:ss")
            .build();
        this.validators = ImmutableList.<Consumer<EntityMeta>>builder()
            .add(new EntityMetaValidator())
            .add(new EntityMetaEnricher(
                "proId", ImmutableMap.<String, Object>builder()
                .put("type", "string").put("length", 36)
                .build()))
            .add(new EntityMetaEnricher("createTime", timeFieldAttributes))
            .add(new EntityMetaEnricher("modifyTime", timeFieldAttributes))
            .add(new EntityMetaEnricher("enabled", ImmutableMap.<String, Object>builder()
                .put("type", "bool").build()))
            .build();
    }

    /**
     * 为JoinPoint下的所有模型添加标准字段
     *
     * @param joinPoint JoinPoint
     */
    @Before("execution(* cn.syvatec.gtc.model.service.EntityMetaService.*(..))")
    public void addProIdField(JoinPoint joinPoint) {
        // joinPointToEntityMetas is evaluated once, when the method reference is built, so the
        // same list is reused and each consumer runs over all models before the next one starts;
        // an exception thrown here keeps the advised service method from being invoked.
        this.validators.forEach(
            joinPointToEntityMetas(joinPoint)::forEach);
    }

    /**
     * Collects a bare EntityMeta argument, or the whole content of a non-empty collection, or the
     * values of a non-empty map whose first element is an EntityMeta; only that first element is
     * checked, and null or other arguments are skipped. Example: (meta, [m1, m2], "x") yields
     * [meta, m1, m2].
     */
    private List<EntityMeta> joinPointToEntityMetas(JoinPoint joinPoint) {
        List<EntityMeta> entityMetas = new LinkedList<>();

        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof EntityMeta) {
                entityMetas.add((EntityMeta) arg);
            } else if (arg instanceof Collection) {
                Collection argAsCollection = (Collection) arg;
                if (!argAsCollection.isEmpty() && argAsCollection.iterator().next() instanceof EntityMeta) {
                    entityMetas.addAll(argAsCollection);
                }
            } else if (arg instanceof Map) {
                Map argAsMap = (Map) arg;
                if (!argAsMap.isEmpty() && argAsMap.values().iterator().next() instanceof EntityMeta) {
                    entityMetas.addAll(argAsMap.values());
                }
            }
        }

        return entityMetas;
    }

    /**
     * Stamps modifyTime with the current time and, only when createTime is still null, gives it
     * the same Date instance, so a new entity gets equal creation and modification times.
     * Reflection failures are logged and not rethrown, so the entity may be left partly stamped.
     */
    public void touch(Object entity) {
        try {
            Date date = new Date();
            EntityHelper.writeFieldOf(entity, "modifyTime", date);
            if (null == EntityHelper.readFieldOf(entity, "createTime")) {
                EntityHelper.writeFieldOf(entity, "createTime", date);
            }
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            log.error(ex.getMessage());
        }
    }

    /**
     * 校验实体模型元数据
     */
    @AllArgsConstructor
    @NoArgsConstructor
    static class EntityMetaValidator implements Consumer<EntityMeta> {
        /**
         * Both flags default to true; the no-argument constructor used in the chain keeps both
         * steps on, while the all-arguments constructor can turn either off.
         */
        @Getter
        boolean cannotEmbedded = true;

        @Getter
        boolean canStandardiseIfAsId = true;

        /**
         * 校验实体模型元数据
         *
         * @param entityMeta 实体模型元数据
         */
        @Override
        public void accept(EntityMeta entityMeta) {
            // Built from the live fields collection, so every clearing and any added id field
            // change the model itself; its constructor has already recorded duplicate-name errors.
            FieldsValidator fieldsValidator = new FieldsValidator(entityMeta.getFields());
            fieldsValidator.clearId();
            if (this.cannotEmbedded) {
                clearEmbedded(entityMeta);
                fieldsValidator.clearEmbedded();
            }
            // Runs before standardiseByType, so an id field it creates or types as string passes
            // the type check instead of being reported as untyped.
            if (this.canStandardiseIfAsId) {
                fieldsValidator.standardiseIfAsId();
            }
            fieldsValidator.standardiseByType();

            // Messages from all steps are collected first, so one exception reports every problem;
            // they are joined with no separator.
            List<String> errorMessages = fieldsValidator.getErrorMessages();
            if (!errorMessages.isEmpty()) {
                throw new MetaException(
                    errorMessages.stream().reduce(String::concat).orElse(""));
            }
        }

        /**
         * Pairs with clearing each field's embedded data, so neither the model nor its fields keep
         * embedding settings.
         */
        private void clearEmbedded(EntityMeta entityMeta) {
            entityMeta.setEmbeddable(null);
        }
    }

    /**
     * Holds one model's fields plus the growing error list; every check adds messages instead of
     * throwing, and the checks change the shared field objects and collection.
     */
    @AllArgsConstructor
    static class FieldsValidator {
        private static final String ID_FIELD_NAME = "id";
        private static final Set<String> primaryTypes;
        private static final Set<String> numberTypes;
        private static final Set<String> floatTypes = (ImmutableSet.<String>builder())
            .add("float").add("double").add("number").add("decimal").add("big_decimal").build();
        private static final Set<String> integerTypes = (ImmutableSet.<String>builder())
            .add("int").add("integer").add("long").add("short").add("big_integer").add("big_int").build();
        private static final Set<String> booleanTypes;
        private static final Set<String> textTypes;
        private static final Set<String> dateTimeTypes;
        private static final Set<String> foreignReferenceTypes;
        private static final Set<String> cascadeTypes;
        private static final Set<String> fetchTypes;

        static {
            // primaryTypes is the union of the number, boolean, text and date-time sets; any type
            // outside it is handled as a reference type by standardiseFieldByReferenceType.
            numberTypes = (ImmutableSet.<String>builder()).addAll(floatTypes).addAll(integerTypes).build();
            booleanTypes = (ImmutableSet.<String>builder()).add("bool").add("boolean").build();
            dateTimeTypes = (ImmutableSet.<String>builder()).add("date").add("time").add("timestamp").build();
            textTypes = (ImmutableSet.<String>builder()).add("byte").add("str").add("string").add("char")
                .add("character").build();
            primaryTypes = (ImmutableSet.<String>builder())
                .addAll(numberTypes).addAll(booleanTypes).addAll(textTypes).addAll(dateTimeTypes).build();
            // Allowed reference, cascade and fetch names are the public field names of these
            // classes, which for the JPA enums are the constant names such as LAZY and EAGER;
            // these values are matched case-sensitively, unlike field types.
            foreignReferenceTypes = Arrays.stream(ForeignRefAnn.class.getFields())
                .map(Field::getName).collect(Collectors.toSet());
            cascadeTypes = Arrays.stream(CascadeType.class.getFields())
                .map(Field::getName).collect(Collectors.toSet());
            fetchTypes = Arrays.stream(FetchType.class.getFields())
                .map(Field::getName).collect(Collectors.toSet());
        }

        @Getter
        private final Collection<EntityFieldMeta> entityFieldMetas;

        @Getter
        private final List<String> errorMessages;

        @Getter
        private final Set<String> fieldNames;

        /**
         * Each repeated name adds one error and keeps the first, so three fields named code give
         * two messages and fieldNames holds distinct names only.
         */
        FieldsValidator(Collection<EntityFieldMeta> entityFieldMetas) {
            this.entityFieldMetas = entityFieldMetas;
            this.errorMessages = new LinkedList<>();
            this.fieldNames = new HashSet<>();

            for (EntityFieldMeta entityFieldMeta : entityFieldMetas) {
                String fieldName = entityFieldMeta.getName();
                if (this.fieldNames.contains(fieldName)) {
                    this.errorMessages.add(
                        String.format("同一模型的字段名称不得重复，存在多个【%s】字段", fieldName));
                } else {
                    this.fieldNames.add(fieldName);
                }
            }
        }

        void clearId() {
            this.entityFieldMetas.forEach(entityFieldMeta -> {
                // 清空id(必须为null)
                if (entityFieldMeta.getId() != null) {
                    entityFieldMeta.setId(null);
                }
            });
        }

        void clearEmbedded() {
            this.entityFieldMetas.forEach(entityFieldMeta -> {
                // 清空非嵌入字段数据(必须为null或false)
                entityFieldMeta.setEmbedded(null);
                entityFieldMeta.setEmbeddedTable(null);
            });
        }

        /**
         * Ensures exactly one field is marked asId; with none, a new field is appended, which
         * needs a field collection that accepts add.
         */
        void standardiseIfAsId() {
            List<EntityFieldMeta> idFields = this.entityFieldMetas.stream().filter(entityFieldMeta ->
                (Boolean.TRUE).equals(entityFieldMeta.getAsId())
            ).collect(Collectors.toList());
            EntityFieldMeta idField = null;

            // 如果不存在ID字段，则添加id字段
            if (idFields.isEmpty()) {
                idField = new EntityFieldMeta();
                idField.setAsId(true);
                if (this.fieldNames.contains(ID_FIELD_NAME)) {
                    int i = 1;
                    String idFieldNamePrefix = String.format("%s_%%d", ID_FIELD_NAME);
                    // The pattern is id_%d, so the loop tries id_1, id_2 and so on; existing names
                    // id and id_1 give id_2.
                    while (this.fieldNames.contains(String.format(idFieldNamePrefix, i))) {
                        i++;
                    }
                    idField.setName(String.format(idFieldNamePrefix, i));
                } else {
                    idField.setName(ID_FIELD_NAME);
                }
                this.entityFieldMetas.add(idField);
                this.fieldNames.add(idField.getName());
                idFields.add(idField);
            }


            // 设置ID字段属性
            if (idFields.size() != 1) {
                this.errorMessages.add(String.format("作为ID的字段必需唯一，不符合的字段有【%s】。",
                    idFields.stream().map(EntityFieldMeta::getName).reduce((left, right) -> String.format("%s、%s", left, right)).orElse("")));
                return;
            }

            idField = idFields.get(0);
            // An id field that already has a type is left as given; an untyped one, including a
            // field created above, becomes a uuid-generated string with no default value.
            if (idField.getType() != null) {
                return;
            }

            idField.setType("string");
            idField.setValueGenerator("uuid");
            idField.setValueGeneratorStrategy("uuid");
            idField.setDefaultValue(null);
        }

        /**
         * Each field goes through the number, text, date-time and reference rules. Each rule
         * clears attributes that do not apply to the field's type. A field without a type is
         * reported and goes through none of them.
         */
        void standardiseByType() {
            // Each rule lower-cases the type itself, so matching ignores case: String and STRING
            // both count as text.
            this.entityFieldMetas.forEach(entityFieldMeta -> {
                if (entityFieldMeta.getType() == null) {
                    this.errorMessages.add(String.format("字段必需设置类型，字段【%s】不符合。", entityFieldMeta.getName()));
                    return;
                }
                standardiseFieldByNumberType(entityFieldMeta);
                standardiseFieldByTextType(entityFieldMeta);
                standardiseFieldByDateTimeType(entityFieldMeta);
                standardiseFieldByReferenceType(entityFieldMeta);
            });
        }

        private void standardiseFieldByNumberType(EntityFieldMeta entityFieldMeta) {
            // Floating types keep precision and scale, and a set scale must be positive; integer
            // types keep scale but drop precision; all other types drop both. E.g. type INT with
            // precision 10 ends with precision null.
            String fieldType = entityFieldMeta.getType().toLowerCase();
            if (floatTypes.contains(fieldType)) {
                Integer fieldScale = entityFieldMeta.getScale();
                if (fieldScale != null && fieldScale <= 0) {
                    this.errorMessages.add(
                        String.format("数字型字段尺度必需大于0，字段【%S】不符合。", entityFieldMeta.getName()));
                }
            } else if (integerTypes.contains(fieldType)) {
                entityFieldMeta.setPrecision(null);
            } else {
                entityFieldMeta.setPrecision(null);
                entityFieldMeta.setScale(null);
            }
        }

        private void standardiseFieldByTextType(EntityFieldMeta entityFieldMeta) {
            // Only text types keep length, and a set length must be positive; byte counts as text
            // here.
            if (textTypes.contains(entityFieldMeta.getType().toLowerCase())) {
                Integer fieldLength = entityFieldMeta.getLength();
                if (fieldLength != null && fieldLength <= 0) {
                    this.errorMessages.add(String.format("文本型字段长度必需大于0，字段【%S】不符合。", entityFieldMeta.getName()));
                }
            } else {
                entityFieldMeta.setLength(null);
            }
        }

        private void standardiseFieldByDateTimeType(EntityFieldMeta entityFieldMeta) {
            String fieldType = entityFieldMeta.getType().toLowerCase();
            // Date and time types get a matching temporalType, e.g. timestamp gives TIMESTAMP, and
            // keep dateTimeFormat unchecked; other types lose both.
            if (dateTimeTypes.contains(fieldType)) {
                entityFieldMeta.setTemporalType(fieldType.toUpperCase());
            } else {
                entityFieldMeta.setTemporalType(null);
                entityFieldMeta.setDateTimeFormat(null);
            }
        }

        private void standardiseFieldByReferenceType(EntityFieldMeta entityFieldMeta) {
            // Primary types cannot reference another model, so all reference settings are wiped.
            if (primaryTypes.contains(entityFieldMeta.getType().toLowerCase())) {
                entityFieldMeta.setForeignReference(null);
                entityFieldMeta.setCascadeType(null);
                entityFieldMeta.setFetchType(null);
                entityFieldMeta.setReferenceTable(null);
            } else {
                standardizeNonPrimaryTypeFiled(entityFieldMeta);
            }
        }

        /**
         * A non-primary type needs a foreignReference naming one of the allowed references; only
         * then are cascade types and fetch type checked, each optional. Several bad cascade
         * entries give one message because the loop stops at the first. Allowed names are joined
         * with 、 in set iteration order, which is unspecified.
         */
        private void standardizeNonPrimaryTypeFiled(EntityFieldMeta entityFieldMeta) {
            String fieldName = entityFieldMeta.getName();
            String fieldForeignReference = entityFieldMeta.getForeignReference();
            if (fieldForeignReference == null) {
                this.errorMessages.add(
                    String.format("非基本类型字段必需设置关联类型，字段【%s】不符合。", fieldName));
            } else if (!foreignReferenceTypes.contains(fieldForeignReference)) {
                this.errorMessages.add(String.format("关联类型必须是%s中的一种，字段【%s】不符合。",
                    foreignReferenceTypes.stream().reduce((left, right) -> String.format("%s、%s", left, right)).orElse(""), fieldName));
            } else {
                Collection<String> cascadeTypeColl = entityFieldMeta.getCascadeType();
                if (cascadeTypeColl != null) {
                    for (String cascadeType : cascadeTypeColl) {
                        if (!cascadeTypes.contains(cascadeType)) {
                            this.errorMessages.add(String.format("级联类型必须是%s中的一种，字段【%s】不符合。",
                                cascadeTypes.stream().reduce((left, right) -> String.format("%s、%s", left, right)).orElse(""), fieldName));
                            break;
                        }
                    }
                }

                String fetchType = entityFieldMeta.getFetchType();
                if (fetchType != null && !fetchTypes.contains(fetchType)) {
                    this.errorMessages
                        .add(String.format("数据获取类型必须是%s中的一种，字段【%s】不符合。",
                            fetchTypes.stream().reduce((left, right) -> String.format("%s、%s", left, right)).orElse(""), fieldName));
                }
            }
        }
    }

    /**
     * 字段标准化/添加标准字段
     */
    static class EntityMetaEnricher implements Consumer<EntityMeta> {
        private static final Logger log = LoggerFactory.getLogger(EntityMetaEnricher.class);
        private final Map<String, Object> args;

        private final String fieldName;

        /**
         * The args are copied so the shared map stays untouched; name is added unless the given
         * map has a key equal to fieldName, which none of the four chain enrichers has, so proId's
         * map becomes type, length and name.
         */
        EntityMetaEnricher(String fieldName, Map<String, Object> args) {
            this.fieldName = fieldName;
            this.args = new HashMap<>(args);
            if (!args.containsKey(fieldName)) {
                this.args.put("name", fieldName);
            }
        }

        /**
         * Adds the field only when no field already has that name; an existing field of that name
         * is kept as is, even with different attributes. Entries are written in HashMap order, and
         * if any write fails the error is logged and the partly filled field is dropped.
         */
        @Override
        public void accept(EntityMeta entityMeta) {
            Collection<EntityFieldMeta> entityFieldMetas =
                entityMeta.getFields();
            if (entityFieldMetas.stream().noneMatch(
                field -> this.fieldName.equals(field.getName()))) {
                EntityFieldMeta fieldMeta = new EntityFieldMeta();
                try {
                    for (Map.Entry<String, Object> entry : this.args.entrySet()) {
                        EntityHelper.writeFieldOf(fieldMeta, entry.getKey(), entry.getValue());
                    }
                    entityFieldMetas.add(fieldMeta);
                } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
                    log.error(ex.getMessage());
                }
            }
        }
    }
}
