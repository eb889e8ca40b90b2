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

    String status() throws AtlasServiceException;
    AtlasTypesDef lstTypeDef(String typeName) throws AtlasServiceException;
    AtlasTypesDef createTypeDefinitions();
    boolean createEntities();
    String createEntity(String typeName, Map attributes);
    AtlasEntity createInstance(final String typeName, final String name, String qualifiedName,
                                      Map attributes);
    AtlasEntity createTable(MetaTable table);
    boolean createTable(MetaTable table, String dbName);
    boolean createRelation(String relationName, String end1Guid, String end2Guid);
    AtlasEntity.AtlasEntityWithExtInfo queryEntityByGuid(String guid, boolean minExtInfo, boolean ignoreRelationships);
    AtlasSearchResult queryEntityByTypeName(String typeName);
    AtlasSearchResult queryEntities(String typeName, Set<String> attributes, Set<String> relationAttributes,
                                           int limit, int offset);
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(String query, Set<String> attributes,
                                                                   String classification,
                                                                   int limit, int offset);
    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL(final String query, int limit, int offset);

    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByDSL1(String typeName, Map<String, Object> attributeValues,
                                                                    Set<String> attributes,
                                                                    Map<String, String> sortBy,
                                                                    Set<String> relationAttributes,
                                                                    String classification,
                                                                    int limit, int offset );

    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String query, String classification);

    AtlasEntity.AtlasEntitiesWithExtInfo queryEntitiesByText(String query, String classification, int limit, int offset);
    AtlasSearchResult queryEntitiesByDSL(String query, Set<String> attributes);

    AtlasSearchResult queryEntitiesByDSL(String query);

    AtlasSearchResult queryEntitiesByDSL1(String typeName, Map<String, Object> attributeValues,
                                                 Set<String> attributes,
                                                 Map<String, String> sortBy,
                                                 Set<String> relationAttributes);
    EntityMutationResponse updateEntity(String guid, Map<String, Object> attributes);
    boolean deleteEntitiesByGuids(final List<String> guids);
    boolean deleteColumns(String db_table_entityID);

    boolean createTableColumns(List<MetaColumn> metaColumns, String db_table_entityID);

    EntityMutationResponse updateEntity(String guid, Map<String, Object> primitiveAttributes,
                                               Set<String> updateRelaList);
    EntityMutationResponse deleteEntity(String guid);
    Set<String> queryClassifications();
    boolean addClassification2Entity(String entityID, List<String> classifications);
    boolean setClassification2Entity(String entityID, final Set<String> classifications);
    boolean isEntityFieldvalueExist(String typeName,String attrName,String fieldValue);
    String queryDbTypeName(String dbType);
    List<MetaTable> queryMetaTableByInstance(String instanceEntityID);
    boolean createImporterEntity(ImporterTask importerTask);
    boolean createImporterDeleteEntity(ImporterDeleteTask task);
    ImporterTaskRelationship getRelationShipByTableId(String tableId);
    List<ImporterTask> queryImporterTask(int pageSize, int pageNum, String searchtext);
    List<ImporterDeleteTask> queryImporterDeleteTask(int pageSize, int pageNum, String searchtext);
}
