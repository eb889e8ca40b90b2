/*
 * Reads and writes tree-shaped entities through a Hibernate session opened per call for the
 * entity's database. A path such as "/a/b/c" becomes a key chain. The inner query builder turns
 * that chain into a criteria query that walks the parent field upward from the node, so a node
 * matches only when every ancestor key matches and the top ancestor has no parent. Saving finds or
 * creates each ancestor in turn, then inserts or updates the last node from JSON, all in one
 * transaction. Each public method calls lockOrm before opening its session and unlocks ormReadLock
 * in finally.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.aspect.EntityMetaModifier;
import cn.syvatec.gtc.model.domain.dto.EntityTreeMeta;
import cn.syvatec.gtc.model.domain.helpers.EntityHelper;
import cn.syvatec.gtc.model.exception.EntityCrudException;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;

import javax.persistence.NoResultException;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Serves tree nodes from the local database. A node is addressed by its chain of key values from
 * a root down to the node itself. Each level is linked to the level above through the tree's
 * parent field.
 */
@Service
public class EntityTreeCrudServiceSelfImpl implements EntityTreeCrudService {
    private final EntityCrudServiceQueryServiceSelfImpl entityCrudService;
    private final ObjectMapper objectMapper;
    /**
     * Taken from ConcurrencyService at construction. Because try-with-resources closes the session
     * before finally runs, the session is always closed before this lock is released.
     */
    private final Lock ormReadLock;
    private final EntityMetaModifier entityMetaModifier;

    @Autowired
    public EntityTreeCrudServiceSelfImpl(
                                         EntityCrudServiceQueryServiceSelfImpl entityCrudService,
                                         ConcurrencyService concurrencyService,
                                         ObjectMapper objectMapper,
                                         EntityMetaModifier entityMetaModifier
    ) {
        this.entityCrudService = entityCrudService;
        this.entityMetaModifier = entityMetaModifier;
        this.objectMapper = objectMapper;
        this.ormReadLock = concurrencyService.getOrmReadLock();
    }

    /**
     * Strips one leading slash and splits on "/", so "/a/b/c" gives [a, b, c]. String.split drops
     * trailing empty strings, so "a/b/" gives [a, b]. The path "/" gives a single empty key, and
     * only an all-slash path such as "//" gives an empty array.
     */
    private static String[] splitPath(String path) {
        return path.replaceFirst("^\\/", "").split("\\/");
    }

    @Override
    public List<Object> listRoots(EntityTreeMeta tree) {
        String entityName = tree.getEntityName();
        // A blank entity name yields an empty list rather than an error, unlike save and delete.
        if (Strings.isNullOrEmpty(entityName)) return Collections.emptyList();
        entityCrudService.lockOrm();
        try (
                Session session = entityCrudService.getSessionByEntityName(entityName)
        ) {
            // Roots are the rows whose parent field is null. Any exception other than
            // NoResultException is passed through toCrudEntityException.
            return new EntityTreeQueryBuilder(session)
                    .from(tree)
                    .whereHasNotRoot()
                    .build()
                    .getResultList();
        } catch (NoResultException ex) {
            return Collections.emptyList();
        } catch (Exception ex) {
            throw entityCrudService.toCrudEntityException(ex, "查询模型树根节点列表失败");
        } finally {
            ormReadLock.unlock();
        }
    }

    @Override
    public void save(EntityTreeMeta tree, String path, String jsonString) {
        String entityName = tree.getEntityName();
        if (Strings.isNullOrEmpty(entityName) || Strings.isNullOrEmpty(path))
            throw new EntityCrudException("模型名或节点路径无效");
        String[] keyChain = splitPath(path);
        if (keyChain.length == 0) throw new EntityCrudException("节点路径名不得为空");
        entityCrudService.lockOrm();
        try (
                Session session = entityCrudService.getSessionByEntityName(entityName)
        ) {
            Transaction transaction = session.beginTransaction();
            Class<?> entityClass = entityCrudService.findEntityClass(entityName);
            Object parent = null;
            // For [a, b, c] the loop runs with parentLen 1 and then 2. It finds or creates [a]
            // with no parent, then [a, b] under a, so parent ends as node b. A one-key chain skips
            // the loop and saves a root.
            for (int parentLen = 1; parentLen < keyChain.length; parentLen++) {
                String[] parentKeyChain = Arrays.copyOfRange(keyChain, 0, parentLen);
                parent = getOrInsertParent(session, tree, entityClass, parent, parentKeyChain);
            }
            // The single commit below covers the created ancestors and the target node together.
            updateOrInsert(session, tree, entityClass, parent, jsonString, keyChain);
            transaction.commit();
        } catch (ReflectiveOperationException ex) {
            throw entityCrudService.toCrudEntityException(ex, "模型反射错误");
        } catch (IOException ex) {
            throw entityCrudService.toCrudEntityException(ex, ex.getMessage());
        } finally {
            ormReadLock.unlock();
        }
    }

    @Override
    public Object get(EntityTreeMeta tree, String path) {
        String entityName = tree.getEntityName();
        // A blank name or path returns null, whereas a chain that matches no node throws.
        if (Strings.isNullOrEmpty(entityName) || Strings.isNullOrEmpty(path)) return null;
        String[] keyChain = splitPath(path);
        if (keyChain.length == 0) throw new EntityCrudException("模型树节点不存在");
        entityCrudService.lockOrm();
        try (
                Session session = entityCrudService.getSessionByEntityName(entityName)
        ) {
            // The not-found EntityCrudException raised here is itself caught by the generic
            // handler below and passed through toCrudEntityException with the query-failure
            // message.
            return selectOne(session, tree, keyChain)
                    .orElseThrow(() -> new EntityCrudException("模型树节点不存在"));
        } catch (NoResultException ex) {
            return null;
        } catch (Exception ex) {
            throw entityCrudService.toCrudEntityException(ex, "查询模型树节点失败");
        } finally {
            ormReadLock.unlock();
        }
    }

    @Override
    public void delete(EntityTreeMeta tree, String path) {
        String entityName = tree.getEntityName();
        if (Strings.isNullOrEmpty(entityName)) throw new EntityCrudException("模型名称不得为空");
        if (Strings.isNullOrEmpty(path)) throw new EntityCrudException("模型名称和路径不得为空");
        String[] keyChain = splitPath(path);
        if (keyChain.length == 0) throw new EntityCrudException("路径不得为空");
        entityCrudService.lockOrm();
        try (
                Session session = entityCrudService.getSessionByEntityName(entityName)
        ) {
            Transaction transaction = session.beginTransaction();
            // A missing node is an error rather than a no-op.
            Object entity = selectOne(session, tree, keyChain)
                    .orElseThrow(() -> new EntityCrudException("模型树节点不存在"));
            session.delete(entity);
            transaction.commit();
        } catch (ReflectiveOperationException ex) {
            throw entityCrudService.toCrudEntityException(ex, "模型反射错误");
        } finally {
            ormReadLock.unlock();
        }
    }

    /**
     * Looks up the ancestor named by keyChain. If it is absent, the method creates one holding
     * only the last key and the given parent (null for a root), touches it and saves it in the
     * session. The returned entity becomes the parent for the next, deeper level. orElseGet takes
     * a Supplier, which cannot throw checked exceptions, so reflective failures are converted
     * inside the lambda.
     */
    private Object getOrInsertParent(Session session, EntityTreeMeta tree, Class<?> entityClass, Object parent, String... keyChain) throws ReflectiveOperationException {
        return selectOne(session, tree, keyChain)
                .orElseGet(() -> {
                    try {
                        Object entity = entityClass.getConstructor().newInstance();
                        EntityHelper.writeFieldOf(entity, tree.getKeyField(), keyChain[keyChain.length - 1]);
                        EntityHelper.writeFieldOf(entity, tree.getParentField(), parent);
                        entityMetaModifier.touch(entity);
                        session.save(entity);
                        return entity;
                    } catch (ReflectiveOperationException ex) {
                        throw entityCrudService.toCrudEntityException(ex, "模型反射错误");
                    }
                });
    }

    /**
     * Unlike ancestors, a newly created node is saved only after its fields are copied. Its parent
     * is written only when non-null, so a root keeps the constructed default.
     */
    private void updateOrInsert(Session session, EntityTreeMeta tree, Class<?> entityClass, Object parent, String jsonString, String... keyChain) throws ReflectiveOperationException, IOException {
        Object entity = selectOne(session, tree, keyChain)
                .orElseGet(() -> {
                    try {
                        Object newEntity = entityClass.getConstructor().newInstance();
                        EntityHelper.writeFieldOf(newEntity, tree.getKeyField(), keyChain[keyChain.length - 1]);
                        if (parent != null)
                            EntityHelper.writeFieldOf(newEntity, tree.getParentField(), parent);
                        return newEntity;
                    } catch (ReflectiveOperationException ex) {
                        throw entityCrudService.toCrudEntityException(ex, "模型反射错误");
                    }
                });
        // The JSON is parsed into a separate instance of the entity class, whose values are then
        // copied field by field onto the existing or new entity.
        Object targetEntity = objectMapper.readValue(jsonString, entityClass);
        Field idField = EntityHelper.findIdField(entity)
                .orElseThrow(() -> new EntityCrudException("模型无主键字段"));
        // getDeclaredFields returns only fields declared on entityClass itself, so inherited
        // fields are never updated from the JSON.
        Set<String> fieldNames = Arrays.stream(entityClass.getDeclaredFields())
                .map(Field::getName)
                .collect(Collectors.toSet());
        // Identity, tree links and timestamps keep their stored values. For example, declared
        // fields {id, code, name, parent, children, createTime} with key field "code" leave only
        // {name} to copy. A field absent from the JSON is still copied, carrying whatever the
        // parsed instance holds for it.
        Set<String> ignoredFieldNames = ImmutableSet.of(
                idField.getName(),
                tree.getKeyField(),
                tree.getParentField(),
                tree.getChildrenField(),
                "createTime",
                "modifyTime"
        );
        Set<String> updatedFieldNames = Sets.difference(fieldNames, ignoredFieldNames);
        for (String fieldName : updatedFieldNames) {
            Object fieldValue = EntityHelper.readFieldOf(targetEntity, fieldName);
            EntityHelper.writeFieldOf(entity, fieldName, fieldValue);
        }
        entityMetaModifier.touch(entity);
        session.save(entity);
    }

    /**
     * At most one row is fetched. ClassNotFoundException can arise while from resolves the entity
     * type.
     */
    private Optional<Object> selectOne(Session session, EntityTreeMeta tree, String... keyChain) throws ClassNotFoundException {
        List<Object> results = new EntityTreeQueryBuilder(session)
                .from(tree)
                .whereKeyMatches(keyChain)
                .build()
                .setMaxResults(1)
                .getResultList();
        return results.isEmpty()
                ? Optional.empty()
                : Optional.of(results.get(0));
    }

    /**
     * Builds one criteria query per instance. from must run first, then a where method, then
     * build. A second where call replaces the earlier restriction, as CriteriaQuery.where does.
     */
    private class EntityTreeQueryBuilder {
        private final Session session;
        private final CriteriaBuilder cb;
        private EntityTreeMeta tree;
        private CriteriaQuery<Object> cq;
        private Root<?> root;

        private EntityTreeQueryBuilder(Session session) {
            this.session = session;
            this.cb = session.getCriteriaBuilder();
        }

        private EntityTreeQueryBuilder from(EntityTreeMeta tree) throws ClassNotFoundException {
            String entityName = tree.getEntityName();
            // The untyped createQuery gives a CriteriaQuery of Object, rooted at the entity type
            // resolved by name for this session.
            cq = cb.createQuery();
            root = cq.from(entityCrudService.getEntityType(entityName, session));
            cq.select(root);
            this.tree = tree;
            return this;
        }

        /**
         * For [a, b, c], "c" is compared on root.key, "b" on root.parent.key and "a" on
         * root.parent.parent.key, and root.parent.parent.parent must be null.
         */
        private EntityTreeQueryBuilder whereKeyMatches(String... keyChain) {
            assertFromExecuted();
            String keyField = tree.getKeyField();
            String parentField = tree.getParentField();
            // each key added later pushes the paths of the earlier keys one parent level further up
            Map<Integer, Path<?>> pathMap = new LinkedHashMap<>();
            // For [a, b, c], after the loop entry 0 holds root.parent.parent, entry 1 holds
            // root.parent and entry 2 holds root itself. n keys take n(n-1)/2 path extensions in
            // all.
            for (int i = 0; i < keyChain.length; i++) {
                for (Map.Entry<Integer, Path<?>> entry : pathMap.entrySet())
                    entry.setValue(entry.getValue().get(parentField));
                pathMap.put(i, root);
            }
            Optional<Predicate> predicate = pathMap.entrySet().stream()
                    .map(pair -> cb.equal(pair.getValue().get(keyField), keyChain[pair.getKey()]))
                    .reduce(cb::and)
                    // the first key is a root's, so the node it names has no parent
                    .map(keys -> cb.and(keys, cb.isNull(pathMap.get(0).get(parentField))));
            // An empty chain leaves nothing to reduce, so a message-less EntityCrudException is
            // thrown.
            cq.where(predicate.orElseThrow(EntityCrudException::new));
            return this;
        }

        private EntityTreeQueryBuilder whereHasNotRoot() {
            assertFromExecuted();
            cq.where(cb.isNull(root.get(tree.getParentField())));
            return this;
        }

        private Query<Object> build() {
            assertFromExecuted();
            return session.createQuery(cq);
        }

        /**
         * Stops where or build from running before from, when cq, root or tree would still be
         * null.
         */
        private void assertFromExecuted() {
            if (root == null || cq == null || tree == null) throw new EntityCrudException("应先执行from");
        }
    }
}
