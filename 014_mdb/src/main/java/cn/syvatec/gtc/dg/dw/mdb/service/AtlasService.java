/*
 * Declares the operations against an Apache Atlas metadata store: defining types; creating
 * instance, table, column and importer-task entities; linking them by relations; attaching
 * classification tags; and finding, updating and deleting entities by guid, type name, DSL query
 * or free text. Results come back as Atlas model objects, guids or booleans. Only status and
 * lstTypeDef declare the checked AtlasServiceException.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTaskRelationship;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.atlas.AtlasServiceException;
import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.atlas.model.instance.EntityMutationResponse;
import org.apache.atlas.model.typedef.AtlasTypesDef;

public interface AtlasService {

    /**
     * Declares AtlasServiceException, so callers must catch or pass on a failed call to Atlas.
     */
    String status() throws AtlasServiceException;
    AtlasTypesDef lstTypeDef(String typeName) throws AtlasServiceException;
    AtlasTypesDef createTypeDefinitions();
    boolean createEntities();
    String createEntity(String typeName, Map attributes);
    /**
     * Takes a database type id, a name, a description and a raw Map of parameters whose key and
     * value types the compiler does not check.
     */
    AtlasEntity createInstance(final String dbTypeId, final String name, String description,
                                      Map parameters);
    /**
     * This form returns the created AtlasEntity, while the next overload also takes a subTaskId
     * and reports only success as a boolean.
     */
    AtlasEntity createTable(MetaTable table);
    boolean createTable(MetaTable metaTable, String subTaskId);
    boolean createRelation(String relationName, String end1Guid, String end2Guid);
    AtlasEntity.AtlasEntityWithExtInfo queryEntityByGuid(String guid, boolean minExtInfo, boolean ignoreRelationships);
    AtlasSearchResult queryEntityByTypeName(String typeName);
    AtlasSearchResult queryEntities(String typeName, Set<String> returnAttributes, Set<String> tags,
                                           int pageIndex, int pageSize);
    /**
     * Paged form returning full entities with extra info; the unpaged overloads of the same name
     * further down return an AtlasSearchResult instead.
     */
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String typeName, Set<String> tags,
                                                                   String sortBy,
                                                                   int pageIndex, int pageSize);
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(final String queryText, int pageIndex, int pageSize);

    /**
     * Takes filterFields, a set of guids, a string condition map, tags and sortBy together; its
     * unpaged twin below takes the same filters without sortBy or paging.
     */
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields,
                                                                    Set<String> guids,
                                                                    Map<String, String> condition,
                                                                    Set<String> tags,
                                                                    String sortBy,
                                                                    int pageIndex, int pageSize );

    /**
     * Comes in two overloads, without pageIndex and pageSize or with them.
     */
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String typeName, String text);

    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String typeName, String text, int pageIndex, int pageSize);
    AtlasSearchResult queryEntitiesByDSL(String typeName, Set<String> tags);

    AtlasSearchResult queryEntitiesByDSL(String query);

    AtlasSearchResult queryEntitiesByDSL1(String typeName, Map<String, Object> filterFields,
                                                 Set<String> guids,
                                                 Map<String, String> condition,
                                                 Set<String> tags);
    /**
     * updateEntity has two forms; the later one also takes a tag set.
     */
    EntityMutationResponse updateEntity(String guid, Map<String, Object> attributes);
    /**
     * Bulk delete by a list of guids reports one boolean, whereas deleteEntity returns the
     * EntityMutationResponse.
     */
    boolean deleteEntitiesByGuids(final List<String> guids);
    boolean deleteColumns(String db_table_entityID);

    /**
     * Columns are created against the entity id of an existing table, the same kind of id
     * deleteColumns takes.
     */
    boolean createTableColumns(List<MetaColumn> metaColumns, String db_table_entityID);

    EntityMutationResponse updateEntity(String guid, Map<String, Object> attrMap,
                                               Set<String> tags);
    EntityMutationResponse deleteEntity(String guid);
    Set<String> queryClassifications();
    /**
     * addClassification2Entity takes a List and setClassification2Entity takes a Set of
     * classification names; both answer with a boolean.
     */
    boolean addClassification2Entity(String entityID, List<String> classifications);
    boolean setClassification2Entity(String entityID, final Set<String> classifications);
    boolean isEntityFieldvalueExist(String typeName,String attrName,String fieldValue);
    String queryDbTypeName(String guid);
    List<MetaTable> queryMetaTableByInstance(String instanceEntityID);
    /**
     * Importer tasks and importer delete tasks each have a create method here and a paged query
     * that takes a DSL string.
     */
    boolean createImporterEntity(ImporterTask importerTask);
    boolean createImporterDeleteEntity(ImporterDeleteTask task);
    ImporterTaskRelationship getRelationShipByTableId(String tableId);
    List<ImporterTask> queryImporterTask(int pageIndex, int pageSize, String queryDsl);
    List<ImporterDeleteTask> queryImporterDeleteTask(int pageIndex, int pageSize, String queryDsl);
}
