/*
 * Builds Apache Atlas type bundles for database metadata and import work. These include entity
 * types for database types, instances, tables, columns, map services, import tasks, sub-tasks and
 * delete tasks, plus the relationship types that link them. createTypeDefinitions returns the full
 * set, while each typeDefV method returns a smaller bundle holding only the types it adds or
 * redefines. Three private helpers build the import-task entities, the delete-task entity and the
 * import relations, and both createTypeDefinitions and typeDefV20200320 take their definitions
 * from them. No fields are kept: every call builds new definition objects and only returns them,
 * without submitting anything.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.atlas;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.atlas.model.typedef.AtlasBaseTypeDef;
import org.apache.atlas.model.typedef.AtlasEntityDef;
import org.apache.atlas.model.typedef.AtlasRelationshipDef;
import org.apache.atlas.model.typedef.AtlasRelationshipDef.PropagateTags;
import org.apache.atlas.model.typedef.AtlasRelationshipDef.RelationshipCategory;
import org.apache.atlas.model.typedef.AtlasStructDef.AtlasAttributeDef.Cardinality;
import org.apache.atlas.model.typedef.AtlasTypesDef;
import org.apache.atlas.type.AtlasTypeUtil;
import org.springframework.stereotype.Component;

import static org.apache.atlas.type.AtlasTypeUtil.createOptionalAttrDef;
import static org.apache.atlas.type.AtlasTypeUtil.createRelationshipEndDef;
import static org.apache.atlas.type.AtlasTypeUtil.createRequiredAttrDef;
import static org.apache.atlas.type.AtlasTypeUtil.createUniqueRequiredAttrDef;

/**
 * @description: 数据库元数据类型定义
 */
@Component
public class TypeDefinition {

    /**
     * Builds the five core entity types, then links them into a chain: database type to instance
     * (AGGREGATION), instance to table and table to column (both COMPOSITION). In each relation
     * the first end is the SET side and is marked as container by the true flag, while the other
     * end holds a single reference back. For example, s_db_instance gets a "tables" attribute and
     * each s_db_table an "instance" attribute. Only s_db_type and s_db_instance declare a unique
     * required attribute (typeName, instanceName). The column and service types use the overload
     * without the "1.0" version argument.
     */
    public AtlasTypesDef createTypeDefinitions() {
        /** 数据库类型定义 **/
        AtlasEntityDef dbTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_db_type", "数据库类型", "1.0", Collections.EMPTY_SET,
                createUniqueRequiredAttrDef("typeName", "string"),
                createOptionalAttrDef("description", "string"));

        /** 数据库实例定义 **/
        AtlasEntityDef instanceTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_db_instance", "数据库实例", "1.0", Collections.EMPTY_SET,
                createUniqueRequiredAttrDef("instanceName", "string"),
                createOptionalAttrDef("description", "string"),
                createRequiredAttrDef("parameters", "map<string,string>"));

        /** 数据库表定义 **/
        AtlasEntityDef tableTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_db_table", "数据库表", "1.0", Collections.EMPTY_SET,
                createRequiredAttrDef("tableName", "string"),
                createRequiredAttrDef("layerName", "string"),
                createRequiredAttrDef("dataType", "string"),
                createRequiredAttrDef("dataSource", "string"),
                createRequiredAttrDef("lastUpdateTime", "long"),
                createOptionalAttrDef("description", "string"),
                createOptionalAttrDef("dataQuality", "string"),
                createOptionalAttrDef("crs", "string"),
                createOptionalAttrDef("dataAging", "string"),
                createOptionalAttrDef("updateFrequency", "string"),
                createOptionalAttrDef("coverageArea", "string"),
                createOptionalAttrDef("createBy", "string"),
                createOptionalAttrDef("spatialData", "boolean")
        );

        /** 数据库字段定义 **/
        AtlasEntityDef columnTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_db_column", "数据库字段", Collections.EMPTY_SET,
                createRequiredAttrDef("columnName", "string"),
                createOptionalAttrDef("aliasName", "string"),
                createOptionalAttrDef("isPrimaryKey", "boolean"),
                createOptionalAttrDef("isNullable", "boolean"),
                createRequiredAttrDef("dataType", "string"),
                createOptionalAttrDef("length", "int"),
                createOptionalAttrDef("defaultValue", "string"),
                createOptionalAttrDef("description", "string"),
                createOptionalAttrDef("unit", "string"));

        /** 服务类型 **/
        AtlasEntityDef serviceTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_mapservice", "地图服务描述", Collections.EMPTY_SET,
                createRequiredAttrDef("serviceName", "string"),
                createRequiredAttrDef("layerName", "string"),
                createOptionalAttrDef("styleName", "string"),
                createRequiredAttrDef("enable", "boolean"),
                createOptionalAttrDef("tables", AtlasBaseTypeDef.getArrayTypeName("string")),
                createOptionalAttrDef("baseUrl", "string"),
                createOptionalAttrDef("wmsUrl", "string"),
                createOptionalAttrDef("wmtsUrl", "string"),
                createOptionalAttrDef("wfsUrl", "string"),
                createOptionalAttrDef("thumbnail", "string"),
                createOptionalAttrDef("tags", AtlasBaseTypeDef.getArrayTypeName("string")),
                createOptionalAttrDef("serviceType", "string"),
                createOptionalAttrDef("createTime", "long"),
                createOptionalAttrDef("lastUpdateTime", "long"),
                createOptionalAttrDef("createBy", "string")
        );

        /** 数据库类型与数据库实例关系定义 **/
        AtlasRelationshipDef dbInstanceRelDef = AtlasTypeUtil.createRelationshipTypeDef(
                "s_rel_db_type_instance", "数据库类型-数据库实例关系",
                "1.0", RelationshipCategory.AGGREGATION, PropagateTags.NONE,
                createRelationshipEndDef("s_db_type", "instances",
                        Cardinality.SET, true),
                createRelationshipEndDef("s_db_instance", "db_type",
                        Cardinality.SINGLE, false));

        /** 数据库实例与数据库表关系定义 **/
        AtlasRelationshipDef instanceTblRelDef = AtlasTypeUtil.createRelationshipTypeDef(
                "s_rel_instance_table", "数据库实例-表关系",
                "1.0", RelationshipCategory.COMPOSITION, PropagateTags.NONE,
                createRelationshipEndDef("s_db_instance", "tables",
                        Cardinality.SET, true),
                createRelationshipEndDef("s_db_table", "instance",
                        Cardinality.SINGLE, false));

        /** 表与数据库字段关系定义 **/
        AtlasRelationshipDef tableColRelDef = AtlasTypeUtil.createRelationshipTypeDef(
                "s_rel_table_column", "表-字段关系",
                "1.0", RelationshipCategory.COMPOSITION, PropagateTags.NONE,
                createRelationshipEndDef("s_db_table", "columns",
                        Cardinality.SET, true),
                createRelationshipEndDef("s_db_column", "table",
                        Cardinality.SINGLE, false));


        // A growable ArrayList is needed because the helper lists are appended next: 5 core types
        // plus 2 import-task types plus 1 delete-task type gives 8 entity definitions.
        List<AtlasEntityDef> entityDefs = Lists.newArrayList(dbTypeDef, instanceTypeDef, tableTypeDef, columnTypeDef, serviceTypeDef);
        entityDefs.addAll(defImporterTaskType());
        // s_importer_delete_task is not named by any relationship definition in this class, so it
        // stands alone.
        entityDefs.addAll(defDeleteTask());

        // Also growable for the addAll below, ending with 3 core relations plus 2 import
        // relations, 5 in all.
        List<AtlasRelationshipDef> relationshipDefs = Lists.newArrayList(
                dbInstanceRelDef, instanceTblRelDef, tableColRelDef
        );
        // One of these relations has an end on s_db_table, which this bundle defines above, so the
        // bundle refers only to types it contains.
        relationshipDefs.addAll(defImporterRelation());

        // The AtlasTypesDef arguments run enum, struct, classification, entity, relationship; only
        // the last two are filled.
        return new AtlasTypesDef(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                entityDefs, relationshipDefs);
    }

    /**
     * Returns the import-task, sub-task and delete-task types (3 entities) with the two import
     * relations. The s_rel_importer_subtask_table relation names s_db_table, which this bundle
     * does not carry.
     */
    public AtlasTypesDef typeDefV20200320() {
        List<AtlasEntityDef> entityDefs = Lists.newArrayList();
        entityDefs.addAll(defImporterTaskType());
        entityDefs.addAll(defDeleteTask());
        // This is the fixed-size list from Arrays.asList, so calling add on it throws
        // UnsupportedOperationException; to append more relations, copy it into a new ArrayList
        // first.
        List<AtlasRelationshipDef> relationshipDefs = defImporterRelation();

        return new AtlasTypesDef(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                entityDefs, relationshipDefs);
    }

    /**
     * Returns a bundle with only s_importer_task. It has the same eleven optional attributes as
     * the copy in defImporterTaskType, but the two lists are written out separately, so a change
     * to one does not reach the other.
     */
    public AtlasTypesDef typeDefV20200401() {
        /** 统一入库任务 **/
        AtlasEntityDef importerTask = AtlasTypeUtil.createClassTypeDef(
                "s_importer_task", "统一入库任务", Collections.EMPTY_SET,
                createOptionalAttrDef("folderPath", "string"),
                createOptionalAttrDef("tableId", "string"),
                createOptionalAttrDef("taskName", "string"),
                createOptionalAttrDef("taskProcess", "int"),
                createOptionalAttrDef("taskStatus", "string"),
                createOptionalAttrDef("taskType", "string"),
                createOptionalAttrDef("source", "string"),
                createOptionalAttrDef("submitTime", "long"),
                createOptionalAttrDef("startTime", "long"),
                createOptionalAttrDef("finishedTime", "long"),
                createOptionalAttrDef("createBy", "string")
                );

        // Entity list of one element and no relations, so no relationship type is touched by this
        // bundle.
        return new AtlasTypesDef(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Arrays.asList(importerTask), Collections.emptyList());
    }

    /**
     * Builds the import task and its sub-task. Every attribute is optional, so either entity can
     * be created with any subset of them. taskProcess is an int and the three time fields are
     * longs. The task–sub-task link is not an attribute here; it comes from
     * s_rel_importer_task_subtask in defImporterRelation. tableId is a plain string attribute,
     * separate from the sub-task's relation to s_db_table.
     */
    private List<AtlasEntityDef> defImporterTaskType() {
        /** 统一入库任务 **/
        AtlasEntityDef importerTask = AtlasTypeUtil.createClassTypeDef(
                "s_importer_task", "统一入库任务", Collections.EMPTY_SET,
                createOptionalAttrDef("folderPath", "string"),
                createOptionalAttrDef("tableId", "string"),
                createOptionalAttrDef("taskName", "string"),
                createOptionalAttrDef("taskProcess", "int"),
                createOptionalAttrDef("taskStatus", "string"),
                createOptionalAttrDef("taskType", "string"),
                createOptionalAttrDef("source", "string"),
                createOptionalAttrDef("submitTime", "long"),
                createOptionalAttrDef("startTime", "long"),
                createOptionalAttrDef("finishedTime", "long"),
                createOptionalAttrDef("createBy", "string")
        );

        /** 子任务 **/
        AtlasEntityDef importerSubTask = AtlasTypeUtil.createClassTypeDef(
                "s_importer_sub_task", "统一入库子任务", Collections.EMPTY_SET,
                createOptionalAttrDef("instanceId", "string"),
                createOptionalAttrDef("instanceType", "string"),
                createOptionalAttrDef("fieldsJson", "string"),
                createOptionalAttrDef("layerName", "string"),
                createOptionalAttrDef("tableName", "string"),
                createOptionalAttrDef("tableId", "string"),
                createOptionalAttrDef("taskProcess", "int"),
                createOptionalAttrDef("taskStatus", "string"),
                createOptionalAttrDef("startTime", "long"),
                createOptionalAttrDef("finishedTime", "long")
        );

        // Fixed-size list, task first then sub-task; both callers only read it through addAll.
        return Arrays.asList(importerTask, importerSubTask);
    }

    /**
     * Builds the two import relations. The first is a COMPOSITION with s_importer_task as
     * container: a task holds a SET of sub-tasks under "subtask", and each sub-task points back
     * through "task". The second is an ASSOCIATION with both ends SINGLE and neither end a
     * container. That gives a sub-task a "table" reference and an s_db_table a "subtask"
     * reference, with neither owning the other.
     */
    private List<AtlasRelationshipDef> defImporterRelation() {

        /** 统一入库任务拥有的关系  **/
        AtlasRelationshipDef importerTaskRelateSubTask = AtlasTypeUtil.createRelationshipTypeDef(
                "s_rel_importer_task_subtask", "统一入库任务与子任务的关系",
                "1.0", RelationshipCategory.COMPOSITION, PropagateTags.NONE,
                createRelationshipEndDef("s_importer_task", "subtask",
                        Cardinality.SET, true),
                createRelationshipEndDef("s_importer_sub_task", "task",
                        Cardinality.SINGLE, false));

        /** 统一入库子任务拥有的关系  **/
        AtlasRelationshipDef importerSubTaskRelateTable = AtlasTypeUtil.createRelationshipTypeDef(
                "s_rel_importer_subtask_table", "统一入库任务与子任务的关系",
                "1.0", RelationshipCategory.ASSOCIATION, PropagateTags.NONE,
                createRelationshipEndDef("s_importer_sub_task", "table",
                        Cardinality.SINGLE, false),
                createRelationshipEndDef("s_db_table", "subtask",
                        Cardinality.SINGLE, false));

        // Returned in a fixed-size list, composition first; callers append it with addAll or use
        // it as is.
        return Arrays.asList(importerTaskRelateSubTask, importerSubTaskRelateTable);
    }

    /**
     * 删除任务
     */
    private List<AtlasEntityDef> defDeleteTask() {
        /** 删除任务 **/
        AtlasEntityDef deleteSubTask = AtlasTypeUtil.createClassTypeDef(
                "s_importer_delete_task", "任务删除操作", Collections.EMPTY_SET,
                createOptionalAttrDef("tableId", "string"),
                createOptionalAttrDef("geometry", "string"),
                createOptionalAttrDef("filePath", "string"),
                createOptionalAttrDef("where", "string"),
                createOptionalAttrDef("whereConfigsJson", "string"),
                createOptionalAttrDef("submitTime", "long"),
                createOptionalAttrDef("processTime", "long"),
                createOptionalAttrDef("finishedTime", "long"),
                createOptionalAttrDef("taskStatus", "string"),
                createOptionalAttrDef("taskName", "string"),
                createOptionalAttrDef("createBy", "string")
        );
        // Single-element fixed-size list holding the delete-task type. All eleven of its
        // attributes are optional, and the filter-like fields (where, whereConfigsJson, geometry)
        // are stored as plain strings.
        return Arrays.asList(deleteSubTask);
    }

    /**
     * Redefines s_db_table with all thirteen attributes from createTypeDefinitions plus five more.
     * adcd is optional, because Atlas cannot add a mandatory attribute to a type already registered.
     * Attributes that were left out here would be missing from the submitted definition, so keep
     * the original ones listed.
     */
    public AtlasTypesDef typeDefV20200525() {
        /** 数据库表定义 **/
        AtlasEntityDef tableTypeDef = AtlasTypeUtil.createClassTypeDef(
                "s_db_table", "数据库表", "1.0", Collections.EMPTY_SET,
                createRequiredAttrDef("tableName", "string"),
                createRequiredAttrDef("layerName", "string"),
                createRequiredAttrDef("dataType", "string"),
                createRequiredAttrDef("dataSource", "string"),
                createRequiredAttrDef("lastUpdateTime", "long"),
                createOptionalAttrDef("description", "string"),
                createOptionalAttrDef("dataQuality", "string"),
                createOptionalAttrDef("crs", "string"),
                createOptionalAttrDef("dataAging", "string"),
                createOptionalAttrDef("updateFrequency", "string"),
                createOptionalAttrDef("coverageArea", "string"),
                createOptionalAttrDef("createBy", "string"),
                createOptionalAttrDef("spatialData", "boolean"),
                createOptionalAttrDef("isSpatialData", "boolean"),
                createOptionalAttrDef("dataKind", "string"),
                createOptionalAttrDef("keyWord", "string"),
                createOptionalAttrDef("dataSize", "float"),
                createOptionalAttrDef("adcd", "string")
        );

        // Bundle with only s_db_table (18 attributes) and no relations, so the existing instance,
        // column and sub-task relations that name s_db_table are left as they are.
        return new AtlasTypesDef(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Arrays.asList(tableTypeDef), Collections.emptyList());
    }

}
