/*
 * Keeps entity metadata records in step with three other stores: category resources in a remote
 * domain-resource service, a coordination version per database connection, and per-connection
 * runtime state made of entity builders and Hibernate session factories. Each write path first
 * changes the repository, then syncs the remote resources, then bumps or drops the coordination
 * shard of each affected connection. Rebuilds always renew the builder map before Hibernate,
 * because every service registry takes its class loader from the builder of the same connection.
 * Class loaders and Hibernate configuration are pointed at URLs on this server's own port.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.category.client.v1.DomainResourceClient;
import cn.syvatec.gtc.category.common.dto.DomainResource;
import cn.syvatec.gtc.category.common.dto.ResourceType;
import cn.syvatec.gtc.model.domain.dao.EntityMetaRepository;
import cn.syvatec.gtc.model.domain.entity.EntityMeta;
import cn.syvatec.gtc.model.domain.helpers.EntityBuilder;
import cn.syvatec.gtc.model.domain.helpers.EntityClassLoader;
import cn.syvatec.gtc.model.exception.MetaException;
import cn.syvatec.gtc.utils.Debugger;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import lombok.val;
import org.hibernate.Hibernate;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.TypeMismatchException;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.boot.registry.classloading.internal.ClassLoaderServiceImpl;
import org.hibernate.boot.registry.classloading.spi.ClassLoaderService;
import org.hibernate.boot.registry.internal.StandardServiceRegistryImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 实体元数据服务实现
 *
 * @see EntityMeta
 */
@Service
public class EntityMetaServiceImpl implements EntityMetaService {
    private final static Logger log = LoggerFactory.getLogger(EntityMetaServiceImpl.class);
    /**
     * Attribute names used by the keyword Specification; they must match the persistent attribute
     * names of EntityMeta or the criteria query fails.
     */
    private final static String DESC_FLD = "description";
    private final static String NAME_FLD = "entityName";
    private final String hibernateCfgUrl;
    /**
     * Has two slots left after construction: the connection name and a random UUID, which
     * newEntityBuilder supplies for each new class loader.
     */
    private final String jarUrl;
    /**
     * Tags every resource this service creates, and filters every resource listing it makes, so
     * resources of other types are never touched.
     */
    private final ResourceType resourceType;
    /**
     * Volatile because renewEntityBuilders replaces the whole map at once, while getEntityBuilder
     * and getEntitiesAsJAR read it without taking a lock.
     */
    private volatile Map<String, EntityBuilder> entityBuilderMap;
    /**
     * Keyed by connection name; cleared and refilled only by reNewHibernate while ormWriteLock is
     * held.
     */
    private final Map<String, StandardServiceRegistry> serviceRegistryMap;
    private final Map<String, SessionFactory> sessionFactoryMap;
    private final ObjectMapper objectMapper;
    private final EntityMetaRepository entityMetaRepository;
    /**
     * Held while session factories are closed and rebuilt; it comes from the concurrency service.
     */
    private final Lock ormWriteLock;
    private final CoordinationService coordinationService;
    private final DomainResourceClient domainResourceClient;
    /**
     * Set only after loadEntityClasses returns; a failed load throws first, so the next
     * bootstrapIfNeeded call tries again.
     */
    private boolean bootstrapped = false;

    /**
     * 全参数注入构造
     *
     * @param entityMetaRepository     实体元数据DAO
     * @param port                     监听端口
     * @param objectMapper             Json处理器
     * @param domainResourceClient     领域类目资源服务客户端
     * @param coordinationService      协调服务
     * @param concurrencyService       并发服务
     */
    @Autowired
    public EntityMetaServiceImpl(EntityMetaRepository entityMetaRepository,
                                 @Value("${server.port}") Integer port,
                                 ObjectMapper objectMapper,
                                 DomainResourceClient domainResourceClient,
                                 CoordinationService coordinationService,
                                 ConcurrencyService concurrencyService) {
        this.hibernateCfgUrl = String.format("http://127.0.0.1:%d/auxiliary/%%s/hibernate-cfg.xml", port);
        this.jarUrl = String.format("http://127.0.0.1:%d/auxiliary/%%s/%%s.jar", port);
        this.resourceType = new ResourceType("model", null);
        this.entityBuilderMap = new LinkedHashMap<>();
        this.serviceRegistryMap = new LinkedHashMap<>();
        this.sessionFactoryMap = new LinkedHashMap<>();
        this.objectMapper = objectMapper;
        this.entityMetaRepository = entityMetaRepository;
        this.ormWriteLock = concurrencyService.getOrmWriteLock();
        this.coordinationService = coordinationService;
        this.domainResourceClient = domainResourceClient;
    }

    @Override
    public EntityBuilder getEntityBuilder(final String databaseConnectionName) {
        // Null for any connection that is absent from the current builder map.
        return entityBuilderMap.getOrDefault(databaseConnectionName, null);
    }

    /**
     * Returns null without writing when the name is null or already stored. The record is flushed
     * before the remote calls, so if a later step throws and the call is retried, the retry finds
     * the record and returns null.
     */
    @Override
    @Retryable
    public EntityMeta insert(EntityMeta entityMeta) {
        // 验证
        if (entityMeta.getEntityName() == null) {
            return null;
        }

        if (entityMetaRepository.findOne(entityMeta.getEntityName()) != null) {
            return null;
        }

        entityMetaRepository.saveAndFlush(entityMeta);
        domainResourceClient.insert(newDomainResource(entityMeta));
        // Gives the entity's connection a fresh version on all nodes so their copies of its entity
        // set count as stale.
        coordinationService.updateShardByAll(
                entityMeta.getDatabaseConnectionName(),
                coordinationService.getNextVersion());

        return entityMeta;
    }

    /**
     * Chooses insert or update by looking the name up, and returns the argument in both cases,
     * even when insert itself returned null.
     */
    @Override
    @Retryable
    public EntityMeta save(EntityMeta entityMeta) {
        if (entityMeta.getEntityName() == null) {
            return null;
        }

        if (entityMetaRepository.findOne(entityMeta.getEntityName()) == null) {
            insert(entityMeta);
        } else {
            update(entityMeta);
        }

        return entityMeta;
    }

    @Override
    @Transactional
    @Retryable
    public EntityMeta get(String entityName) {
        // getOne yields a lazy reference, so a missing name fails on first access, here inside
        // fillCategory, rather than returning null.
        EntityMeta entityMeta = entityMetaRepository.getOne(entityName);
        fillCategory(entityMeta);

        // 手动初始化实体
        Hibernate.initialize(entityMeta);

        // 手动初始化实体字段
        Hibernate.initialize(entityMeta.getFields());

        return entityMeta;
    }

    @Override
    @Transactional
    @Retryable
    public List<EntityMeta> list(boolean shouldExpand) {
        // The Debugger is closed when the block exits, including by the return inside it.
        try (val ignored = new Debugger(log, "loading entity classes")) {
            val entityMetas = entityMetaRepository.findAll();
            entityMetas.forEach(this::fillCategory);
            // Fields are only initialized on request; without expansion, reading them outside the
            // transaction can fail.
            return shouldExpand ? expand(entityMetas) : entityMetas;
        }
    }

    @Override
    @Transactional
    @Retryable
    public Page<EntityMeta> list(boolean shouldExpand, Pageable pageable) {
        val entityMetas = entityMetaRepository.findAll(pageable);
        entityMetas.forEach(this::fillCategory);
        return shouldExpand ? expand(entityMetas) : entityMetas;
    }

    @Override
    @Transactional
    public Page<EntityMeta> list(String keyWord, boolean shouldExpand, Pageable pageable) {
        // Wraps the keyword for a contains match: "road" becomes "%road%" and matches any entity
        // whose name or description contains it. Percent or underscore characters inside the
        // keyword act as wildcards.
        val likeString = '%' + keyWord + '%';
        Specification<EntityMeta> specification = (root, query, cb) ->
                cb.or(
                        cb.like(root.get(NAME_FLD).as(String.class), likeString),
                        cb.like(root.get(DESC_FLD).as(String.class), likeString)
                );
        val entityMetas = entityMetaRepository.findAll(specification, pageable);
        entityMetas.forEach(this::fillCategory);
        return shouldExpand ?
                expand(entityMetas) :
                entityMetas;
    }

    @Override
    @Retryable
    public void update(EntityMeta entityMeta) {
        // An unknown or null name makes the call return silently; update never creates a record.
        if (entityMeta.getEntityName() == null ||
                entityMetaRepository.findOne(entityMeta.getEntityName()) == null) {
            return;
        }

        entityMetaRepository.saveAndFlush(entityMeta);

        // 更新领域类目资源
        val resources = domainResourceClient.list(entityMeta.getEntityName(), resourceType.getName()).getData();
        // With no resource of this type for the name yet, a new one is created, so the entity
        // always ends up with a resource.
        if (resources == null || resources.isEmpty()) {
            domainResourceClient.insert(newDomainResource(entityMeta));
        } else {
            // Only resources whose category differs from the meta's are rewritten; matching ones,
            // and all when the meta has no category, are left as they are.
            resources.stream()
                    .filter(r -> entityMeta.getDomainCategory() != null
                            && !r.getDomainCategory().getId().equals(entityMeta.getDomainCategory().getId()))
                    .forEach(r -> domainResourceClient.update(r.getId(), newDomainResource(entityMeta)));
        }

        // 更新协调状态
        coordinationService.updateShardByAll(
                entityMeta.getDatabaseConnectionName(),
                coordinationService.getNextVersion());
    }

    @Override
    @Retryable
    public void delete(String entityName) {
        // findOne returns null for a missing name, so deleting an unknown entity does nothing.
        val entityMeta = entityMetaRepository.findOne(entityName);
        if (entityMeta == null) {
            return;
        }
        // Deleted before the reload, so the rebuilt builders and session factories no longer cover
        // it.
        entityMetaRepository.delete(entityMeta);

        // 首先从容器中移除删除的实体
        loadEntityClasses();

        // 再删除领域类目资源
        val domainResources = domainResourceClient.list(entityName, resourceType.getName()).getData();
        if (domainResources != null) {
            domainResources.forEach(r -> domainResourceClient.delete(r.getId()));
        }

        // 更新协调状态
        val dbConnName = entityMeta.getDatabaseConnectionName();
        // A connection that still holds other entities gets a new version; once its last entity is
        // gone, its shard is deleted instead.
        if (0L < entityMetaRepository.countAllByDatabaseConnectionName(dbConnName)) {
            coordinationService.updateShardByAll(dbConnName, coordinationService.getNextVersion());
        } else {
            coordinationService.deleteShardByAll(dbConnName);
        }
    }

    @Override
    @Retryable
    public List<EntityMeta> writeMetas(Map<String, EntityMeta> entityMetaMap) {
        // 保存所有实体
        val updatableEntityMetas = entityMetaMap.values().stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        val shouldSave = !updatableEntityMetas.isEmpty();
        if (shouldSave) {
            // Saved as one batch; the flush waits until the deletes are queued as well.
            entityMetaRepository.save(updatableEntityMetas);
            // 更新领域类目资源
            updatableEntityMetas.forEach(entityMeta -> {
                val resources = domainResourceClient.list(entityMeta.getEntityName(), resourceType.getName()).getData();
                if (resources == null || resources.isEmpty()) {
                    domainResourceClient.insert(newDomainResource(entityMeta));
                } else {
                    resources.stream()
                            .filter(r -> entityMeta.getDomainCategory() != null
                                    && !r.getDomainCategory().getId().equals(entityMeta.getDomainCategory().getId()))
                            .forEach(r -> domainResourceClient.update(r.getId(), newDomainResource(entityMeta)));
                }
            });
        }

        // 删除所有实体
        val entityNames = entityMetaMap.entrySet().stream()
                .filter(entry -> entry.getValue() == null)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        boolean shouldDelete = !entityNames.isEmpty();
        // Names with no stored record are simply not in the result, so they delete nothing and
        // take no shard into account.
        val deletableEntityMetas = shouldDelete ? entityMetaRepository.findAll(entityNames) : Collections.<EntityMeta>emptyList();
        if (shouldDelete) {
            entityMetaRepository.delete(deletableEntityMetas);
            entityNames.forEach(entityName -> {
                entityMetaMap.remove(entityName);
                // 删除领域类目资源
                val resources = domainResourceClient.list(entityName, resourceType.getName()).getData();
                if (resources != null) {
                    resources.forEach(r -> domainResourceClient.delete(r.getId()));
                }
            });
        }

        if (shouldSave) {
            entityMetaRepository.flush();
        }

        // 更新协调状态
        Set<String> shardsToUpdate = shouldSave ? updatableEntityMetas.stream()
                .map(EntityMeta::getDatabaseConnectionName)
                .collect(Collectors.toSet()) : Collections.<String>emptySet();
        // A connection that both lost and gained entities in this call is only updated, never
        // deleted.
        Set<String> shardsToDelete = shouldDelete ? Sets.difference(deletableEntityMetas.stream()
                .map(EntityMeta::getDatabaseConnectionName)
                .collect(Collectors.toSet()), shardsToUpdate) : Collections.<String>emptySet();

        shouldDelete = !shardsToDelete.isEmpty();
        // Connections that still hold entities after the deletes move from delete to update.
        // Deleting A on "x" and saving B on "y" while C remains on "x" ends with nothing to delete
        // and updates for "y" and "x".
        val pseudoDeletableShards = shouldDelete ? entityMetaRepository
                .findAllByDatabaseConnectionNameIn(shardsToDelete).stream()
                .map(EntityMeta::getDatabaseConnectionName)
                .collect(Collectors.toSet()) : Collections.<String>emptySet();

        if (!pseudoDeletableShards.isEmpty()) {
            shardsToDelete = Sets.difference(shardsToDelete, pseudoDeletableShards);
            shardsToUpdate = Sets.union(shardsToUpdate, pseudoDeletableShards);
        }

        // Sets.difference and Sets.union return views, which stay valid here because their source
        // sets are not changed afterwards.
        shardsToDelete.forEach(coordinationService::deleteShardByAll);
        shardsToUpdate.forEach(shard -> coordinationService.updateShardByAll(shard, coordinationService.getNextVersion()));

        // Only the saved entities are returned; deleted names appear only as keys removed from the
        // argument.
        return updatableEntityMetas;
    }

    @Override
    public void refresh() {
        // Unlike loadEntityClasses, refresh does not load each entity class through its builder
        // before Hibernate is rebuilt.
        val dbConnNames = coordinationService.listLocalHandledDatabaseConnectionNames();

        // 先构建EntityBuilder
        renewEntityBuilders(dbConnNames);

        // 再刷新Hibernate
        reNewHibernate(dbConnNames);
    }

    @Override
    public void getEntitiesAsJAR(String dbConnName, OutputStream byteArrayOutputStream) {
        try (val jarOutputStream = new JarOutputStream(byteArrayOutputStream)) {
            // Entry paths must match the class names used in putEntityClass. Entity "Road" becomes
            // cn/syvatec/dynamic/entity/Road.class.
            val packageStr = "cn.syvatec.dynamic.entity".replace('.', '/');
            val entityBuilder = entityBuilderMap.get(dbConnName);

            for (EntityMeta entityMeta : entityMetaRepository.findAllByDatabaseConnectionName(dbConnName)) {
                // Entry paths must match the class names used in putEntityClass. Entity "Road"
                // becomes cn/syvatec/dynamic/entity/Road.class.
                val classJarEntry = new JarEntry(String.format("%s/%s.class",
                        packageStr, entityMeta.getEntityName()));
                jarOutputStream.putNextEntry(classJarEntry);
                // Each class is generated from its metadata record by the builder of the
                // connection.
                jarOutputStream.write(entityBuilder.withEntityMeta(entityMeta).buildBytes());
                jarOutputStream.flush();
            }
        } catch (IOException ex) {
            handleException(ex, "动态生成实体JAR包失败");
        }
    }

    @Override
    @Transactional
    public Serializable getTypedId(String entityName, String idAsString) {
        // The id type is always String here, so the id is quoted and read as a JSON string. Input
        // "42" is read from "\"42\"" and gives "42".
        return convertIdFromString(idAsString, getIdType(entityName));
    }

    /**
     * Package-private; null for a connection with no session factory after the last rebuild.
     */
    SessionFactory getSessionFactory(String databaseConnectionName) {
        return sessionFactoryMap.get(databaseConnectionName);
    }

    /**
     * 创建领域类目资源
     *
     * @param entityMeta 实体元数据
     * @implNote <code>Id</code>字段被忽略
     */
    private DomainResource newDomainResource(EntityMeta entityMeta) {
        return new DomainResource(null,
                entityMeta.getEntityName(),
                entityMeta.getDomainCategory(),
                resourceType);
    }

    private Class<?> getIdType(String entityName) {
        // 主键类型固定按String处理
        return String.class;
    }

    /**
     * Never throws: unsupported types and parse failures are logged, and the raw string is
     * returned unchanged.
     */
    private Serializable convertIdFromString(final String entityId, final Class<?> cls) {
        try {
            // Integers are read as bare JSON numbers. Strings and Dates are wrapped in quotes, so
            // Dates follow the ObjectMapper's date settings.
            if (Integer.class.equals(cls)) {
                return (Serializable) objectMapper.readValue(entityId, cls);
            } else if (String.class.equals(cls) || Date.class.equals(cls)) {
                return (Serializable) objectMapper.readValue('"' + entityId + '"', cls);
            } else {
                throw new TypeMismatchException(String.format("不支持%s类型的模型实例ID[%s]", cls.toString(), entityId));
            }
        } catch (Exception ex) {
            log.error(ex.getMessage());
            return entityId;
        }
    }

    void bootstrapIfNeeded() {
        if (!bootstrapped) {
            loadEntityClasses();
            bootstrapped = true;
        }
    }

    /**
     * Uses the same monitor as renewEntityBuilders and the block in putEntityClass; Java monitors
     * are reentrant, so those nested calls do not block. Any failure, including a MetaException
     * from reNewHibernate, is wrapped again with this method's message.
     */
    private synchronized void loadEntityClasses() {
        try {
            val dbConnNames = coordinationService.listLocalHandledDatabaseConnectionNames();

            // 重新生成EntityBuilder容器
            renewEntityBuilders(dbConnNames);

            // 更新EntityBuilder容器的Class
            for (EntityMeta entityMeta : entityMetaRepository.findAllByDatabaseConnectionNameIn(dbConnNames)) {
                try (val dbg = new Debugger(log, "loading " + entityMeta.getEntityName())) {
                    putEntityClass(entityMeta);
                }
            }

            // 刷新Hibernate
            reNewHibernate(dbConnNames);
        } catch (Exception ex) {
            handleException(ex, "Hibernate重新映射实体失败");
        }
    }

    private synchronized void renewEntityBuilders(final Iterable<String> databaseConnectionNames) {
        // A new container replaces the old one whole, so readers never see it half filled. The
        // first builder that fails throws, and the old container stays.
        val builders = new LinkedHashMap<String, EntityBuilder>();
        for (String databaseConnectionName : databaseConnectionNames) {
            try {
                builders.put(databaseConnectionName, newEntityBuilder(databaseConnectionName));
            } catch (Exception ex) {
                // handleException always throws, so the first failing connection ends the loop
                // before the field is reassigned.
                handleException(ex, "刷新实体构建器失败");
            }
        }
        entityBuilderMap = builders;
    }

    private EntityBuilder newEntityBuilder(final String databaseConnectionName) throws MalformedURLException {
        // The random UUID gives each class loader a different URL, even when two builders serve
        // the same connection.
        val url = new URL(String.format(jarUrl, databaseConnectionName, UUID.randomUUID().toString()));
        // This service's own class loader is the parent, so classes it can see stay visible to the
        // generated entities.
        val classLoader = new EntityClassLoader(new URL[]{url}, getClass().getClassLoader());
        return new EntityBuilder().withEntityClassLoader(classLoader);
    }

    /**
     * 将{@code entityMeta}参数描述的模型属性表示为Java类加载到相应的容器中
     */
    private void putEntityClass(EntityMeta entityMeta) {
        val entityName = entityMeta.getEntityName();
        try {
            val className = String.format("%s.%s", "cn.syvatec.dynamic.entity", entityName);
            synchronized (this) {
                ClassLoader classLoader = entityBuilderMap.get(entityMeta.getDatabaseConnectionName()).getEntityClassLoader();
                // Loading the class makes the connection's builder loader resolve it now, so a
                // missing class fails here instead of in Hibernate. An absent connection in the
                // builder map would throw a NullPointerException, which this catch does not
                // handle.
                classLoader.loadClass(className);
            }
        } catch (ClassNotFoundException ex) {
            handleException(ex, String.format("加载%s失败", entityName));
        }
    }

    private void reNewHibernate(final Iterable<String> databaseConnectionNames) {
        val exceptions = new LinkedList<Exception>();
        try {
            ormWriteLock.lock();

            // All existing factories are closed and registries destroyed first, including those of
            // connections missing from the new list, so only the listed connections keep
            // Hibernate.
            sessionFactoryMap.values().forEach(SessionFactory::close);
            serviceRegistryMap.values().forEach(StandardServiceRegistryBuilder::destroy);
            serviceRegistryMap.clear();
            sessionFactoryMap.clear();
            for (String dbConnName : databaseConnectionNames) {
                StandardServiceRegistry serviceRegistry = null;
                try {
                    serviceRegistry = newServiceRegistry(dbConnName);
                    // The maps are filled only after the session factory is built, so a failing
                    // connection is left out while the others are still built.
                    val sessionFactory = new MetadataSources(serviceRegistry).buildMetadata().buildSessionFactory();

                    serviceRegistryMap.put(dbConnName, serviceRegistry);
                    sessionFactoryMap.put(dbConnName, sessionFactory);
                } catch (Exception ex) {
                    if (serviceRegistry != null) {
                        StandardServiceRegistryBuilder.destroy(serviceRegistry);
                    }
                    exceptions.add(ex);
                }
            }

            if (!exceptions.isEmpty()) {
                // This bare exception is caught just below and thrown again with the message of
                // the first failure.
                throw new MetaException();
            }
        } catch (MetaException ex) {
            if (exceptions.isEmpty()) {
                throw ex;
            } else {
                throw new MetaException(exceptions.getFirst().getMessage(), ex);
            }
        } catch (Exception ex) {
            // Any other exception, such as from the lock or from closing an old factory, is
            // wrapped and thrown; the lock is released either way.
            throw new MetaException(ex.getMessage(), ex);
        } finally {
            ormWriteLock.unlock();
        }
    }

    private StandardServiceRegistry newServiceRegistry(final String dbConnName) {
        StandardServiceRegistry serviceRegistry = null;
        try {
            val classLoader = entityBuilderMap.get(dbConnName).getEntityClassLoader();
            // The ClassLoaderService lets Hibernate resolve mapped entity classes through the
            // loader of this connection's builder.
            serviceRegistry = new StandardServiceRegistryBuilder()
                    .configure(new URL(String.format(hibernateCfgUrl, dbConnName)))
                    .addService(ClassLoaderService.class, new ClassLoaderServiceImpl(classLoader))
                    .build();

            // 调试信息：获取configurationValues属性
            val valuesField = StandardServiceRegistryImpl.class.getDeclaredField("configurationValues");
            valuesField.setAccessible(true);
            log.debug("StandardServiceRegistryImpl::configurationValues keys == {}",
                    ((Map<?, ?>) valuesField.get(serviceRegistry)).keySet());
        } catch (Exception ex) {
            if (serviceRegistry != null) {
                StandardServiceRegistryBuilder.destroy(serviceRegistry);
            }
            handleException(ex, "刷新Hibernate Service Registry失败");
        }

        // Reached only on success, because handleException always throws.
        return serviceRegistry;
    }

    /**
     * Logs the error, rolls back the given transactions in order, and then always throws a
     * MetaException. No call here passes any transaction.
     */
    private void handleException(final Throwable originalException, final String message, final Transaction... transactions) {
        log.error(message, originalException);
        for (Transaction transaction : transactions) {
            transaction.rollback();
        }
        throw new MetaException(message, originalException);
    }

    /**
     * Must run inside an open transaction, since the fields are loaded lazily.
     */
    private List<EntityMeta> expand(final List<EntityMeta> entityMetas) {
        entityMetas.forEach(entityMeta -> Hibernate.initialize(entityMeta.getFields()));
        return entityMetas;
    }

    private Page<EntityMeta> expand(final Page<EntityMeta> entityMetas) {
        expand(entityMetas.getContent());
        return entityMetas;
    }

    /**
     * Only fills a missing category, using the first matching resource; an entity with no resource
     * keeps a null category.
     */
    private void fillCategory(EntityMeta entityMeta) {
        if (entityMeta.getDomainCategory() == null) {
            val domainResources = domainResourceClient.list(entityMeta.getEntityName(), resourceType.getName()).getData();
            if (domainResources == null || domainResources.isEmpty()) {
                return;
            }

            entityMeta.setDomainCategory(domainResources.get(0).getDomainCategory());
        }
    }
}
