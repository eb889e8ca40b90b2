/*
 * Exposes create, read, update, delete and paged listing for runtime-generated entity classes,
 * plus paged HQL, JPQL or native SQL queries. Each public method first calls lockOrm, which
 * bootstraps the entity metadata if needed and then takes the shared ORM read lock; it releases
 * that lock in its own finally block. The entity name is resolved to its database connection, the
 * session factory for that connection and the generated class loaded by that connection's entity
 * builder. JSON payloads go through the injected ObjectMapper, and every failure is rethrown as
 * EntityCrudException after logging and, where a transaction is passed, a rollback. Partial
 * updates merge nested entities and entity collections recursively, matching them by id.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.aspect.EntityMetaModifier;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.entity.QueryMeta;
import cn.syvatec.gtc.model.domain.helpers.EntityHelper;
import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.exception.MetaException;
import cn.syvatec.gtc.utils.HttpUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.hibernate5.Hibernate5Module;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import javax.persistence.Id;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;

import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.repository.support.PageableExecutionUtils;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

/**
 * @description 实体领域模型 & 关系型数据库之间的 CRUD 服务实现
 */
@Service
public class EntityCrudServiceQueryServiceSelfImpl implements EntityCrudService, QueryService {
    private static final Logger log = LoggerFactory.getLogger(
            EntityCrudServiceQueryServiceSelfImpl.class);

    private final EntityMetaService entityMetaService;
    QueryMetaService queryMetaService;
    /**
     * Read side of the lock that ConcurrencyService hands out; every CRUD and query method holds
     * it for the whole database call.
     */
    private final Lock ormReadLock;
    private final ObjectMapper objectMapper;
    private final EntityMetaModifier entityMetaModifier;

    @Autowired
    public EntityCrudServiceQueryServiceSelfImpl(EntityMetaService entityMetaService,
                                   QueryMetaService queryMetaService,
                                   ConcurrencyService concurrencyService,
                                   ObjectMapper objectMapper,
                                   EntityMetaModifier entityMetaModifier) {
        // Registers the module on the injected mapper itself, so every other holder of the same
        // instance also gets Hibernate-aware serialization, such as handling of lazy proxies.
        objectMapper.registerModule(new Hibernate5Module());
        this.objectMapper = objectMapper;
        this.entityMetaService = entityMetaService;
        this.queryMetaService = queryMetaService;
        this.entityMetaModifier = entityMetaModifier;
        this.ormReadLock = concurrencyService.getOrmReadLock();
    }

    /**
     * Spring Retry re-invokes the whole method on an exception, so each attempt takes and releases
     * the read lock and opens its own session and transaction.
     */
    @Override
    @Retryable
    public Serializable insert(String entityName, String entityJSON) {
        // Called before the try so that a failed bootstrap, which never acquires the lock, never
        // reaches the unlock in finally.
        lockOrm();
        // The session comes from the factory of the entity's own database connection and is closed
        // by try-with-resources before the lock is released.
        try (Session session = getSessionByEntityName(entityName)) {
            Transaction transaction = session.beginTransaction();

            try {
                Class<?> entityClass = findEntityClass(entityName);
                Object entity = objectMapper.readValue(entityJSON, entityClass);
                EntityHelper.clearEmptyIdOf(entity);

                entityMetaModifier.touch(entity);
                // Returns the identifier that Hibernate assigned or read from the entity, and that
                // identifier is the method's result.
                Serializable entityId = session.save(entity);
                transaction.commit();

                return entityId;
            } catch (Exception ex) {
                // Passing the transaction makes toCrudEntityException roll it back before the
                // wrapped exception is thrown.
                throw toCrudEntityException(ex, entityName + "实例创建失败", transaction);
            }
        } finally {
            ormReadLock.unlock();
        }
    }

    @Override
    @Retryable
    public <T extends Serializable> Object get(String entityName, T id, String... fieldChain) {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                Class<?> entityClass = findEntityClass(entityName);
                // String ids are converted to the id type declared in the entity's metadata, so
                // "42" can load an entity with a Long key; any other Serializable is passed to
                // session.get unchanged.
                Object entity = id instanceof String ?
                        session.get(entityClass, entityMetaService.getTypedId(entityName, id.toString()))
                        : session.get(entityClass, id);

                // Walks the optional path from the loaded entity; for example, the chain "items",
                // "0", "name" reads the items field, then element 0 of that list, then that
                // element's name. A null at any step stays null for the remaining segments.
                for (String fieldName : fieldChain) {
                    // A numeric segment indexes only into a List; on a Map the same segment is
                    // looked up as the string key, such as "0".
                    if (entity instanceof List && fieldName.matches("^\\d+$")) {
                        Method getter = entity.getClass().getMethod("get", int.class);
                        entity = getter.invoke(entity, Integer.parseInt(fieldName));
                    } else if (entity instanceof Map) {
                        entity = ((Map<?, ?>) entity).get(fieldName);
                    } else if (entity != null) {
                        entity = EntityHelper.readFieldOf(entity, fieldName);
                    }
                }
                return entity;
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, String.format("%s[%s]读取失败", entityName, id));
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * A null project id means no where clause, so every row of the entity is returned.
     */
    @Override
    @Retryable
    public List<Object> list(String entityName) {
        return list(entityName, (String) null);
    }

    @Override
    @Retryable
    public List<Object> list(String entityName, String proId) {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                CriteriaBuilder cb = session.getCriteriaBuilder();
                CriteriaQuery<Object> cq = cb.createQuery();
                Root<?> root = cq.from(getEntityType(entityName, session));
                cq.select(root);

                // Filters on an attribute literally named proId, so the entity must map that
                // attribute when a non-empty id is given.
                if (!Strings.isNullOrEmpty(proId)) {
                    cq.where(cb.equal(root.get("proId"), proId));
                }

                return session.createQuery(cq).list();
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, entityName + "读取失败");
        } finally {
            ormReadLock.unlock();
        }
    }

    @Override
    @Retryable
    public Page<Object> list(String entityName, Pageable pageable) {
        return list(entityName, null, pageable);
    }

    /**
     * Runs two queries on one session: the requested page, then a count over the same where
     * clause.
     */
    @Override
    @Retryable
    public Page<Object> list(String entityName, String proId, Pageable pageable) {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                CriteriaBuilder cb = session.getCriteriaBuilder();
                CriteriaQuery<Object> cq = cb.createQuery();
                Root<?> root = cq.from(getEntityType(entityName, session));
                cq.select(root);

                if (!Strings.isNullOrEmpty(proId)) {
                    cq.where(cb.equal(root.get("proId"), proId));
                }

                Sort sort = pageable.getSort();
                if (sort != null) {
                    cq.orderBy(HttpUtils.toOrders(sort, cb, root));
                }

                // The offset is Spring's page number times page size, so page 3 with size 10
                // starts at row 30; it is narrowed to int for Hibernate.
                List<Object> entities = session.createQuery(cq)
                        .setFirstResult((int) pageable.getOffset())
                        .setMaxResults(pageable.getPageSize())
                        .list();

                // Reuses the criteria query with its where clause but replaces the selection with
                // a count, so the total matches the filtered rows.
                cq.select(cb.count(root));
                // Clears the ordering set for the page query, because a count query has no use for
                // an order by.
                cq.orderBy();
                long entityCount = (Long) session.createQuery(cq).getSingleResult();

                return new PageImpl<>(entities, pageable, entityCount);
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, entityName + "读取失败");
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * Replaces the whole stored entity with the JSON body, keeping only its id; fields absent from
     * the JSON take whatever the deserialized object holds for them.
     */
    @Override
    @Retryable
    public <T extends Serializable> void update(String entityName, T id, String jsonString) {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                Transaction transaction = session.beginTransaction();
                Class<?> entityClass = findEntityClass(entityName);
                Object entity = id instanceof String ?
                        session.get(entityClass, entityMetaService.getTypedId(entityName, id.toString()))
                        : session.get(entityClass, id);

                // A missing row raises SQLDataException, which the catch below wraps, so nothing
                // is committed.
                if (entity != null) {
                    Object newEntity = objectMapper.readValue(jsonString, entityClass);
                    // Detaching the loaded instance lets saveOrUpdate attach a new object with the
                    // same id, which Hibernate would otherwise reject as a second instance for one
                    // identifier in the session.
                    session.detach(entity);
                    EntityHelper.clearEmptyIdOf(newEntity);
                    // Whatever id the JSON carried, the new object is given the id of the loaded
                    // row before saving.
                    EntityHelper.writeIdOf(newEntity, EntityHelper.readIdOf(entity));
                    entityMetaModifier.touch(newEntity);
                    session.saveOrUpdate(newEntity);
                } else {
                    throw new SQLDataException();
                }

                transaction.commit();
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, String.format("%s[%s]更新失败", entityName, id));
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * Partial update: only keys present in the JSON body change the loaded entity, and it stays
     * attached to the session.
     */
    @Override
    @Retryable
    public <T extends Serializable> void updateFields(String entityName, T id, String jsonString) {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                Transaction transaction = session.beginTransaction();
                Class<?> entityClass = findEntityClass(entityName);
                Object entity = id instanceof String ?
                        session.get(entityClass, entityMetaService.getTypedId(entityName, id.toString()))
                        : session.get(entityClass, id);

                if (entity != null) {
                    // The raw tree records which keys the client sent, while readValue below gives
                    // their typed values; updateFieldsOf needs both. A body that is not a JSON
                    // object fails the ObjectNode cast and is wrapped as an update failure.
                    JsonNode rootNode = objectMapper.readTree(jsonString);
                    Object newEntity = objectMapper.readValue(jsonString, entityClass);

                    updateFieldsOf(entity, newEntity, (ObjectNode) rootNode);
                    entityMetaModifier.touch(entity);
                    session.update(entity);
                } else {
                    throw new SQLDataException();
                }

                transaction.commit();
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, String.format("%s[%s]更新失败", entityName, id));
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * The entity is loaded first so that session.delete receives a managed instance, which lets
     * Hibernate apply its mapped cascades.
     */
    @Override
    @Retryable
    public <T extends Serializable> void delete(String entityName, T id) throws EntityCrudException {
        lockOrm();
        try {
            try (Session session = getSessionByEntityName(entityName)) {

                Transaction transaction = session.beginTransaction();
                Class<?> entityClass = findEntityClass(entityName);
                Object entity = id instanceof String ?
                        session.get(entityClass, entityMetaService.getTypedId(entityName, id.toString()))
                        : session.get(entityClass, id);
                session.delete(entity);

                transaction.commit();
            }
        } catch (Exception ex) {
            throw toCrudEntityException(ex, String.format("%s[%s]删除失败", entityName, id));
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * Looks up the stored query definition by name and runs its statement, language and connection
     * through listByAnonymousQuery.
     */
    @Override
    @Retryable
    public Page<Object> listByNamedQuery(
            String queryName,
            Map<String, Object> parameters,
            Pageable pageable) {
        QueryMeta queryMeta = queryMetaService.get(queryName);
        String dbConnName = queryMetaService.get(queryName).getDatabaseConnectionName();

        return listByAnonymousQuery(
                queryMeta.getQueryStatement(),
                parameters,
                queryMeta.getQueryLanguage(),
                dbConnName,
                pageable);
    }

    /**
     * Runs a free-form statement against a named connection, with no entity involved, and wraps
     * one page of its rows.
     */
    @Override
    @Retryable
    public Page<Object> listByAnonymousQuery(
            String statement,
            Map<String, Object> parameters,
            String language,
            String databaseConnectionName,
            Pageable pageable) {
        lockOrm();
        try (Session session = getSessionFactoryByDatabaseConnectionName(
                databaseConnectionName).openSession()) {
            Query query;

            // Language names are matched case-sensitively, so "hql" falls to the default branch.
            switch (language) {
                case "HQL":
                case "JPQL":
                    query = session.createQuery(statement);
                    break;
                case "SQL":
                    // Native rows come back as maps from column alias to value instead of object
                    // arrays.
                    query = session.createNativeQuery(statement)
                            .setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                    break;
                default:
                    throw new EntityCrudException(String.format("不支持查询语言“%s”", language));
            }

            // Parameters bind by name, with each map key naming a placeholder in the statement.
            if (parameters != null && !parameters.isEmpty()) {
                query.setProperties(parameters);
            }

            // The same query object is later reused by the count supplier, which resets the paging
            // first.
            @SuppressWarnings("unchecked")
            List<Object> result = ((Query<Object>) query)
                    .setFirstResult((int) pageable.getOffset())
                    .setMaxResults(pageable.getPageSize())
                    .list();

            // A full page needs the total: it is the row number of the query's last row.
            return PageableExecutionUtils.getPage(result, pageable, () -> {
                // PageableExecutionUtils calls this only when the page size alone cannot give the
                // total; for example, a size 20 page at offset 40 returning 7 rows yields 47
                // without scrolling.
                try (ScrollableResults rows = query.setFirstResult(0).setMaxResults(Integer.MAX_VALUE)
                        .scroll(ScrollMode.SCROLL_INSENSITIVE)) {
                    // Row numbers are zero-based, so 120 rows leave the cursor on row 119 and give
                    // 120; an empty result gives 0.
                    return rows.last() ? rows.getRowNumber() + 1L : 0L;
                }
            });
        } catch (Exception ex) {
            // Every failure, including the unsupported-language one, is reported with the
            // statement text and the cause's message only.
            throw new EntityCrudException(String.format("创建查询“%s”失败：%s", statement, ex.getMessage()));
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * Takes the ORM read lock once the entity classes are loaded: loading them takes the write
     * lock, which a holder of the read lock can never get.
     */
    void lockOrm() {
        try {
            ((EntityMetaServiceImpl) entityMetaService).bootstrapIfNeeded();
        } catch (RuntimeException ex) {
            throw new EntityCrudException(ex.getMessage());
        }
        // Acquired only after bootstrapping returns, so the lock is taken exactly once per call
        // that reaches this line.
        ormReadLock.lock();
    }

    /**
     * Resolves entity name to its metadata, then to its connection name and session factory, and
     * opens a new session that the caller must close.
     */
    Session getSessionByEntityName(String entityName) {
        try {
            if (Strings.isNullOrEmpty(entityName)) {
                throw new EntityCrudException("模型名称为空，无法创建数据库会话");
            }

            EntityMeta entityMeta = entityMetaService.get(entityName);
            if (entityMeta == null) {
                throw new EntityCrudException(String.format("未找到模型%s的定义", entityName));
            }
            String dbConnName = entityMeta.getDatabaseConnectionName();

            if (Strings.isNullOrEmpty(dbConnName)) {
                throw new EntityCrudException(String.format("未找到模型%s对应的数据库", entityName));
            }
            SessionFactory sessionFactory = getSessionFactoryByDatabaseConnectionName(dbConnName);
            if (sessionFactory == null) {
                throw new EntityCrudException(String.format("未找到数据库%s对应的会话工厂", dbConnName));
            }
            return sessionFactory.openSession();
        } catch (EntityCrudException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new EntityCrudException(ex.getMessage());
        }
    }

    /**
     * Metamodel.entity throws IllegalArgumentException if the loaded class is not a managed entity
     * of this session's factory.
     */
    EntityType<?> getEntityType(String entityName, Session session) throws ClassNotFoundException {
        return session.getEntityManagerFactory().getMetamodel().entity(findEntityClass(entityName));
    }

    /**
     * Returns rather than throws, so callers write throw with the result; with no transactions
     * passed, nothing is rolled back.
     */
    EntityCrudException toCrudEntityException(
            Throwable originalException,
            String message,
            Transaction... transactions)
            throws EntityCrudException {
        log.error(message, originalException);
        for (Transaction transaction : transactions) {
            transaction.rollback();
        }

        return new EntityCrudException(message, originalException);
    }

    Class<?> findEntityClass(String entityName) throws ClassNotFoundException {
        // Entity classes live in one fixed package, so the entity name Order is looked up as
        // cn.syvatec.dynamic.entity.Order through the class loaders of that entity's connection.
        String className = String.format("%s.%s", "cn.syvatec.dynamic.entity", entityName);
        String dbConnName = entityMetaService.get(entityName).getDatabaseConnectionName();

        return entityMetaService.getEntityBuilder(dbConnName).findByClassLoaders(className);
    }

    /**
     * Copies values from fromEntity into entity for each key of node, recursing into nested
     * objects and collections of generated entities that can be matched by id.
     */
    private void updateFieldsOf(Object entity, Object fromEntity, ObjectNode node)
            throws NoSuchFieldException, NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        Class<?> entityClass = entity.getClass();

        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> fieldEntry = fields.next();
            String fieldName = fieldEntry.getKey();
            JsonNode fieldNode = fieldEntry.getValue();
            // Only fields declared on the entity's own class are found, so an unknown JSON key
            // throws NoSuchFieldException and aborts the whole update.
            Field field = entityClass.getDeclaredField(fieldName);

            // Id fields are never overwritten, so a payload cannot change the key of the entity it
            // updates.
            if (field.getDeclaredAnnotation(Id.class) != null) {
                continue;
            }
            // An explicit JSON null clears the field; an omitted key leaves it untouched because
            // only present keys are iterated.
            if (fieldNode.isNull()) {
                EntityHelper.writeFieldOf(entity, fieldName, null);
                continue;
            }

            Object entityFieldValue = EntityHelper.readFieldOf(entity, fieldName);
            Object fromFieldValue = EntityHelper.readFieldOf(fromEntity, fieldName);
            // When the stored value is null there is nothing to merge into, so the deserialized
            // value is written directly below.
            if (entityFieldValue != null) {
                if (fieldNode.isObject()) {
                    // Nested dynamic entity with the same id: merge its fields recursively
                    String fromPackageName = fromFieldValue.getClass().getPackage().getName();
                    Serializable entityId = EntityHelper.readIdOf(entityFieldValue);
                    Serializable fromEntityId = EntityHelper.readIdOf(fromFieldValue);
                    // Merges in place only when the incoming value is a generated entity and both
                    // sides carry the same non-null id; otherwise the incoming object replaces the
                    // stored one.
                    if ("cn.syvatec.dynamic.entity".equals(fromPackageName) && Objects.nonNull(entityId) && entityId.equals(fromEntityId)) {
                        updateFieldsOf(entityFieldValue, fromFieldValue, (ObjectNode) fieldNode);
                        continue;
                    }
                } else if (fieldNode.isArray()) {
                    // Collection of dynamic entities: merge element by element
                    String fieldTypeName = field.getType().getName();
                    String fieldGenericTypeName = field.getGenericType().getTypeName();
                    // Matches a generic field type such as
                    // java.util.List<cn.syvatec.dynamic.entity.Item>; collections of other element
                    // types are replaced wholesale below.
                    if (fieldGenericTypeName.matches(String.format("^%s<%s(\\.\\w+)+>$", fieldTypeName, "cn.syvatec.dynamic.entity"))) {
                        updateArrayField(
                                (Collection<Object>) entityFieldValue,
                                (Collection<Object>) fromFieldValue,
                                (ArrayNode) fieldNode);
                        continue;
                    }
                }
            }
            // Fallback for scalars, non-matching nested objects and other collections: the
            // deserialized value replaces the stored one.
            EntityHelper.writeFieldOf(entity, fieldName, fromFieldValue);
        }
    }


    /**
     * Brings an existing collection in line with the JSON array: elements whose id matches are
     * merged, unmatched incoming elements are added, and stored elements absent from the payload
     * are removed. For stored ids 1, 2 and 3 and a payload of {id 2} and one element with a new
     * id, element 2 is merged, 1 and 3 are removed and the new element is appended.
     */
    private void updateArrayField(
            Collection<Object> entities,
            Collection<Object> fromEntities,
            ArrayNode entitiesNode) throws NoSuchFieldException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        // Stored elements are indexed by id so each incoming element finds its counterpart in one
        // lookup.
        Map<Serializable, Object> entityMap = entitiesToMap(entities);
        Iterator<Object> fromEntityIterator = fromEntities.iterator();
        List<Object> mergedEntities = new ArrayList<>();
        List<Object> newEntities = new ArrayList<>();

        // Pairs the i-th JSON element with the i-th deserialized element, relying on both
        // following the array order, and stops at the shorter of the two.
        for (int i = 0; i < entitiesNode.size() && fromEntityIterator.hasNext(); i++) {
            ObjectNode entityNode = (ObjectNode) entitiesNode.get(i);
            Object fromEntity = fromEntityIterator.next();
            try {
                Serializable fromEntityId = EntityHelper.readIdOf(fromEntity);
                Object entity = entityMap.get(fromEntityId);
                if (entity != null) {
                    updateFieldsOf(entity, fromEntity, entityNode);
                    mergedEntities.add(entity);
                } else {
                    newEntities.add(fromEntity);
                }
            } catch (Exception ex) {
                log.error(ex.getMessage());
                throw ex;
            }
        }

        // Removal is done through the iterator so the stored collection is changed in place, not
        // replaced.
        Iterator<Object> entityIterator = entities.iterator();
        while (entityIterator.hasNext()) {
            if (!mergedEntities.contains(entityIterator.next())) {
                entityIterator.remove();
            }
        }
        // New elements go after the kept ones, so kept elements keep their stored order.
        entities.addAll(newEntities);
    }

    /**
     * Builds an id-to-entity map; an element whose id cannot be read is logged and stored under a
     * null key, and two elements with equal ids make Collectors.toMap throw IllegalStateException.
     */
    private Map<Serializable, Object> entitiesToMap(Collection<Object> entities) {
        return entities.stream()
                .collect(Collectors.toMap(
                        entity -> {
                            Serializable id = null;

                            try {
                                id = EntityHelper.readIdOf(entity);
                            } catch (Exception ex) {
                                log.error(ex.getMessage());
                            }
                            return id;
                        },
                        entity -> entity
                ));
    }

    /**
     * Bootstraps the metadata if needed and returns the factory registered for the connection
     * name.
     */
    private SessionFactory getSessionFactoryByDatabaseConnectionName(String databaseConnectionName) {
        if (entityMetaService instanceof EntityMetaServiceImpl) {
            EntityMetaServiceImpl entityMetaServiceImpl = (EntityMetaServiceImpl) entityMetaService;
            entityMetaServiceImpl.bootstrapIfNeeded();

            return entityMetaServiceImpl.getSessionFactory(databaseConnectionName);
        }

        // Only EntityMetaServiceImpl can supply session factories; any other implementation fails
        // here.
        throw new MetaException("getSessionFactory not implemented");
    }

    public EntityMetaService getEntityMetaService() {
        return entityMetaService;
    }

    public QueryMetaService getQueryMetaService() {
        return queryMetaService;
    }

}
