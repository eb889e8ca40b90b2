/*
 * Wraps one AtlasClientV2, built from the configured base URL and basic-auth credentials, as a
 * Spring component that registers metadata types and creates, searches, updates, tags and deletes
 * entities in Apache Atlas. The creation helpers build AtlasEntity objects for database types,
 * connection instances, tables with columns, and importer and delete tasks. They set relationship
 * attributes in both directions and send parent and children together through createInstance,
 * which re-reads the first created entity by guid. The query helpers either call Atlas DSL,
 * faceted or full-text search directly, or assemble a DSL string from type name, exact-match
 * fields, guids, classifications and LIKE conditions. They then turn the result headers into full
 * entities with a second getEntitiesByGuids call. Type definitions come from TypeDefinition and
 * are pushed to the server by the create and versioned update methods.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.atlas;

import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.atlas.AtlasClientV2;
import org.apache.atlas.AtlasServiceException;
import org.apache.atlas.model.SearchFilter;
import org.apache.atlas.model.TimeBoundary;
import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.discovery.SearchParameters;
import org.apache.atlas.model.instance.AtlasClassification;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.atlas.model.instance.AtlasEntityHeader;
import org.apache.atlas.model.instance.AtlasObjectId;
import org.apache.atlas.model.instance.AtlasRelationship;
import org.apache.atlas.model.instance.EntityMutationResponse;
import org.apache.atlas.model.instance.EntityMutations;
import org.apache.atlas.model.typedef.AtlasClassificationDef;
import org.apache.atlas.model.typedef.AtlasStructDef;
import org.apache.atlas.model.typedef.AtlasTypesDef;
import org.apache.atlas.type.AtlasTypeUtil;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @description Atlas元数据元数据服务
 */
@Component
public class AtlasManager {

    /**
     * 日志类
     */
    private static final Logger log = LoggerFactory.getLogger(AtlasManager.class);

    /**
     * atlas连接配置
     */
    private CustomConfig.AtlasConfig atlasConfig;

    /**
     * 类型定义类
     */
    private TypeDefinition typeDefinition;

    /**
     * atlas客户端类 used to log into Atlas.
     */
    private AtlasClientV2 atlasClient;

    /**
     * 构造函数
     *
     * @param customConfig
     * @param typeDefinition
     */
    @Autowired
    public AtlasManager(CustomConfig customConfig, TypeDefinition typeDefinition) {
        // The Atlas section of the custom configuration supplies the base URL and credentials; the
        // config object is kept as a field but is only read in this constructor.
        this.atlasConfig = customConfig.getAtlasConfig();
        this.typeDefinition = typeDefinition;

        // The basic-auth pair is user first, then password; the single client built below is
        // shared by every method of this component.
        String[] atlasBasicAuth = new String[]{this.atlasConfig.getUser(), this.atlasConfig.getPassword()};
        //连接Atlas服务
        this.atlasClient = new AtlasClientV2(new String[]{atlasConfig.getBaseUrl()}, atlasBasicAuth);
    }

    /**
     * 查询服务状态
     *
     * @return
     * @throws AtlasServiceException
     */
    public String getAdminStatus() throws AtlasServiceException {
        // Returns the admin status string reported by the Atlas server, so it can serve as a
        // connectivity check before other calls.
        return this.atlasClient.getAdminStatus();
    }

    /**
     * Creates an instance of the specified database type.
     *
     * @param name        type name
     * @param description short description
     * @return the new instance
     */
    AtlasEntity createDbType(String name, String description) throws Exception {
        // This helper is used by createEntities. The name and description become attributes of an
        // s_db_type entity that connection instances later point to through db_type.
        AtlasEntity entity = new AtlasEntity("s_db_type");
        entity.setAttribute("typeName", name);
        entity.setAttribute("description", description);

        return createInstance(entity);
    }

    /**
     * 创建连接实例对象
     *
     * @param name
     * @param description
     * @param dbType
     * @param parameters
     * @return
     * @throws Exception
     */
    public AtlasEntity createDbInstance(String name, String description, AtlasEntity dbType, Map<String, String> parameters) throws Exception {
        // The instance links to its type through a related object id, so the type entity must be
        // non-null; a null dbType fails here with IllegalArgumentException before any request is
        // sent.
        Assert.notNull(dbType, "dbType must not null!");
        AtlasEntity entity = new AtlasEntity("s_db_instance");
        entity.setAttribute("instanceName", name);
        entity.setAttribute("description", description);
        // The create time and creator go into the entity header fields, not the attribute map; the
        // creator is a fixed string whatever the caller.
        entity.setCreateTime(DateTime.now());
        entity.setCreatedBy("demo_user");
        // The parameters map is stored as one attribute, and updateEntity later merges new keys
        // into this stored map instead of replacing it.
        entity.setAttribute("parameters", parameters);
        //设置关系属性
        entity.setRelationshipAttribute("db_type", AtlasTypeUtil.toAtlasRelatedObjectId(dbType));

        return createInstance(entity);
    }

    /**
     * 创建表对象
     *
     * @param attributes
     * @param instance
     * @param columns
     * @return
     * @throws Exception
     */
    public AtlasEntity createTable(Map attributes, AtlasEntity instance, List<AtlasEntity> columns) throws Exception {
        // Table attributes come straight from the caller's map, so its keys must match the
        // attribute names of the s_db_table type definition.
        Assert.notNull(instance, "instance must not null!");
        AtlasEntity entity = new AtlasEntity("s_db_table");
        entity.setAttributes(attributes);
        entity.setRelationshipAttribute("instance", AtlasTypeUtil.toAtlasRelatedObjectId(instance));

        // The relationship is written from both sides: the table lists its columns here, and the
        // loop below points each column back at the table.
        entity.setRelationshipAttribute("columns", AtlasTypeUtil.toAtlasRelatedObjectIds(columns));
        AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = new AtlasEntity.AtlasEntityWithExtInfo();
        entityWithExtInfo.setEntity(entity);

        // Columns travel as referred entities, so the table and all its columns are created in one
        // createEntity request; the caller's column objects are changed in place, gaining the
        // table relationship attribute.
        for (AtlasEntity column : columns) {
            //设置列的关系表
            column.setRelationshipAttribute("table", AtlasTypeUtil.toAtlasRelatedObjectId(entity));

            entityWithExtInfo.addReferredEntity(column);
        }
        // Returns the entity re-read for the first CREATE header, or null when Atlas reports
        // nothing created.
        return createInstance(entityWithExtInfo);
    }

    /**
     * 创建数据库表字段
     *
     * @param attributes
     * @return
     */
    public AtlasEntity createColumn(Map attributes) {
        // Builds the column locally without contacting Atlas; it is persisted when passed to
        // createTable as a referred entity.
        AtlasEntity ret = new AtlasEntity("s_db_column");
        ret.setAttributes(attributes);
        return ret;
    }

    /**
     * 创建导入任务实体对象
     *
     * @param importerTask
     * @return
     * @throws Exception
     */
    public AtlasEntity createImporterTaskEntity(ImporterTask importerTask) throws Exception {
        //1.创建任务实体
        Map taskParams = Maps.newHashMap();
        // These are the top-level task attributes. taskStatus always starts as submit, and
        // submitTime is the current epoch milliseconds at the moment of creation.
        taskParams.put("folderPath", importerTask.getFolderPath());
        taskParams.put("tableId", importerTask.getTableId());
        taskParams.put("taskName", importerTask.getTaskName());
        taskParams.put("taskStatus", "submit");
        taskParams.put("taskType", importerTask.getTaskType());
        taskParams.put("source", importerTask.getSource());
        taskParams.put("submitTime", System.currentTimeMillis());
        taskParams.put("createBy", importerTask.getCreateBy());
        AtlasEntity entity = new AtlasEntity("s_importer_task");
        entity.setAttributes(taskParams);
        //创建子任务实体
        List<AtlasEntity> subTaskEntities = Lists.newArrayList();
        // Each sub-task info becomes one s_importer_sub_task entity. getSubTaskInfos must be
        // non-null, and an empty list yields a task with no sub-tasks.
        importerTask.getSubTaskInfos().forEach(importerSubTask -> {
            Map subTaskParams = Maps.newHashMap();
            subTaskParams.put("instanceId", importerSubTask.getInstanceId());
            subTaskParams.put("instanceType", importerSubTask.getInstanceType());
            //字段信息列表进行序列化
            subTaskParams.put("fieldsJson", JSON.toJSONString(importerSubTask.getFields()));
            // layerName is the table name plus four random characters in lower case, so a table
            // named roads might give a layer such as roadsa7k2. Repeated imports of the same table
            // get differing layer names, and the table name must be non-null because concat is
            // called on it.
            subTaskParams.put("layerName", importerSubTask.getTableName().concat(RandomUtil.randomString(4).toLowerCase()));
            subTaskParams.put("tableName", importerSubTask.getTableName());
            subTaskParams.put("taskProcess", importerSubTask.getTaskProcess());
            subTaskParams.put("taskStatus", "submit");
            subTaskParams.put("startTime", importerSubTask.getStartTime());
            subTaskParams.put("finishedTime", importerSubTask.getFinishedTime());

            AtlasEntity subEntity = new AtlasEntity("s_importer_sub_task");
            subEntity.setAttributes(subTaskParams);
            subTaskEntities.add(subEntity);
        });
        // This uses the same two-sided wiring as createTable. The task lists its sub-tasks under
        // subtask, each sub-task points back through task, and the sub-tasks are sent as referred
        // entities in the same request.
        entity.setRelationshipAttribute("subtask", AtlasTypeUtil.toAtlasRelatedObjectIds(subTaskEntities));
        AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = new AtlasEntity.AtlasEntityWithExtInfo();
        entityWithExtInfo.setEntity(entity);

        for (AtlasEntity subtask : subTaskEntities) {
            //设置子任务关系
            subtask.setRelationshipAttribute("task", AtlasTypeUtil.toAtlasRelatedObjectId(entity));

            entityWithExtInfo.addReferredEntity(subtask);
        }
        // Returns the entity re-read for the first CREATE header, or null when nothing was
        // created.
        return createInstance(entityWithExtInfo);
    }

    /**
     * 创建删除任务实体对象
     *
     * @param deleteTask
     * @return
     * @throws Exception
     */
    public AtlasEntity createImporterDeleteTaskEntity(ImporterDeleteTask deleteTask) throws Exception {
        //1.创建删除任务实体
        Map taskParams = Maps.newHashMap();
        // A delete task has no child entities, so only the task itself is sent. Its where configs
        // are stored as a JSON string, like the importer's field list.
        taskParams.put("tableId", deleteTask.getTableId());
        taskParams.put("geometry", deleteTask.getGeometry());
        taskParams.put("filePath", deleteTask.getFilePath());
        taskParams.put("where", deleteTask.getWhere());
        //属性对象列表进行序列化
        taskParams.put("whereConfigsJson", JSON.toJSONString(deleteTask.getWhereConfigs()));
        taskParams.put("submitTime", System.currentTimeMillis());
        taskParams.put("taskStatus", "submit");
        taskParams.put("createBy", deleteTask.getCreateBy());

        AtlasEntity entity = new AtlasEntity("s_importer_delete_task");
        entity.setAttributes(taskParams);

        AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = new AtlasEntity.AtlasEntityWithExtInfo();
        entityWithExtInfo.setEntity(entity);

        return createInstance(entityWithExtInfo);
    }


    /**
     * 根据类型名称获取类型定义
     *
     * @param typeName
     * @return
     * @throws AtlasServiceException
     */
    public AtlasTypesDef getAllTypeDefs(String typeName) throws AtlasServiceException {
        // The filter always carries type CLASS and adds name only when typeName has text, so a
        // blank name lists every definition matching the CLASS filter.
        MultivaluedMap<String, String> searchParams = new MultivaluedMapImpl();
        searchParams.add("type", "CLASS");
        if (StringUtils.isNotBlank(typeName)) {
            searchParams.add("name", typeName);
        }
        SearchFilter searchFilter = new SearchFilter(searchParams);
        return this.atlasClient.getAllTypeDefs(searchFilter);
    }

    /**
     * Creates an entity in Atlas.
     *
     * @param entity an Atlas entity
     * @return entity as represented in Atlas
     */
    private AtlasEntity createInstance(AtlasEntity entity) throws Exception {
        // Wraps a bare entity with no referred entities and delegates to the overload below.
        return createInstance(new AtlasEntity.AtlasEntityWithExtInfo(entity));
    }

    private AtlasEntity createInstance(AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo) throws Exception {

        AtlasEntity ret = null;

        // One request creates the main entity together with any referred entities, and the
        // response groups the affected headers by operation.
        EntityMutationResponse response = atlasClient.createEntity(entityWithExtInfo);
        // Only CREATE headers count. If the server reports the entity under another operation,
        // such as an update of an existing entity, the method returns null.
        List<AtlasEntityHeader> entities = response.getEntitiesByOperation(EntityMutations.EntityOperation.CREATE);
        if (CollectionUtils.isNotEmpty(entities)) {
            // The first created header is re-read by guid with minimal extra info and without
            // relationships, which gives the stored attributes and the server guid. When several
            // entities are created, which one is returned depends on the order of the response
            // list.
            AtlasEntity.AtlasEntityWithExtInfo getByGuidResponse = atlasClient.getEntityByGuid(entities.get(0).getGuid(), true, true);

            ret = getByGuidResponse.getEntity();
            log.info("Created entity of type [" + ret.getTypeName() + "], guid: " + ret.getGuid());
        }

        return ret;
    }

    /**
     * Creates type definitions in Atlas.
     *
     * @return
     */
    public AtlasTypesDef createTypeDefinitions() {
        // Any failure, whether in building or in registering the definitions, is logged with its
        // stack trace and rethrown as BusinessException carrying only the message.
        try {
            //获取类型定义
            AtlasTypesDef typesDef = typeDefinition.createTypeDefinitions();
            //在Atlas Server创建类型
            return atlasClient.createAtlasTypeDefs(typesDef);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Creates default entity definitions in Atlas.
     *
     * @return
     */
    public boolean createEntities() {
        // Seeds sample data in dependency order: the type, then an instance referencing it, then a
        // table referencing the instance with four columns. Any exception stops the remaining
        // steps and returns false, and entities already created stay on the server.
        try {
            // database definition
            final AtlasEntity pgDbType = createDbType("postgis", "postgis空间库");
            log.info(JSON.toJSONString(pgDbType));
            Map parameters = Maps.newHashMap();
            parameters.put("host", "192.168.2.101");
            parameters.put("port", 12345);
            parameters.put("database", "postgis");
            parameters.put("schema", "public");
            parameters.put("user", "postgres");
            parameters.put("passwd", "<password>");
            parameters.put("dbtype", "postgis");
            // If createDbType returned null, createDbInstance fails its assertion here and the
            // catch block turns that into false.
            final AtlasEntity pgInstance = createDbInstance("demo_user的连接实例", "连接实例", pgDbType, parameters);
            //连接实例含有密码参数，只记录guid
            log.info("Created db instance, guid: " + (pgInstance == null ? null : pgInstance.getGuid()));
            //表实体
            Map tableMap = Maps.newHashMap();
            // Table attribute keys follow the s_db_table definition; empty strings are stored as
            // they are for values not known.
            tableMap.put("tableName", "buildings2017");
            tableMap.put("layerName", "buildings2017");
            tableMap.put("dataType", "基础地理");
            tableMap.put("dataSource", "江苏省测绘局");
            tableMap.put("lastUpdateTime", System.currentTimeMillis());
            tableMap.put("description", "建筑物矢量数据");
            tableMap.put("dataQuality", "优");
            tableMap.put("crs", "EPSG:4490");
            tableMap.put("dataAging", "");
            tableMap.put("updateFrequency", "1年");
            tableMap.put("coverageArea", "");

            Map floorMap = Maps.newHashMap();
            floorMap.put("columnName", "floornumber");
            floorMap.put("dataType", "int");
            floorMap.put("aliasName", "楼层");
            floorMap.put("unit", "");
            floorMap.put("description", "楼层数");

            Map bidMap = Maps.newHashMap();
            bidMap.put("columnName", "bid");
            bidMap.put("dataType", "int");
            bidMap.put("aliasName", "");
            bidMap.put("unit", "");
            bidMap.put("description", "");

            Map spaceMap = Maps.newHashMap();
            spaceMap.put("columnName", "floorspace");
            spaceMap.put("dataType", "double");
            spaceMap.put("aliasName", "");
            spaceMap.put("unit", "");
            spaceMap.put("description", "");

            Map parcelMap = Maps.newHashMap();
            parcelMap.put("columnName", "parcel_id");
            parcelMap.put("dataType", "int");
            parcelMap.put("aliasName", "");
            parcelMap.put("unit", "");
            parcelMap.put("description", "");

            final AtlasEntity firstTable
                    = createTable(tableMap, pgInstance, Arrays.asList(createColumn(floorMap), createColumn(bidMap), createColumn(spaceMap), createColumn(parcelMap)));
            log.info(JSON.toJSONString(firstTable));
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * 新建实体对象
     *
     * @param typeName
     * @param attributes
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntityHeader createEntity(String typeName, Map attributes) throws AtlasServiceException {
        // Generic creation for any type name with no relationships. Unlike createInstance, it
        // returns the header of the first created entity without a second fetch.
        AtlasEntity atlasEntity = new AtlasEntity(typeName);
        atlasEntity.setAttributes(attributes);
        return this.atlasClient.createEntity(new AtlasEntity.AtlasEntityWithExtInfo(atlasEntity)).getFirstEntityCreated();
    }


    /**
     * 查询指定类型的实体列表
     *
     * @param typeName
     * @return
     * @throws AtlasServiceException
     */
    public AtlasSearchResult queryEntityByTypeName(final String typeName) throws AtlasServiceException {
        // The type name alone is the whole DSL query, which lists entities of that type;
        // isEntityFieldvalueExist relies on this.
        return this.atlasClient.dslSearch(typeName);
    }

    /**
     * 查询指定类型的实体列表
     *
     * @param typeName         类型名称
     * @param returnAttributes 返回属性列表
     * @param tags             标签名称
     * @param pageSize         每页记录数
     * @param pageIndex        页号
     * @return
     * @throws AtlasServiceException
     */
    public AtlasSearchResult queryEntities(final String typeName, Set<String> returnAttributes, Set<String> tags, final int pageIndex, final int pageSize) throws AtlasServiceException {
        SearchParameters searchParameters = new SearchParameters();
        searchParameters.setTypeName(typeName);

        //返回指定的属性
        searchParameters.setAttributes(returnAttributes);
        // pageIndex starts at 1, so pageIndex 3 with pageSize 10 gives offset 20 and limit 10.
        searchParameters.setOffset((pageIndex - 1) * pageSize);
        searchParameters.setLimit(pageSize);
        //TODO 添加标签过滤、模糊查询条件、排序
        searchParameters.setExcludeDeletedEntities(true);
        // Runs a faceted search that excludes deleted entities and returns only the requested
        // attributes for each header.
        return this.atlasClient.facetedSearch(searchParameters);
    }

    /**
     * 查询指定类型的实体列表
     *
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String typeName, Set<String> tags, String sortBy, final int pageIndex, final int pageSize) throws AtlasServiceException {
        // Builds DSL from the type name, the ACTIVE state, one isa clause per tag joined with and,
        // and an optional descending sort. For example, type t with tags A and B and sortBy name
        // gives from t __state = "ACTIVE"  t isa A and t isa B orderby name desc.
        StringBuilder queryBuilder = new StringBuilder();
        //类型
        queryBuilder.append(StrUtil.format("from {} ", typeName));
        //过滤无效的实体
        queryBuilder.append("__state = \"ACTIVE\"  ");
        //判断是否含有标签，加入过滤条件
        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            queryBuilder.append(StrUtil.format("{} isa {} ", typeName, tag));
            if (iterator.hasNext()) {
                queryBuilder.append("and ");
            }
        }

        //组合排序字段
        if (StrUtil.isNotEmpty(sortBy)) {
            queryBuilder.append(StrUtil.format("orderby {} desc", sortBy));
        }

        // Uses the same 1-based paging as queryEntities, so pageIndex 2 with pageSize 20 skips the
        // first 20 hits.
        final int offset = pageSize * (pageIndex - 1);
        AtlasSearchResult searchResult = this.atlasClient.dslSearchWithParams(queryBuilder.toString(), pageSize, offset);
        // An empty page yields an empty container rather than null, unlike the overload that takes
        // raw query text.
        if (CollUtil.isEmpty(searchResult.getEntities())) {
            return new AtlasEntity.AtlasEntitiesWithExtInfo(Lists.newArrayList());
        }
        // The search returns headers only, so their guids are fetched again as full entities with
        // minimal extra info and no relationships.
        return this.atlasClient.getEntitiesByGuids(searchResult.getEntities().stream().map(p -> p.getGuid()).collect(Collectors.toList()), true, true);
    }

    /**
     * 查询指定类型的实体列表
     *
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String queryText, final int pageIndex, final int pageSize) throws AtlasServiceException {
        // Runs caller-supplied DSL as it is and returns null when nothing matches, so callers must
        // check for null before use.
        AtlasSearchResult searchResult = this.atlasClient.dslSearchWithParams(queryText, pageSize, pageSize * (pageIndex - 1));
        if (CollUtil.isEmpty(searchResult.getEntities())) {
            return null;
        }
        // Unlike most lookups here, this one passes both flags false, fetching full extra info and
        // relationship attributes.
        return this.atlasClient.getEntitiesByGuids(searchResult.getEntities().stream().map(p -> p.getGuid()).collect(Collectors.toList()), false, false);

    }

    /**
     * 根据文本内容对元数据实体通过typeName进行过滤
     *
     * @param typeName
     * @param queryStr
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryByText(String typeName, String queryStr) throws AtlasServiceException {
        // Full-text search spans all types and states, so hits are filtered to the requested type
        // and ACTIVE status before the full entities are fetched.
        AtlasSearchResult searchResult = this.atlasClient.fullTextSearch(queryStr);
        List<String> listGuid = Lists.newArrayList();
        searchResult.getFullTextResult().forEach(
                p -> {
                    if (p.getEntity().getTypeName().equals(typeName) && p.getEntity().getStatus().equals(AtlasEntity.Status.ACTIVE))
                        listGuid.add(p.getEntity().getGuid());
                }
        );
        // When no hit passes the filter, an empty guid list is still passed to getEntitiesByGuids.
        return this.atlasClient.getEntitiesByGuids(listGuid, true, true);
    }

    /**
     * 根据文本内容对元数据实体通过typeName进行过滤
     *
     * @param typeName
     * @param queryStr
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryByText(String typeName, String queryStr, int pageIndex, int pageSize) throws AtlasServiceException {

        // Uses 1-based paging: pageIndex 1 gives offset 0.
        final int offset = pageSize * (pageIndex - 1);
        // Paging applies to the raw full-text hits before the type filter, so a page may hold
        // fewer than pageSize entities of the requested type.
        AtlasSearchResult searchResult = this.atlasClient.fullTextSearchWithParams(queryStr, pageSize, offset);
        List<String> listGuid = Lists.newArrayList();
        searchResult.getFullTextResult().forEach(
                p -> {
                    if (p.getEntity().getTypeName().equals(typeName) && p.getEntity().getStatus().equals(AtlasEntity.Status.ACTIVE))
                        listGuid.add(p.getEntity().getGuid());
                }
        );
        return this.atlasClient.getEntitiesByGuids(listGuid, true, true);
    }
    /**
     * 查询指定类型的实体列表
     *
     * @return
     * @throws AtlasServiceException
     */
    public AtlasSearchResult queryEntitiesByDSL(String typeName, Set<String> tags) throws AtlasServiceException {

        // Builds the same query text as the paged tag overload, without sort or paging, and runs
        // it with plain dslSearch.
        StringBuilder queryBuilder = new StringBuilder();
        //类型
        queryBuilder.append(StrUtil.format("from {} ", typeName));
        //过滤无效的实体
        queryBuilder.append("__state = \"ACTIVE\"  ");
        //判断是否含有标签，加入过滤条件
        Iterator<String> iterator = tags.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            queryBuilder.append(StrUtil.format("{} isa {} ", typeName, tag));
            if (iterator.hasNext()) {
                queryBuilder.append("and ");
            }
        }

        AtlasSearchResult searchResult = this.atlasClient.dslSearch(queryBuilder.toString());
        // A missing entity list is replaced with an empty one, so callers can iterate the result
        // without a null check.
        if (searchResult.getEntities() == null) {
            searchResult.setEntities(Lists.newArrayList());
        }
        return searchResult;
    }

    /**
     * 查询指定类型的实体列表
     *
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields, Set<String> guidList,
                                                                    Map<String, String> condition, Set<String> tags, String sortBy, final int pageIndex, final int pageSize) throws AtlasServiceException {
        // Builds a where clause from optional parts. For type t, filterFields {a:1}, no guids,
        // tags {T} and condition {name:x}, the text is from t where __state = "ACTIVE" and a = '1'
        // and (t isa 'T' or name LIKE '*x*' ) followed by any sort.
        StringBuilder queryBuilder = new StringBuilder();
        //类型
        queryBuilder.append(StrUtil.format("from {} where ", typeName));
        //过滤无效的实体
        queryBuilder.append("__state = \"ACTIVE\" ");
        if (filterFields != null) {
            // Each exact-match pair adds an and clause that compares the attribute with its value,
            // written between single quotes.
            filterFields.keySet().forEach(fd -> queryBuilder.append(StrUtil.format("and {} = '{}' ", fd, filterFields.get(fd))));
        }
        //判断guidList
        if (guidList != null && guidList.size() > 0) {
            queryBuilder.append("and (");
            // Guids are ORed inside one bracketed group, and each gets a trailing or that is
            // trimmed below.
            guidList.forEach(k -> queryBuilder.append(StrUtil.format("__guid = '{}' or ", k)));
            //移除末尾的"or"
            queryBuilder.replace(queryBuilder.length() - 4, queryBuilder.length() - 1, "");
            queryBuilder.append(") ");
        }
        // tags and condition are read without null checks, so callers pass empty collections, not
        // null.
        if (tags.size() > 0 || condition.size() > 0) {
            queryBuilder.append("and (");
            //判断是否含有标签，加入过滤条件
            Iterator<String> iterator = tags.iterator();
            while (iterator.hasNext()) {
                String tag = iterator.next();
                queryBuilder.append(StrUtil.format("{} isa '{}' ", typeName, tag));
                if (iterator.hasNext()) {
                    queryBuilder.append("or ");
                }
            }
            // The tag group and the condition group are joined with or only when both are
            // non-empty. If every condition value turns out empty, this or is left trailing and is
            // removed by the trim below.
            if (condition.size() > 0 && tags.size() > 0) {
                queryBuilder.append("or ");
            }
            condition.keySet().forEach(p -> {
                // Empty values are skipped, and each remaining key becomes a LIKE match with * on
                // both sides; for example, name=road gives name LIKE '*road*'.
                if (!condition.get(p).isEmpty()) {
                    //query 不能为空字符串
                    queryBuilder.append(StrUtil.format("{} LIKE '*{}*' or ", p, condition.get(p)));
                }
            });
            // Trims the or left after the last tag or condition in the same way as in the guid
            // group.
            if (queryBuilder.toString().endsWith("or ")) {
                //移除末尾的"or"
                queryBuilder.replace(queryBuilder.length() - 4, queryBuilder.length() - 1, "");
            }
            // With no tags and only empty condition values, nothing follows and (. Those five
            // characters are then cut, and the group is dropped entirely.
            if (queryBuilder.toString().endsWith("and (")) {
                queryBuilder.setLength(queryBuilder.length() - 5);
            } else {
                queryBuilder.append(") ");
            }
        }
        //组合排序字段
        if (StrUtil.isNotEmpty(sortBy)) {
            queryBuilder.append(StrUtil.format("orderby {} desc", sortBy));
        }

        // Uses 1-based paging: offset is pageSize times pageIndex minus one.
        final int offset = pageSize * (pageIndex - 1);
        AtlasSearchResult searchResult = this.atlasClient.dslSearchWithParams(queryBuilder.toString(), pageSize, offset);
        // Returns null both when the entity list is absent and when it is empty, so no matches
        // look the same either way.
        if (searchResult.getEntities() == null) return null;
        List<String> guids = Lists.newArrayList();
        if (searchResult.getEntities().size() > 0) {
            guids = searchResult.getEntities().stream().map(p -> p.getGuid()).collect(Collectors.toList());
        } else {
            return null;
        }
        // The matching headers are fetched again as full entities with minimal extra info and no
        // relationships.
        return this.atlasClient.getEntitiesByGuids(guids, true, true);
    }

    /**
     * 查询指定类型的实体列表
     *
     * @return
     * @throws AtlasServiceException
     */
    public AtlasSearchResult queryEntitiesByDSL(String DSL) throws AtlasServiceException {
        // Passes caller-written DSL straight through and returns the raw search result.
        return this.atlasClient.dslSearch(DSL);
    }

    /**
     * 根据guid列表进行查询实体对象
     *
     * @param guids
     * @param minExtInfo
     * @param ignoreRelationships
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByGuids(List<String> guids, boolean minExtInfo, boolean ignoreRelationships) throws AtlasServiceException {

        // Passes the call straight through: minExtInfo limits referred entities and
        // ignoreRelationships omits relationship attributes in the result.
        return this.atlasClient.getEntitiesByGuids(guids, minExtInfo, ignoreRelationships);

    }

    /**
     * @param typeName     类型名称
     * @param filterFields 精确匹配
     * @param guids        guid列表
     * @param condition    模糊查询条件
     * @param tags         过滤标签
     * @return
     * @throws AtlasServiceException
     * @Description 对实体对象进行过滤查询
     */
    public AtlasSearchResult queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields, Set<String> guids, Map<String, String> condition, Set<String> tags) throws AtlasServiceException {
        // Builds the same clauses as the paged queryEntitiesByDSL1, without sort or paging, and
        // returns the raw search result with headers only. Here the closing bracket has no
        // trailing space.
        StringBuilder queryBuilder = new StringBuilder();
        //类型
        queryBuilder.append(StrUtil.format("from {} where ", typeName));
        //过滤无效的实体
        queryBuilder.append("__state = \"ACTIVE\" ");
        if (filterFields != null) {
            filterFields.keySet().forEach(fd -> queryBuilder.append(StrUtil.format("and {} = '{}' ", fd, filterFields.get(fd))));
        }
        //判断guidList
        if (guids != null && guids.size() > 0) {
            queryBuilder.append("and (");
            guids.forEach(k -> queryBuilder.append(StrUtil.format("__guid = '{}' or ", k)));
            //移除末尾的"or"
            queryBuilder.replace(queryBuilder.length() - 4, queryBuilder.length() - 1, "");
            queryBuilder.append(") ");
        }
        //判断是否含有标签，加入过滤条件
        if (tags.size() > 0 || condition.size() > 0) {
            queryBuilder.append("and (");
            Iterator<String> iterator = tags.iterator();
            while (iterator.hasNext()) {
                String tag = iterator.next();
                queryBuilder.append(StrUtil.format("{} isa '{}' ", typeName, tag));
                if (iterator.hasNext()) {
                    queryBuilder.append("or ");
                }
            }
            //如果同时存在or 添加or
            if (condition.size() > 0 && tags.size() > 0) {
                queryBuilder.append("or ");
            }
            condition.keySet().forEach(p -> {
                if (!condition.get(p).isEmpty()) {
                    //query 不能为空字符串
                    queryBuilder.append(StrUtil.format("{} LIKE '*{}*' or ", p, condition.get(p)));
                }
            });
            if (queryBuilder.toString().endsWith("or ")) {
                //移除末尾的"or"
                queryBuilder.replace(queryBuilder.length() - 4, queryBuilder.length() - 1, "");
            }
            if (queryBuilder.toString().endsWith("and (")) {
                queryBuilder.setLength(queryBuilder.length() - 5);
            } else {
                queryBuilder.append(")");
            }
        }

        // Returns the search result directly, so the entity list may be null when nothing matches.
        return this.atlasClient.dslSearch(queryBuilder.toString());
    }

    /**
     * 根据guid进行实体对象查询
     *
     * @param guid
     * @return
     * @throws AtlasServiceException
     */
    public AtlasEntity.AtlasEntityWithExtInfo queryEntityByGuid(String guid, boolean minExtInfo, boolean ignoreRelationships) throws AtlasServiceException {
        // Passes the call straight through to Atlas, with both flags passed on unchanged.
        return this.atlasClient.getEntityByGuid(guid, minExtInfo, ignoreRelationships);
    }

    /**
     * 修改实体属性
     *
     * @param guid
     * @param attrMap
     * @return
     * @throws AtlasServiceException
     */
    public EntityMutationResponse updateEntity(final String guid, final Map<String, Object> attrMap) throws AtlasServiceException {
        // The entity is read with full extra info and relationships, changed in place and sent
        // back whole, so attributes absent from attrMap keep their stored values.
        AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = queryEntityByGuid(guid, false, false);
        AtlasEntity atlasEntity = entityWithExtInfo.getEntity(guid);
        //parameters属性需要合并更新
        Map<String, Object> parmap = (Map<String, Object>) atlasEntity.getAttributes().get("parameters");
        for (Map.Entry<String, Object> entry : attrMap.entrySet()) {
            //遍历参数信息 重新更新map中的值
            if (StringUtils.equals(entry.getKey(), "parameters")) {
                Map<String, Object> attr = (Map<String, Object>) attrMap.get("parameters");
                for (Map.Entry<String, Object> attr1 : attr.entrySet()) {
                    parmap.put(attr1.getKey(), attr1.getValue());
                }
                atlasEntity.getAttributes().put(entry.getKey(), parmap);
            } else {
                // Every other key overwrites the stored attribute outright, and a null value
                // stores null.
                atlasEntity.getAttributes().put(entry.getKey(), entry.getValue());
            }
        }
        // Sends the whole modified entity back with its extra info and returns the mutation
        // response.
        return this.atlasClient.updateEntity(entityWithExtInfo);
    }

    /**
     * 删除实体对象
     *
     * @param guids
     * @return
     * @throws AtlasServiceException
     */
    public EntityMutationResponse deleteEntitiesByGuids(List<String> guids) throws AtlasServiceException {
        // Deletes all listed guids in one request; the response lists the affected entities by
        // operation.
        return this.atlasClient.deleteEntitiesByGuids(guids);
    }

    /**
     * 向指定表添加字段
     *
     * @param guid
     * @param columnAttr
     * @return
     * @throws AtlasServiceException
     */
    public EntityMutationResponse addTableColumn(final String guid, Map<String, Object> columnAttr) throws AtlasServiceException {
        // Copies every supplied attribute onto a new s_db_column entity.
        AtlasEntity column = new AtlasEntity("s_db_column");
        for (Map.Entry<String, Object> entry : columnAttr.entrySet()) {
            column.setAttribute(entry.getKey(), entry.getValue());
        }
        // The table is loaded only to build the related object id. It is not changed or sent
        // again; the link comes from the column's table relationship attribute.
        AtlasEntity.AtlasEntityWithExtInfo table = this.atlasClient.getEntityByGuid(guid, true, true);
        //设置列的关系表
        column.setRelationshipAttribute("table", AtlasTypeUtil.toAtlasRelatedObjectId(table.getEntity()));
        AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = new AtlasEntity.AtlasEntityWithExtInfo();
        entityWithExtInfo.setEntity(column);
        return this.atlasClient.createEntity(entityWithExtInfo);
    }

    /**
     * 根据guid删除实体对象
     *
     * @param guid 实体guid
     * @return
     */
    public EntityMutationResponse deleteEntity(String guid) throws AtlasServiceException {
        // Deletes a single entity by guid and returns the mutation response.
        return this.atlasClient.deleteEntityByGuid(guid);
    }

    /**
     * 判断实体属性值是否已经存在
     *
     * @param typeName   类型名称
     * @param fieldName  字段名称
     * @param fieldValue 字段值
     * @return
     */
    public boolean isEntityFieldvalueExist(String typeName, String fieldName, String fieldValue) {
        try {
            // Loads every entity the type-name DSL returns and compares each attribute's string
            // form with fieldValue, so a numeric 5 matches "5". A null list or a null attribute
            // counts as no match.
            AtlasSearchResult searchResult = queryEntityByTypeName(typeName);
            List<AtlasEntityHeader> listEntity = searchResult.getEntities();
            if (listEntity == null) {
                return false;
            }
            for (AtlasEntityHeader p : listEntity) {
                Object value = p.getAttribute(fieldName);
                if (value != null && value.toString().equals(fieldValue)) {
                    return true;
                }
            }
            return false;
        } catch (AtlasServiceException ex) {
            // Search failures are logged and rethrown as BusinessException instead of being
            // answered with false.
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * 标签是否存在
     *
     * @return
     */
    public boolean isClassificationExist(String classificationName) {
        try {
            // Reads all type definitions and scans the classification definitions for an exact,
            // case-sensitive name match. Any exception is swallowed and reported as false, so an
            // unreachable server looks the same as a missing classification.
            List<AtlasClassificationDef> classificationDefs = getAllClassification();
            for (AtlasClassificationDef p : classificationDefs) {
                if (p.getName().equals(classificationName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 添加标签
     *
     * @param name            标签名称
     * @param description     标签描述信息
     * @param atlasAttributes 标签属性
     * @return
     * @throws Exception
     */
    public AtlasClassificationDef cAddClassification(String name, String description, List<String> superNameList, List<String> entityNameList, List<AtlasStructDef.AtlasAttributeDef> atlasAttributes) throws Exception {
        // Builds the definition step by step, skipping each null list; a name and description
        // alone yield a classification with no super types, entity-type restriction or attributes.
        AtlasClassificationDef cficationDef = new AtlasClassificationDef();
        cficationDef.setName(name);
        cficationDef.setDescription(description);
        if (superNameList != null) {
            superNameList.forEach(p -> cficationDef.addSuperType(p));
        }
        if (entityNameList != null) {
            entityNameList.forEach(p -> cficationDef.addEntityType(p));
        }
        if (atlasAttributes != null) {
            atlasAttributes.forEach(p -> cficationDef.addAttribute(p));
        }
        // Sends the definition to Atlas and returns the definition the server stored.
        return this.atlasClient.createClassificationDef(cficationDef);
    }

    /**
     * 为实体添加标签
     *
     * @param entityGuid          实体guid
     * @param tags                标签名称
     * @param validityPeriodList 有效期
     * @throws Exception
     */
    public void entityAddClassification(String entityGuid, List<String> tags, List<TimeBoundary> validityPeriodList) throws Exception {
        // Each tag becomes one classification carrying every validity period in the list, so all
        // tags share the same periods. validityPeriodList must be non-null but may be empty.
        List<AtlasClassification> listClassf = Lists.newArrayList();
        tags.forEach(p -> {
            AtlasClassification classification = new AtlasClassification();
            classification.setTypeName(p);
            for (TimeBoundary validityPeriod : validityPeriodList) {
                classification.addValityPeriod(validityPeriod);
            }
            listClassf.add(classification);
        });
        // An empty tag list sends no request at all.
        if (listClassf.size() > 0) {
            this.atlasClient.addClassifications(entityGuid, listClassf);
        }
    }

    /**
     * 获取指定guid下的标签列表
     *
     * @param guid
     * @return
     * @throws AtlasServiceException
     */
    public AtlasClassification.AtlasClassifications getClassificationByGuid(String guid) throws AtlasServiceException {

        // Returns the classifications currently attached to the entity with that guid.
        return this.atlasClient.getClassifications(guid);
    }

    /**
     * 删除guid指定的标签
     *
     * @param entityGUID            实体guid
     * @param classificationName 标签名称
     * @throws AtlasServiceException
     */
    public void entityDelClassification(String entityGUID, String classificationName) throws AtlasServiceException {
        // Removes one classification, by name, from the given entity.
        this.atlasClient.deleteClassification(entityGUID, classificationName);
    }

    /**
     * 批量删除标签
     *
     * @param entityGUID         实体guid
     * @param listClassification 标签列表
     * @throws AtlasServiceException
     */
    public void entityDelClassifications(String entityGUID, List<AtlasClassification> listClassification) throws AtlasServiceException {
        // Removes the listed classifications from the given entity.
        this.atlasClient.deleteClassifications(entityGUID, listClassification);
    }

    /**
     * 获取所有标签
     *
     * @return
     * @throws AtlasServiceException
     */
    public List<AtlasClassificationDef> getAllClassification() throws AtlasServiceException {

        // An empty filter returns every type definition, and only the classification part of it is
        // returned.
        SearchFilter sFilter = new SearchFilter();
        AtlasTypesDef tpDef = atlasClient.getAllTypeDefs(sFilter);
        return tpDef.getClassificationDefs();
    }

    /**
     * 创建实体间的关系
     *
     * @param typeName 关系类型
     * @param end1     实体1 的guid
     * @param end2     实体2 的guid
     * @return
     * @throws AtlasServiceException
     */
    public AtlasRelationship createRelationShip(String typeName, String end1, String end2) throws AtlasServiceException {

        // Both ends are referenced by guid alone, and the relationship type name is passed through
        // unchanged.
        AtlasRelationship atlasRelationship = new AtlasRelationship(typeName);
        atlasRelationship.setEnd1(new AtlasObjectId(end1));
        atlasRelationship.setEnd2(new AtlasObjectId(end2));
        return this.atlasClient.createRelationship(atlasRelationship);
    }

    /**
     * 创建20200320版本的类型定义
     *
     * @return
     */
    public boolean updateTypeDefV20200320() {
        // This versioned method registers its definitions with create, while the later versioned
        // methods call update and so apply to types already on the server. Failures log only the
        // message and return false.
        try {
            //切换类型版本，在Atlas Server创建类型
            atlasClient.createAtlasTypeDefs(typeDefinition.typeDefV20200320());
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage());
            return false;
        }
    }

    /**
     * 更新20200401版本的类型定义
     *
     * @return
     */
    public boolean updateTypeDefV20200401() {
        try {
            //切换类型版本，在Atlas Server更新类型
            atlasClient.updateAtlasTypeDefs(typeDefinition.typeDefV20200401());
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage());
            return false;
        }
    }

    /**
     * 更新20200525版本的类型定义
     *
     * @return
     */
    public boolean updateTypeDefV20200525() {
        try {
            //切换类型版本，在Atlas Server更新类型
            atlasClient.updateAtlasTypeDefs(typeDefinition.typeDefV20200525());
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage());
            return false;
        }
    }

}
