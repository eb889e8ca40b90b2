/*
 * Provides a service layer over an Atlas metadata server, with every Atlas call going through
 * AtlasManager. Most methods pass their arguments straight through and turn any exception into a
 * logged BusinessException, while a few return false or an empty collection instead. The compound
 * methods build on these: table creation loads the connection instance, marks spatial data, builds
 * column entities and then the table; tag methods create any missing classification definition
 * before attaching tags; importer queries run a DSL query and rebuild task, subtask and field
 * objects from entity attributes and ACTIVE relationship guids. getRelationShipByTableId walks
 * from a table to its subtask and task, then to each subtask's table, and reads the MetaTables
 * from DataStoreCore.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.dw.mdb.dto.FieldConfig;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterSubTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTaskRelationship;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.WhereConfig;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.support.atlas.AtlasManager;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.atlas.AtlasServiceException;
import org.apache.atlas.model.TimeBoundary;
import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasClassification;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.atlas.model.instance.AtlasEntityHeader;
import org.apache.atlas.model.instance.EntityMutationResponse;
import org.apache.atlas.model.typedef.AtlasClassificationDef;
import org.apache.atlas.model.typedef.AtlasStructDef;
import org.apache.atlas.model.typedef.AtlasTypesDef;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: atlas 操作相关
 */
@Service
public class AtlasServiceImpl implements AtlasService {
    private static final Logger log = LoggerFactory.getLogger(AtlasServiceImpl.class);

    /**
     * Handles all calls to Atlas; this service keeps no other state besides the two injected
     * collaborators.
     */
    @Autowired
    private AtlasManager atlasManager;

    /**
     * Used only by getRelationShipByTableId, to load a MetaTable by table guid.
     */
    @Autowired
    private DataStoreCore dataStoreCore;

    /**
     * Unlike the wrapped queries below, status and lstTypeDef let the AtlasServiceException reach
     * the caller unchanged.
     */
    @Override
    public String status() throws AtlasServiceException {
        return atlasManager.getAdminStatus();
    }

    @Override
    public AtlasTypesDef lstTypeDef(String typeName) throws AtlasServiceException {
        return atlasManager.getAllTypeDefs(typeName);
    }

    /**
     * There is no try block here or in createEntities, so exceptions from AtlasManager propagate
     * as they are.
     */
    @Override
    public AtlasTypesDef createTypeDefinitions() {
        return atlasManager.createTypeDefinitions();
    }

    @Override
    public boolean createEntities() {
        return atlasManager.createEntities();
    }

    /**
     * Returns only the guid from the created entity's header. Any failure, including a null
     * header, is logged and replaced by a fixed message, so the cause is visible only in the log.
     */
    @Override
    public String createEntity(String typeName, Map attributes) {
        try {
            return atlasManager.createEntity(typeName, attributes).getGuid();
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("创建实体异常！");
        }
    }

    /**
     * This and the query wrappers that follow log the full stack trace and rethrow a
     * BusinessException carrying only the original message, so their callers see BusinessException
     * rather than AtlasServiceException.
     */
    @Override
    public AtlasEntity.AtlasEntityWithExtInfo queryEntityByGuid(String guid, boolean minExtInfo, boolean ignoreRelationships) {
        try {
            return atlasManager.queryEntityByGuid(guid, minExtInfo, ignoreRelationships);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasSearchResult queryEntityByTypeName(String typeName) {
        try {
            return atlasManager.queryEntityByTypeName(typeName);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasSearchResult queryEntities(String typeName, Set<String> returnAttributes, Set<String> tags, int pageIndex, int pageSize) {
        try {
            return atlasManager.queryEntities(typeName, returnAttributes, tags, pageIndex, pageSize);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasSearchResult queryEntitiesByDSL(String typeName, Set<String> tags) {
        try {
            return atlasManager.queryEntitiesByDSL(typeName, tags);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Runs the DSL string exactly as given, with no paging added here.
     */
    @Override
    public AtlasSearchResult queryEntitiesByDSL(String dsl) {
        try {
            return atlasManager.queryEntitiesByDSL(dsl);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasSearchResult queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields, Set<String> guids, Map<String, String> condition, Set<String> tags) {
        try {
            return atlasManager.queryEntitiesByDSL1(typeName, filterFields, guids, condition, tags);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String typeName, Set<String> tags, String sortBy, int pageIndex, int pageSize) {
        try {
            return atlasManager.queryEntitiesByDSL(typeName, tags, sortBy, pageIndex, pageSize);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * queryImporterTask and queryImporterDeleteTask use this paged form. Because a failed query is
     * rethrown, their null checks only cover a null result from AtlasManager, not a failed query.
     */
    @Override
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String queryText, int pageIndex, int pageSize) {
        try {
            return atlasManager.queryEntitiesByDSL(queryText, pageIndex, pageSize);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields, Set<String> guids,
                                                                    Map<String, String> condition, Set<String> tags, String sortBy, int pageIndex, int pageSize) {

        try {
            return atlasManager.queryEntitiesByDSL1(typeName, filterFields, guids, condition, tags, sortBy, pageIndex, pageSize);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String typeName, String text) {
        try {
            return atlasManager.queryByText(typeName, text);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String typeName, String text, int pageIndex, int pageSize) {
        try {
            return atlasManager.queryByText(typeName, text, pageIndex, pageSize);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public EntityMutationResponse updateEntity(String guid, Map<String, Object> attrMap) {
        try {
            return atlasManager.updateEntity(guid, attrMap);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Reports failure as false instead of throwing, and logs only the message without the stack
     * trace.
     */
    @Override
    public boolean deleteEntitiesByGuids(List<String> guids) {
        try {
            atlasManager.deleteEntitiesByGuids(guids);
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage());
        }
        return false;
    }

    /**
     * Tags are synchronised before the attribute update, so the attributes stay unchanged if
     * tagging fails. If the update fails after tagging, the tag changes stay in place. A
     * BusinessException from the tag step is caught here and rethrown with its own message.
     */
    @Override
    public EntityMutationResponse updateEntity(String guid, Map<String, Object> attrMap, Set<String> tags) {
        try {
            // 设置标签
            setClassification2Entity(guid, tags);
            // 修改实体
            return atlasManager.updateEntity(guid, attrMap);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public EntityMutationResponse deleteEntity(String guid) {
        try {
            return atlasManager.deleteEntity(guid);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Loads the database-type entity without relationships and passes its AtlasEntity, together
     * with name, description and parameters, to createDbInstance. Every failure, including an
     * unknown dbTypeId, ends as a BusinessException with a fixed message.
     */
    @Override
    public AtlasEntity createInstance(String dbTypeId, String name, String description, Map parameters) {
        try {
            AtlasEntity.AtlasEntityWithExtInfo extInfo = queryEntityByGuid(dbTypeId,true,true);
            return atlasManager.createDbInstance(name,description,extInfo.getEntity(),parameters);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("创建连接实例异常！");
        }
    }

    @Override
    public AtlasEntity createTable(MetaTable metaTable) {
        try {
            //1. 根据id 查询连接实例
            AtlasEntity.AtlasEntityWithExtInfo extInfo = queryEntityByGuid(metaTable.getInstanceId(),true,true);
            // The instance entity is fetched first because createTable needs it for the table
            // entity.
            AtlasEntity instance = extInfo.getEntity();
            //2. 判断表中是否包含空间数据，并将结果添加到 metaTable 对象中
            if (CollectionUtils.isNotEmpty(metaTable.getColumns())){
                boolean spatialData = false;
                for (MetaColumn column : metaTable.getColumns()){
                    // This is a case-insensitive substring test, so types such as GEOMETRY or
                    // geometry(Point) both set the flag. The loop does not stop at the first
                    // match.
                    if ( column.getDataType().toLowerCase().contains("geometry")){
                        spatialData = true;
                    }
                }
                metaTable.setSpatialData(spatialData);
            }

            // The bean is converted after the flag is set, so the attribute map carries
            // spatialData.
            Map attributes = BeanUtil.beanToMap(metaTable);

             //3. 创建表关联的元数据字段
            List<AtlasEntity> entities = Lists.newArrayList();
            // createColumn is called once per MetaColumn, and the resulting entities are handed to
            // createTable together with the table attributes and the instance.
            metaTable.getColumns().forEach(metaColumn ->{
                Map column = BeanUtil.beanToMap(metaColumn);
                entities.add(atlasManager.createColumn(column));
            });

            //4. 创建元数据表信息
            return atlasManager.createTable(attributes,instance,entities);

        } catch (Exception ex) {
            // Only the message is logged, and the caller gets a fixed message instead of the
            // cause.
            log.error(ex.getMessage());
            throw new BusinessException("创建表信息异常");
        }
    }

    /**
     * The table is created first because its guid is the second end of the
     * s_rel_importer_subtask_table relationship; the subtask guid is the first end. If linking
     * fails, the table entity already exists. Either failure only returns false.
     */
    @Override
    public boolean createTable(MetaTable metaTable, String subTaskId) {
        try {
            //1. 创建表对象元信息
            AtlasEntity atlasEntity = createTable(metaTable);

            //2. 创建 s_rel_importer_subtask_table 关联关系
            atlasManager.createRelationShip("s_rel_importer_subtask_table",subTaskId,atlasEntity.getGuid());
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return false;
        }
    }

    /**
     * end1 and end2 are passed in order. createTableColumns calls this with the column guid first
     * and the table guid second.
     */
    @Override
    public boolean createRelation(String relationship, String end1, String end2) {
        try {
            atlasManager.createRelationShip(relationship,end1,end2);
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return false;
        }
    }

    /**
     * Definition names are collected into a set, so duplicates collapse. On failure the set is
     * returned as filled so far instead of an exception being thrown.
     */
    @Override
    public Set<String> queryClassifications() {
        Set<String> tagList = new HashSet<>();
        try{
            List<AtlasClassificationDef> allClassification = atlasManager.getAllClassification();
            allClassification.forEach(classification ->{
                tagList.add(classification.getName());
            });

            return tagList;
        }catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return tagList;
        }
    }

    /**
     * In the first pass, each tag gets a classification definition if it has none, with no super
     * types, entity types or attributes. A failure on any tag stops the method before anything is
     * attached. All tags are then added in one call with an empty validity-period list.
     */
    @Override
    public boolean addClassification2Entity(String entityGuid, List<String> tags) {
        tags.forEach(tag ->{
                try{
                    //判断标签是否存在
                    boolean isExist = atlasManager.isClassificationExist(tag);
                    if (!isExist){
                        List<String> superNameList = Lists.newArrayList();
                        List<String> entityNameList = Lists.newArrayList();
                        List<AtlasStructDef.AtlasAttributeDef> attrList = Lists.newArrayList();
                        atlasManager.cAddClassification(tag,"testDes",superNameList,entityNameList,attrList);
                    }
                }catch (Exception ex){
                    log.error(ex.getMessage());
                    throw new BusinessException("新建标签异常");
                }
        });
        try {
            List<TimeBoundary> validityPeriodList = Lists.newArrayList();
            atlasManager.entityAddClassification(entityGuid,tags,validityPeriodList);
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new BusinessException("实体添加标签异常");
        }
    }

    /**
     * Makes the entity's tags equal to the given set. Missing definitions are created first, as in
     * addClassification2Entity; then the current tags are read and only the difference is applied.
     * An empty set therefore removes every current tag.
     */
    @Override
    public boolean setClassification2Entity(String entityGuid, Set<String> tags) {

        tags.forEach(tag ->{
            try{
                //判断标签是否存在
                boolean isExist = atlasManager.isClassificationExist(tag);
                if (!isExist){
                    List<String> superNameList = Lists.newArrayList();
                    List<String> entityNameList = Lists.newArrayList();
                    List<AtlasStructDef.AtlasAttributeDef> attrList = Lists.newArrayList();
                    atlasManager.cAddClassification(tag,"testDes",superNameList,entityNameList,attrList);
                }
            }catch (Exception ex){
                log.error(ex.getMessage());
                throw new BusinessException("新建标签异常");
            }
        });

        try{
            List<String> listExist = Lists.newArrayList();
            // The type name of each current classification is the tag name that is compared
            // against the requested set.
            List<AtlasClassification> listClassification = atlasManager.getClassificationByGuid(entityGuid).getList();
            for (AtlasClassification classification : listClassification){
                // 获取原来含有的tag
                listExist.add(classification.getTypeName());
            }
            // 需要新增的tag
            List<String> needAdd = Lists.newArrayList(tags);
            // 需要删除的tag
            List<String> needDel = Lists.newArrayList(listExist);
            // For current tags [a, b] and requested {b, c}, needAdd becomes [c] and needDel
            // becomes [a], so b is left untouched.
            needAdd.removeAll(listExist);
            needDel.removeAll(tags);

            List<TimeBoundary> validityPeriodList = Lists.newArrayList();
            // The add call is skipped when nothing is new. Removals below are made one tag per
            // call, in the order the entity reported them.
            if(needAdd.size() > 0){
                atlasManager.entityAddClassification(entityGuid,needAdd,validityPeriodList);
            }
            for(String tag :needDel){
                atlasManager.entityDelClassification(entityGuid,tag);
            }
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new BusinessException("实体设置标签异常");
        }
    }

    @Override
    public boolean isEntityFieldvalueExist(String typeName, String fieldName, String fieldValue) {
        try {
            return atlasManager.isEntityFieldvalueExist(typeName,fieldName,fieldValue);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    @Override
    public String queryDbTypeName(String guid) {
        // Takes two lookups: the guid is read from the entity's db_type relationship map, then
        // that entity is fetched and its typeName attribute is returned as text. Lookup failures
        // arrive as BusinessException from queryEntityByGuid; this method adds no handling of its
        // own.
        AtlasEntity.AtlasEntityWithExtInfo extInfo = queryEntityByGuid(guid,true,false);
        AtlasEntity.AtlasEntityWithExtInfo dbTypeExtInfo = queryEntityByGuid(MapUtils.getString(
                (Map)extInfo.getEntity().getRelationshipAttribute("db_type"),"guid"),true,false);
        return dbTypeExtInfo.getEntity().getAttribute("typeName").toString();
    }

    @Override
    public List<MetaTable> queryMetaTableByInstance(String instanceId) {
        try{
            AtlasEntity.AtlasEntityWithExtInfo extInfo = atlasManager.queryEntityByGuid(instanceId,true,false);
            // Only relationship entries whose entityStatus is ACTIVE are kept; entries with any
            // other status are dropped before paging.
            List<String> guids = (List<String>) ((List) extInfo.getEntity(instanceId).getRelationshipAttribute("tables")).stream().filter(
                    relation -> MapUtils.getString((Map<String,Object>)(relation),"entityStatus").equals("ACTIVE"))
                    .map(relation-> MapUtils.getString((Map<String,Object>)(relation),"guid")).collect(Collectors.toList());
            // 避免 guids 过多，对其进行分批处理
            int pageSize = 100;
            // Integer division plus one: 250 guids give 2 + 1 = 3 pages, holding 100, 100 and 50
            // guids.
            int pageCount = guids.size()/pageSize + 1;
            List<MetaTable> metaTables = Lists.newArrayList();
            for(int i = 1; i <= pageCount; i ++){
                // Tables are fetched without relationships, so each MetaTable is filled from plain
                // attributes only.
                // hutool counts pages from 0
                AtlasEntity.AtlasEntitiesWithExtInfo tablesInfo = atlasManager.queryEntitiesByGuids(CollectionUtil.page(i - 1,pageSize,guids),false,true);
                tablesInfo.getEntities().forEach(entity ->{
                    MetaTable metaTable = new MetaTable();
                    metaTable.setId(entity.getGuid());
                    // The third argument makes hutool ignore attributes that cannot be copied into
                    // MetaTable instead of failing. The guid is set as the id beforehand.
                    BeanUtil.fillBeanWithMap(entity.getAttributes(),metaTable,true);
                    metaTables.add(metaTable);
                });
            }
            return metaTables;
        }catch (Exception ex){
            // Any failure gives an empty list, not the tables gathered so far.
            log.error(ex.getMessage());
            return Lists.newArrayList();
        }

    }

    @Override
    public List<ImporterTask> queryImporterTask(int pageIndex, int pageSize, String queryDsl) {
        List<ImporterTask> importerTasks = Lists.newArrayList();
        AtlasEntity.AtlasEntitiesWithExtInfo entities = queryEntitiesByDSL(queryDsl,pageIndex,pageSize);
        if(Objects.isNull(entities)){
            return importerTasks;
        }
        // Each entity is converted inside its own try, so a task that fails to convert is logged
        // and left out while the others are still returned.
        entities.getEntities().forEach(entity ->{
            try{
                ImporterTask importerTask = new ImporterTask();
                importerTask.setId(entity.getGuid());
                //子任务详细信息
                List<ImporterSubTask> subTasks = Lists.newArrayList();
                BeanUtil.fillBeanWithMap(entity.getAttributes(),importerTask,true);
                //解析子任务guid
                List<String> guids = ((List<Map<String,Object>>)entity.getRelationshipAttribute("subtask")).stream().filter(relation ->
                        MapUtils.getString(relation,"entityStatus").equals("ACTIVE"))
                        .map(relation ->MapUtils.getString(relation,"guid")).collect(Collectors.toList());
                // With no active subtasks, no lookup is made and the task is returned with an
                // empty subtask list.
                if(CollUtil.isNotEmpty(guids)){
                    AtlasEntity.AtlasEntitiesWithExtInfo subtasks = atlasManager.queryEntitiesByGuids(guids,false,true);
                    subtasks.getEntities().forEach(subEntity ->{
                        ImporterSubTask importerSubTask = new ImporterSubTask();
                        importerSubTask.setId(subEntity.getGuid());
                        BeanUtil.fillBeanWithMap(subEntity.getAttributes(),importerSubTask,true);

                        //初始化字段处理信息
                        importerSubTask.setFields(getFields(JSONObject.parseObject(importerSubTask.getFieldsJson())));

                        subTasks.add(importerSubTask);
                    });
                }

                importerTask.setSubTaskInfos(subTasks);
                importerTasks.add(importerTask);
            }catch (Exception ex){
                log.error(ex.getMessage());
            }
        });
        return importerTasks;
    }

    /**
     * Each value must itself be a map, such as a nested fastjson JSONObject, to fill a new
     * FieldConfig. For example, {"age": {...}} yields the key "age". A value that is not a map
     * throws ClassCastException, which drops the whole task in queryImporterTask.
     */
    private Map<String,FieldConfig> getFields(Map map){
        Map<String,FieldConfig> fields = Maps.newHashMap();
        map.forEach((key,value) ->{
            FieldConfig fieldConfig = new FieldConfig();
            BeanUtil.fillBeanWithMap((Map<?, ?>) value,fieldConfig,true);
            fields.put(String.valueOf(key),fieldConfig);
        });
        return fields;
    }

    @Override
    public List<ImporterDeleteTask> queryImporterDeleteTask(int pageIndex, int pageSize, String queryDsl) {
        List<ImporterDeleteTask> deleteTasks = Lists.newArrayList();
        AtlasEntity.AtlasEntitiesWithExtInfo entities = queryEntitiesByDSL(queryDsl,pageIndex,pageSize);
        if(Objects.isNull(entities)){
            return deleteTasks;
        }

        entities.getEntities().forEach(entity ->{
            try {
                ImporterDeleteTask deleteTask = new ImporterDeleteTask();
                deleteTask.setId(entity.getGuid());
                BeanUtil.fillBeanWithMap(entity.getAttributes(), deleteTask, true);
                // whereConfigsJson is parsed as a JSON array of WhereConfig. A parse failure is
                // caught below and drops only this task.
                List<WhereConfig> whereConfigs = JSONArray.parseArray(deleteTask.getWhereConfigsJson(),WhereConfig.class);
                deleteTask.setWhereConfigs(whereConfigs);
                deleteTasks.add(deleteTask);
            }catch (Exception ex){
                log.error(ex.getMessage());
            }
        });
        return deleteTasks;
    }

    /**
     * Returns false on any failure, and only the message is logged.
     */
    @Override
    public boolean createImporterEntity(ImporterTask importerTask) {
        try{
            atlasManager.createImporterTaskEntity(importerTask);
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage());
            return false;
        }
    }

    /**
     * Same contract as createImporterEntity, for delete-task entities.
     */
    @Override
    public boolean createImporterDeleteEntity(ImporterDeleteTask deleteTask) {
        try{
            atlasManager.createImporterDeleteTaskEntity(deleteTask);
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage());
            return false;
        }
    }

    @Override
    public ImporterTaskRelationship getRelationShipByTableId(String tableId) {
        try{
            ImporterTaskRelationship importerTaskRelationship = new ImporterTaskRelationship();
            List<MetaTable> metaTables = Lists.newArrayList();
            AtlasEntity.AtlasEntityWithExtInfo tableEntity = queryEntityByGuid(tableId,true,false);
            // A table with no subtask relationship yields a blank guid. In that case only its own
            // MetaTable is returned and no importer task is set on the result.
            String subGuid = MapUtils.getString((Map<String,Object>)tableEntity.getEntity().getRelationshipAttribute("subtask"),"guid");
            if (StrUtil.isBlank(subGuid)){
               MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
               metaTables.add(metaTable);
               importerTaskRelationship.setMetaTables(metaTables);
               return importerTaskRelationship;
            }
            // Walks from the subtask to its task through the task relationship. The task is then
            // loaded with full extra info because its subtask relationships are read next.
            AtlasEntity.AtlasEntityWithExtInfo subtaskEntity = queryEntityByGuid(subGuid,true,false);
            String taskGuid = MapUtils.getString((Map<String,Object>)subtaskEntity.getEntity().getRelationshipAttribute("task"),"guid");
            AtlasEntity.AtlasEntityWithExtInfo taskEntityEx = queryEntityByGuid(taskGuid,false,false);

            ImporterTask importerTask = new ImporterTask();
            AtlasEntity atlasEntity = taskEntityEx.getEntity();
            importerTask.setId(atlasEntity.getGuid());
            BeanUtil.fillBeanWithMap(atlasEntity.getAttributes(),importerTask,true);
            //解析子任务guid
            List<String> guids = ((List<Map<String,Object>>)atlasEntity.getRelationshipAttribute("subtask")).stream().filter(relation ->
                    MapUtils.getString(relation,"entityStatus").equals("ACTIVE"))
                    .map(relation ->MapUtils.getString(relation,"guid")).collect(Collectors.toList());


            AtlasEntity.AtlasEntitiesWithExtInfo subtasks = atlasManager.queryEntitiesByGuids(guids,false,false);
            List<ImporterSubTask> subTasks = Lists.newArrayList();

            // For each subtask, the MetaTable of its table relationship is also loaded. The result
            // therefore lists the tables of all the task's active subtasks, in the order the
            // subtasks come back.
            subtasks.getEntities().forEach(subEntity ->{
                ImporterSubTask importerSubTask = new ImporterSubTask();
                importerSubTask.setId(subEntity.getGuid());
                BeanUtil.fillBeanWithMap(subEntity.getAttributes(),importerSubTask,true);
                importerSubTask.setFields(getFields(JSONObject.parseObject(importerSubTask.getFieldsJson())));
                subTasks.add(importerSubTask);

                String tableGuid = MapUtils.getString((Map<String,Object>)subEntity.getRelationshipAttribute("table"),"guid");
                MetaTable metaTable = dataStoreCore.getMetaTable2(tableGuid);
                metaTables.add(metaTable);
            });
            importerTask.setSubTaskInfos(subTasks);
            importerTaskRelationship.setImporterTask(importerTask);
            importerTaskRelationship.setMetaTables(metaTables);
            return importerTaskRelationship;
        }catch (Exception ex){
            log.error(ex.getMessage());
            // Failures are rethrown as a plain RuntimeException carrying only the message, not as
            // BusinessException.
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public boolean deleteColumns(String tableId) {
        try{
            //查询 表--字段 关联关系，并获取实体字段guid
            AtlasEntity.AtlasEntityWithExtInfo entityWithExtInfo = atlasManager.queryEntityByGuid(tableId,true,false);
            // The constant-first equals is null-safe, so entries without an entityStatus are
            // skipped instead of throwing. All active column guids are then deleted in one call.
            List<String> guids = ((List<Map<String,Object>>)entityWithExtInfo.getEntity().getRelationshipAttribute("columns")).stream().filter(relation ->
                    "ACTIVE".equals(MapUtils.getString(relation,"entityStatus")))
                    .map(relation ->MapUtils.getString(relation,"guid")).collect(Collectors.toList());

            //根据guid删除实体字段信息
            atlasManager.deleteEntitiesByGuids(guids);
            return true;
        }catch (Exception ex){
            // Returns false on failure; it does not throw.
            log.error(ex.getMessage());
            return false;
        }

    }

    @Override
    public boolean createTableColumns(List<MetaColumn> metaColumns, String tableId) {
        try{
            List<AtlasEntityHeader> entityHeaders = Lists.newArrayList();
            // Each column is created as an s_db_column entity in its own try, so a column that
            // fails is logged and omitted while the rest continue.
            metaColumns.forEach(metaColumn ->{
               try{
                   Map maps = BeanUtil.beanToMap(metaColumn);
                   AtlasEntityHeader entityHeader = atlasManager.createEntity("s_db_column",maps);
                   entityHeaders.add(entityHeader);
               }catch (Exception ex){
                   log.error(ex.getMessage());
               }
            });

            // 创建字段 与 表的关联关系
            entityHeaders.forEach(entityHeader -> createRelation("s_rel_table_column",entityHeader.getGuid(),tableId));

            // true means the loops finished. Per-column create failures are only logged, and
            // createRelation reports link failures as false without throwing.
            return true;
        }catch (Exception ex){
            log.error(ex.getMessage(),ex);
            return false;
        }
    }
}
