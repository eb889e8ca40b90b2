/*
 * Lists uploaded zip archives, previews shapefiles or catalogued tables, and runs spatial import
 * and delete tasks through GeoTools data stores, with the task records kept as entities in an
 * Atlas catalog. Callers create tasks with taskStatus values that two scheduled methods poll every
 * five seconds. Each poll first marks any task still "processing" as "error", then runs the oldest
 * "submit" task. Imports copy features into postgis or geomesa-hbase stores, or into an
 * Elasticsearch index plus a copy store, renaming fields and adding a "gtid" attribute. Deletes
 * build an ECQL filter and remove matches from every related table. The nowImporterTask and
 * nowDeleteTask fields are busy flags, so a poll returns early while its own kind of task is still
 * running.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.Document;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.DeletePreview;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FieldConfig;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.FileParseDTO;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterDeleteTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterSubTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTask;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ImporterTaskRelationship;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.WhereConfig;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.ZipFileDTO;
import cn.syvatec.gtc.dg.dw.mdb.common.util.FileUtils;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.service.ElasticSearchService;
import cn.syvatec.gtc.dg.dw.mdb.service.ImporterService;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.DocumentHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.ESClientFactory2;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.IndicesHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.DataStoreFactory;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.DataStoreUtil;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.ImportTransformFeatureCollection;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.commons.collections.MapUtils;
import org.elasticsearch.client.RestHighLevelClient;
import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.FeatureSource;
import org.geotools.data.Query;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.filter.text.ecql.ECQL;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.filter.Filter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class ImporterServiceImpl implements ImporterService {

    private static final Logger log = LoggerFactory.getLogger(ImporterServiceImpl.class);

    @Autowired
    private CustomConfig customConfig;

    @Autowired
    private DataStoreCore dataStoreCore;

    @Autowired
    private AtlasService atlasService;

    @Autowired
    private ElasticSearchService elasticSearchService;

    @Autowired
    private ESClientFactory2 esClientFactory2;

    @Autowired
    private DataStoreFactory dataStoreFactory;

    /**
     * Busy flag for executeImporterTask. It is null when idle, set to an empty placeholder as soon
     * as a run starts, then to the task being imported, and reset to null when the run ends.
     */
    private ImporterTask nowImporterTask;

    /**
     * Busy flag for excuteDeleteTask, used the same way as nowImporterTask; its finally block
     * always clears it.
     */
    private ImporterDeleteTask nowDeleteTask;

    /**
     * Builds the full filtered list before paging it, so the total passed to PageBean counts every
     * match, not just the page. The name filter uses a case-sensitive substring test on the file
     * name without its extension. For example, searchText "road" keeps road_2020.zip but drops
     * Roads.zip.
     */
    @Override
    public PageBean<ZipFileDTO> importerZip(int pageIndex, int pageSize, String searchText) {
        List<ZipFileDTO> zipFiles = Lists.newArrayList();
        File[] files = FileUtil.ls(customConfig.getImporterDir());
        for (int i = 0; i < files.length; i++) {
            // Only plain files are kept, and the "zip" extension is compared ignoring case, so
            // DATA.ZIP is listed too.
            if (!FileUtil.isDirectory(files[i]) && FileUtil.extName(files[i]).equalsIgnoreCase("zip")) {
                File nowFile = files[i];
                String mainFileName = FileUtil.mainName(nowFile);
                // An empty or null searchText keeps every zip archive.
                if (StrUtil.isEmpty(searchText) || (StrUtil.isNotEmpty(searchText) && mainFileName.contains(searchText)))
                {
                    ZipFileDTO zipFileDTO = new ZipFileDTO();
                    zipFileDTO.setFileName(FileUtil.getName(nowFile));
                    zipFileDTO.setFolderPath(nowFile.getAbsolutePath());
                    zipFileDTO.setFileSize(FileUtils.getNetFileSizeDescription(FileUtil.size(nowFile)));
                    // createTime is filled from the file's last-modified time, formatted as a
                    // date-time string.
                    zipFileDTO.setCreateTime(DateUtil.formatDateTime(FileUtil.lastModifiedTime(nowFile)));
                    zipFiles.add(zipFileDTO);
                }
            }
        }
        return new PageBean<>(pageIndex, pageSize, zipFiles.size(), CollectionUtil.page(pageIndex, pageSize, zipFiles));
    }


    /**
     * The source is chosen in a fixed order: a catalogued tableId first, then a zip path on disk,
     * then an uploaded document. It reads at most size features and keeps only their attribute
     * maps. Every schema field's name and Java type name go into fieldsType. Any exception is
     * rethrown as a RuntimeException that carries only the original message.
     */
    @Override
    public FileParseDTO parseFile(Document document, String filePath, int size,String tableId) {
        try {
            FileParseDTO fileParseDTO = new FileParseDTO();
            File shpFile = null;
            DataStore dataStore = null;
            String layerName = "";
            // The tableId branch opens the table's own instance with its connection parameters and
            // layer name, and writes nothing to disk.
            if(StrUtil.isNotEmpty(tableId)){
                fileParseDTO.setTableId(tableId);
                MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
                Map<String, Object> params = metaTable.getMetaInstance().getParameters();
                dataStore = DataStoreFinder.getDataStore(params);
                layerName = metaTable.getLayerName();
            }else  if(StrUtil.isNotEmpty(filePath)) {
                File zipFile = FileUtil.file(filePath);
                shpFile = FileUtils.unzipShp(zipFile);
            } else if (!Objects.isNull(document)) {
                File file = writeUpload(document);
                shpFile = FileUtils.unzipShp(file);

            }
            // Both zip branches end with a .shp file. Its absolute path is returned as folderPath
            // and its main name becomes the layer name, the same way the import handlers turn an
            // importerTask folderPath back into a store and a layer.
            if(shpFile!=null) {
                dataStore = DataStoreUtil.creatShpDataStore(shpFile);
                fileParseDTO.setFolderPath(shpFile.getAbsolutePath());
                layerName = FileUtil.mainName(shpFile);
            }

            // Reached when none of the three inputs was given, or when DataStoreFinder found no
            // factory for the table's parameters.
            if(Objects.isNull(dataStore)){
                throw new RuntimeException("not find spatial data!");
            }
            FeatureIterator featureIterator = null;
            try {
            FeatureSource featureSource = dataStore.getFeatureSource(layerName);
            featureIterator = featureSource.getFeatures().features();
            BaseConverter baseConverter = new BaseConverter();
            // The loop runs size times and checks hasNext on each pass. A layer with fewer
            // features just yields fewer rows: size 10 on a 3-feature layer gives 3 property maps,
            // and size 0 gives none while still filling fieldsType.
            for (int i =0;i<size;i++) {
                if(featureIterator.hasNext()) {

                    SimpleFeature simpleFeature = (SimpleFeature) featureIterator.next();

                    Map map = baseConverter.convertToMap(simpleFeature, false);
                    // Only the "properties" part of the converted map is kept, so the preview rows
                    // carry attribute values but no geometry.
                    Map properties = MapUtils.getMap(map, "properties");
                    fileParseDTO.getProperties().add(properties);
                }
            }
            // Geometry descriptors are included too, so fieldsType holds the geometry field's
            // binding name next to names such as String or Integer.
            featureSource.getSchema().getDescriptors().forEach(propertyDescriptor -> {
                fileParseDTO.getFieldsType().put(propertyDescriptor.getName().getLocalPart(),propertyDescriptor.getType().getBinding().getSimpleName());
            });
            return fileParseDTO;
            } finally {
                // The iterator is closed before the store is disposed, and both steps also run
                // when reading fails partway.
                if (featureIterator != null) featureIterator.close();
                dataStore.dispose();
            }
        }catch (Exception ex){
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public boolean createImportTask(ImporterTask importerTask) {
        // Only stores the task entity. executeImporterTask picks it up later, once the entity's
        // taskStatus is "submit".
        return atlasService.createImporterEntity(importerTask);
    }

    private File writeUpload(Document document) throws IOException {
        // Each upload goes into a new folder under the importer directory, named by a random
        // 4-character string, so equal file names from different uploads land in different
        // folders.
        File folder = new File(customConfig.getImporterDir().concat(File.separator).concat(RandomUtil.randomString(4)));
        File target = new File(folder, FileUtil.getName(document.getFileName()));
        // FileUtil.getName drops any directory part of the supplied name. The canonical-path test
        // then rejects names that still resolve outside the new folder. For example, a name of
        // ".." resolves to the importer directory itself, which does not start with the folder
        // path plus a separator, so it throws.
        if (!target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
            throw new IllegalArgumentException("invalid file name: " + document.getFileName());
        }
        return FileUtil.writeBytes(document.getContent(), target);
    }

    /**
     * postGIS导入
     * 支持矢量数据或业务表关联集合
     */
    public void handlePostGISImportTask(ImporterTask importerTask,ImporterSubTask subTask){
        // The source is taken from the task: a catalogued table if tableId is set, otherwise the
        // shapefile at folderPath. Its schema is renamed through convertType, created in the
        // subtask's target instance, and all features are streamed through
        // ImportTransformFeatureCollection into the new layer. If neither tableId nor folderPath
        // is set, dataStore stays null, getFeatureSource throws, and the error surfaces as a
        // RuntimeException.
        try {


            DataStore dataStore = null;
            String layerName = "";
            if(StrUtil.isNotEmpty(importerTask.getTableId())){
                MetaTable metaTable = dataStoreCore.getMetaTable2(importerTask.getTableId());
                Map<String, Object> params = metaTable.getMetaInstance().getParameters();
                dataStore = DataStoreFinder.getDataStore(params);
                layerName = metaTable.getLayerName();
            }else if(StrUtil.isNotEmpty(importerTask.getFolderPath())){
                File file = FileUtil.file(importerTask.getFolderPath());
                dataStore = DataStoreUtil.creatShpDataStore(file);
                layerName = FileUtil.mainName(file);
            }

            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            SimpleFeatureType sft = simpleFeatureSource.getSchema();
           // The target type takes the subtask's layer name, the mapped field names and a trailing
           // gtid attribute.
           SimpleFeatureType newSft =   convertType(sft,subTask.getFields(),subTask.getLayerName(),true);
            MetaInstance metaInstance = dataStoreCore.queryMetaInstance(subTask.getInstanceId());
            DataStore dataStoreTo = DataStoreFinder.getDataStore(metaInstance.getParameters());
            // createSchema must run before getFeatureSource(subTask.getLayerName()), because that
            // call opens the layer this step creates.
            dataStoreTo.createSchema(newSft);
            ImportTransformFeatureCollection importTransformFeatureCollection = new ImportTransformFeatureCollection(simpleFeatureSource.getFeatures(),subTask.getFields(),newSft);
            // The cast means the target instance must return a writable store for the new layer.
            SimpleFeatureStore featureStore = (SimpleFeatureStore)dataStoreTo.getFeatureSource(subTask.getLayerName());
            featureStore.addFeatures(importTransformFeatureCollection);
            dataStore.dispose();
            dataStoreTo.dispose();
        }catch (Exception ex){
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * ES导入
     * 支持矢量数据或业务表关联集合
     */
    public void handleEsImportTask(ImporterTask importerTask,ImporterSubTask subTask){
        // Elasticsearch import writes the data twice. First it copies the features into the store
        // named by customConfig.getEsCopyInstance(), using the same transform as the PostGIS path.
        // Then it reads the source again and indexes one document per feature. queryCount,
        // queryFeatures, buildSpatialCondition and handleEsDelete all read Elasticsearch-backed
        // tables through that copy store.
        try {
            DataStore dataStore = null;
            String layerName = "";
            if(StrUtil.isNotEmpty(importerTask.getTableId())){
                MetaTable metaTable = dataStoreCore.getMetaTable2(importerTask.getTableId());
                Map<String, Object> params = metaTable.getMetaInstance().getParameters();
                dataStore = DataStoreFinder.getDataStore(params);
                layerName = metaTable.getLayerName();
            }else if(StrUtil.isNotEmpty(importerTask.getFolderPath())){
                File file = FileUtil.file(importerTask.getFolderPath());
                dataStore = DataStoreUtil.creatShpDataStore(file);
                layerName = FileUtil.mainName(file);
            }

            SimpleFeatureIterator iterator = null;
            DataStore dataStoreTo = null;
            try {
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            SimpleFeatureType sft = simpleFeatureSource.getSchema();
            // The mapping is built from the source schema and the field configs before the index
            // exists, so createIndex receives the final field types and analyzers.
            String mapping = buildEsMapping(sft,subTask.getFields());
            Map<String,Object> params =  elasticSearchService.getParameters(subTask.getInstanceId());
            IndicesHelper indicesHelper = new IndicesHelper(MapUtils.getString(params,"host"),MapUtils.getInteger(params,"port"));
            // The index name is the subtask's layer name. handleEsDelete later deletes documents
            // from an index named after the table's layer name.
            String indexName = subTask.getLayerName();
            indicesHelper.createIndex(indexName,mapping,5,2);

            // This iterator is a second, separate pass over the source features. It is opened here
            // but only consumed after the copy store has been filled.
            iterator = simpleFeatureSource.getFeatures().features();
            BaseConverter baseConverter = new BaseConverter();
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params,"host"), MapUtils.getInteger(params,"port"));
            DocumentHelper documentHelper = new DocumentHelper(client);

            SimpleFeatureType newSft =   convertType(sft,subTask.getFields(),subTask.getLayerName(),true);
            MetaInstance metaInstance = dataStoreCore.queryMetaInstance(customConfig.getEsCopyInstance());
            dataStoreTo = dataStoreFactory.getDataStore(metaInstance.getParameters());
            dataStoreTo.createSchema(newSft);
            ImportTransformFeatureCollection importTransformFeatureCollection = new ImportTransformFeatureCollection(simpleFeatureSource.getFeatures(),subTask.getFields(),newSft);
            SimpleFeatureStore featureStore = (SimpleFeatureStore)dataStoreTo.getFeatureSource(subTask.getLayerName());
            featureStore.addFeatures(importTransformFeatureCollection);


            // buildFeature(null) lets the builder generate an id and hands back a fresh feature on
            // each pass, which convert then fills with the renamed values and gtid.
            SimpleFeatureBuilder simpleFeatureBuilder = new SimpleFeatureBuilder(newSft);
            while (iterator.hasNext()) {
                SimpleFeature simpleFeature = iterator.next();
                SimpleFeature to = simpleFeatureBuilder.buildFeature(null);
                // Each document carries the gtid derived from its source feature id.
                // handleEsDelete uses the gtid values of the copy-store rows as document ids when
                // deleting.
                convert(simpleFeature,to,subTask.getFields());
                Feature feature = baseConverter.convertToFeature(to);
                // Documents are indexed one request at a time, under the "FeatureCollection"
                // mapping type that buildEsMapping declares.
                documentHelper.createDoc(indexName,"FeatureCollection",JSON.toJSONString(feature));
            }
            } finally {
                // Each resource is checked for null because a failure can occur before it was
                // assigned.
                if (iterator != null) iterator.close();
                if (dataStore != null) dataStore.dispose();
                if (dataStoreTo != null) dataStoreTo.dispose();
            }
        }catch (Exception ex){
            throw new RuntimeException(ex.getMessage());
        }
    }


    /**
     * Copies every source attribute, with its type, binding and other settings taken through init,
     * but renames it to the FieldConfig's mappedFieldName. The fields map must hold an entry for
     * every source attribute name, or fields.get returns null and the call fails. For example,
     * the_geom→geom and NAME→name yields a type named layerName with geom, name and gtid.
     */
    private SimpleFeatureType convertType(SimpleFeatureType oType,Map<String, FieldConfig> fields,String layerName,boolean addGtId) {
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName(layerName);
        AttributeTypeBuilder attBuilder = new AttributeTypeBuilder();
        for (AttributeDescriptor att : oType.getAttributeDescriptors()) {
            attBuilder.init(att);
            FieldConfig fieldConfig = fields.get(att.getLocalName());
            // Fields marked as indexed carry "index"=true in the descriptor's user data, for the
            // target store to read.
            if(fieldConfig.isIndexed()){//索引字段
                attBuilder.userData("index",true);
            }

            typeBuilder.add(attBuilder.buildDescriptor(fieldConfig.getMappedFieldName()));

        }

        // The shared builder still holds the last attribute's settings, so the binding is switched
        // to String before the extra gtid attribute is built.
        attBuilder.setBinding(String.class);

        typeBuilder.add(attBuilder.buildDescriptor("gtid"));
        return typeBuilder.buildFeatureType();
    }

    /**
     * Writes each source value under its mapped name. The target feature must come from the
     * convertType schema, and fields must cover every source attribute name. For example, a
     * feature with id "roads.42" gets gtid "42".
     */
    private void convert(SimpleFeature from, SimpleFeature to ,Map<String, FieldConfig> fields) {
        Set<String> fromAttrNames = attributeNames(from);
        for (String attrName : fromAttrNames) {
            to.setAttribute(fields.get(attrName).getMappedFieldName(), from.getAttribute(attrName));

        }
        // gtid takes the part of the feature id after the last dot
        to.setAttribute("gtid", FileUtil.extName(from.getID()));

    }
    /**
     * Collects the feature type's attribute local names. The set has no order, which does not
     * matter here because convert sets each value by name.
     */
    private Set<String> attributeNames(SimpleFeature feature) {
        List<AttributeDescriptor> attributeDescriptors = feature.getType().getAttributeDescriptors();
        Set<String> attrNames = new HashSet<>(attributeDescriptors.size());
        for (AttributeDescriptor attr : attributeDescriptors) {
            attrNames.add(attr.getLocalName());
        }
        return attrNames;
    }

    /**
     * Fills a fixed Elasticsearch mapping template: geometry as geo_shape, a type text field, and
     * a nested properties object that receives one entry per non-geometry field, keyed by its
     * mapped name. Every key of fields must name an attribute in the schema, because getDescriptor
     * returns null otherwise and getType fails. For example, an Integer POP mapped to pop and not
     * indexed becomes {"type":"integer","index":false}.
     */
    private String buildEsMapping(SimpleFeatureType simpleFeatureType,Map<String, FieldConfig> fields){
        String mappingTpl = "{\n" +
                "  \"FeatureCollection\": {\n" +
                "    \"properties\": {\n" +
                "      \"geometry\": {\n" +
                "        \"type\": \"geo_shape\"\n" +
                "      },\n" +
                "      \"properties\": {\n" +
                "        \"properties\": {}\n" +
                "      },\n" +
                "      \"type\": {\n" +
                "        \"type\": \"text\"\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}";
        JSONObject mapping = JSONObject.parseObject(mappingTpl);

        // The path runs mapping type, then its properties, then the "properties" field, then that
        // field's own empty "properties" holder, where the per-field entries go.
        JSONObject properties = mapping.getJSONObject("FeatureCollection").getJSONObject("properties").getJSONObject("properties").getJSONObject("properties");

        fields.forEach((k,v) -> {
            AttributeDescriptor attributeDescriptor = simpleFeatureType.getDescriptor(k);
            if(!(attributeDescriptor instanceof GeometryDescriptor)) {
                JSONObject field = new JSONObject();

                String field_type = "text";
                // Switches on the binding's simple class name. Any binding not listed, such as
                // BigDecimal or Short, falls to text.
                switch (attributeDescriptor.getType().getBinding().getSimpleName()) {
                    case "String":
                        field_type = "text";
                        break;
                    case "Integer":
                        field_type = "integer";
                        break;
                    case "Long":
                        field_type = "long";
                        break;
                    case "Float":
                        field_type = "float";
                        break;
                    case "Double":
                        field_type = "double";
                        break;
                    case "Boolean":
                        field_type = "boolean";
                        break;
                    case "Date":
                        field_type = "date";
                        break;
                    default:
                        field_type = "text";
                }
                field.put("type", field_type);

                // Non-indexed fields are stored but not searchable. Indexed fields take the
                // analyzer and search analyzer from their ParticipleType when one is set.
                if (!v.isIndexed()) {
                    field.put("index", false);
                } else {
                    FieldConfig.ParticipleType participleType = v.getParticipleType();
                    if (participleType != null) {
                        field.put("analyzer", participleType.getAnalyzer());
                        field.put("search_analyzer", participleType.getSearch_analyzer());
                        // A non-empty ParticipleType type overrides the type derived from the
                        // binding.
                        if (StrUtil.isNotEmpty(participleType.getType()))
                            field.put("type", participleType.getType());
                    }
                }
                properties.put(v.getMappedFieldName(),field);
            }
        });

        return mapping.toJSONString();
    }


    /**
     * Runs after a 5-second initial delay and then with a 5-second gap. Leftover "processing"
     * tasks are marked "error", then one "submit" task is imported subtask by subtask, then
     * catalog tables and columns are registered, and finally the task is marked "finished". Any
     * exception marks the task "error".
     */
    @Scheduled(initialDelay = 5*1000,fixedDelay = 5*1000)
    @Async
    public void executeImporterTask() {
        // When the importer is disabled in the config, every poll does nothing.
        if(!customConfig.isEnableImporter()) return;
        if(nowImporterTask!=null) return;
        // The placeholder is set before any catalog lookup, so a poll that starts in the meantime
        // sees a non-null value and returns.
        nowImporterTask = new ImporterTask();
        try {
            //查询是否有状态为processing
            ImporterTask importerTask = null;

            // A task that is still "processing" when a poll starts is treated as abandoned.
            // handleErrorTask changes its status, so the next lookup finds another such task or
            // null, and the loop ends once none remain.
            while (true) {
                importerTask = findNextTask("processing");
                if(importerTask==null) break;
                handleErrorTask(importerTask);
            }
            // At most one task runs per poll: the oldest "submit" task by submitTime.
            importerTask = findNextTask("submit");
            if(importerTask!=null) {

                nowImporterTask = importerTask;
                String guid = nowImporterTask.getId();

                Map<String, Object> params = Maps.newHashMap();
                params.put("startTime", System.currentTimeMillis());
                params.put("taskStatus", "processing");

                // The task's status moves to "processing" with a start time. The same params map
                // is reused later for the final update.
                atlasService.updateEntity(guid, params);

                // Subtasks run one after another in the calling thread. A failure in any subtask
                // skips the remaining ones and jumps to the catch block.
                nowImporterTask.getSubTaskInfos().forEach(importerSubTask -> {


                    Map<String, Object> paramsSub = Maps.newHashMap();
                    paramsSub.put("startTime", System.currentTimeMillis());
                    // paramsSub is reused, so the second update on the subtask sends startTime
                    // together with finishedTime.
                    atlasService.updateEntity(importerSubTask.getId(), paramsSub);
                    //查询实例类型
                    String instanceId = importerSubTask.getInstanceId();

                    String dbType = atlasService.queryDbTypeName(instanceId);



                    // A type name other than the three listed imports nothing, but the subtask
                    // still gets a finishedTime. A null type name makes the switch throw, which
                    // fails the whole task.
                    switch (dbType) {
                        case "postgis":
                        case "geomesa-hbase":
                            handlePostGISImportTask(nowImporterTask,importerSubTask);
                            break;
                        case "elasticsearch":
                            handleEsImportTask(nowImporterTask,importerSubTask);

                            break;
                    }

                    paramsSub.put("finishedTime", System.currentTimeMillis());
                    atlasService.updateEntity(importerSubTask.getId(), paramsSub);
                });

                // Catalog registration runs only after every subtask has imported, so a failed
                // import leaves the catalog untouched for the whole task.
                nowImporterTask.getSubTaskInfos().forEach(importerSubTask -> {
                    // A subtask that targets an existing table updates that table's layer name and
                    // replaces its columns: the old ones are deleted, then one column is created
                    // per field config.
                    if(StrUtil.isNotEmpty(importerSubTask.getTableId())){
                        MetaTable metaTable = dataStoreCore.getMetaTable2(importerSubTask.getTableId());
                        MetaTable metaTableInfo = new MetaTable();
                        Map<String,Object> attr = Maps.newHashMap();
                        attr.put("layerName",importerSubTask.getLayerName());
                        atlasService.updateEntity(metaTable.getId(),attr);
                        atlasService.deleteColumns(importerSubTask.getTableId());
                        List<MetaColumn> metaColumns = Lists.newArrayList();
                        importerSubTask.getFields().forEach((s,fieldConfig) ->{
                            MetaColumn metaColumn = new MetaColumn();
                            metaColumn.setColumnName(fieldConfig.getMappedFieldName());
                            metaColumn.setDataType(fieldConfig.getDataType());
                            metaColumns.add(metaColumn);
                        });
                        atlasService.createTableColumns(metaColumns,importerSubTask.getTableId());

                    }else {
                        // A subtask without a tableId creates a new table entity whose data type
                        // is "矢量数据" (vector data) and whose source is "導入任務" (import task). Its
                        // columns come from the mapped field names and data types, and the subtask
                        // id is passed along with it.
                        MetaTable metaTable = new MetaTable();
                        metaTable.setInstanceId(importerSubTask.getInstanceId());
                        metaTable.setCreateBy(nowImporterTask.getCreateBy());
                        metaTable.setDataType("矢量数据");
                        metaTable.setDataSource("导入任务");
                        metaTable.setTableName(importerSubTask.getTableName());
                        metaTable.setLayerName(importerSubTask.getLayerName());
                        metaTable.setLastUpdateTime(System.currentTimeMillis());
                        List<MetaColumn> metaColumns = Lists.newArrayList();
                        importerSubTask.getFields().forEach((s,fieldConfig) ->{
                            MetaColumn metaColumn = new MetaColumn();
                            metaColumn.setColumnName(fieldConfig.getMappedFieldName());
                            metaColumn.setDataType(fieldConfig.getDataType());
                            metaColumns.add(metaColumn);
                        });
                        metaTable.setColumns(metaColumns);
                        atlasService.createTable(metaTable,importerSubTask.getId());
                    }

                });


                // params still holds startTime, so the final update sends it again along with the
                // "finished" status and finish time.
                params.put("taskStatus", "finished");
                params.put("finishedTime", System.currentTimeMillis());
                atlasService.updateEntity(guid, params);
            }

        }catch (Exception ex){
            log.error(ex.getMessage(),ex);
            // Subtask imports that already finished are not undone; only the task status changes
            // to "error".
            handleErrorTask(nowImporterTask);
        }


        // Clearing the flag lets the next poll run. It is also reached after an error is handled.
        nowImporterTask = null;
    }


    /**
     * Selects ACTIVE import-task entities with the given status, sorted by submitTime in the DSL's
     * default ascending order. Requesting page 1 with size 1 returns the oldest match, or null
     * when there is none.
     */
    private ImporterTask findNextTask(String status){
        String queryDsl = StrUtil.format(" from s_importer_task __state = 'ACTIVE' where taskStatus='{}' orderby submitTime ", status);
        List<ImporterTask> importerTasks = atlasService.queryImporterTask(1,1,queryDsl);

        if (CollUtil.isNotEmpty(importerTasks)) {
            return importerTasks.get(0);
        }
        return null;
    }

    private void handleErrorTask(ImporterTask importerTask){
        // Only taskStatus changes to "error"; no finish time is recorded.
        String guid = importerTask.getId();


        Map<String, Object> params = Maps.newHashMap();

        params.put("taskStatus", "error");
        atlasService.updateEntity(guid, params);

    }

    /**
     * 获取导入任务
     */
    @Override
    public List<ImporterTask> queryImporterTask (int pageIndex,int pageSize,String searchText,String createBy) {
        // Builds an optional where clause. searchText becomes a LIKE with '*' wildcards, createBy
        // an equality test, and single quotes in both are doubled. For example, searchText "o'k"
        // with createBy "u1" gives "where taskName LIKE '*o''k*'  and  createBy = 'u1' ". Results
        // come newest first.
        StringBuilder stringBuilder = new StringBuilder();
        if (StrUtil.isNotBlank(searchText)) {
            stringBuilder.append(StrUtil.format("where taskName LIKE '*{}*' ", StrUtil.replace(searchText, "'", "''")));
        }
        if (StrUtil.isNotBlank(createBy)) {
            if (StrUtil.isNotBlank(searchText)) {
                stringBuilder.append(StrUtil.format(" and  createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            } else {
                stringBuilder.append(StrUtil.format("where createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            }
        }

        String queryDsl = StrUtil.format("from s_importer_task __state = 'ACTIVE' {} orderby submitTime desc", stringBuilder.toString());

        return  atlasService.queryImporterTask(pageIndex, pageSize, queryDsl);
    }

    @Override
    public PageBean<ImporterTask> queryImporterTask2(int pageIndex, int pageSize, String searchText, String createBy) {
        // Uses the same filter as queryImporterTask. The total is found by running the DSL unpaged
        // and counting the entities, then the page is fetched with a second query. The count and
        // the page can disagree if tasks change between the two calls.
        StringBuilder stringBuilder = new StringBuilder();
        if (StrUtil.isNotBlank(searchText)) {
            stringBuilder.append(StrUtil.format("where taskName LIKE '*{}*' ", StrUtil.replace(searchText, "'", "''")));
        }
        if (StrUtil.isNotBlank(createBy)) {
            if (StrUtil.isNotBlank(searchText)) {
                stringBuilder.append(StrUtil.format(" and  createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            } else {
                stringBuilder.append(StrUtil.format("where createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            }
        }
        String queryDsl = StrUtil.format("from s_importer_task __state = 'ACTIVE' {}  orderby submitTime desc", stringBuilder.toString());
        AtlasSearchResult searchResult = atlasService.queryEntitiesByDSL(queryDsl);
        int count = 0;
        if (CollUtil.isNotEmpty(searchResult.getEntities())) {
            count = searchResult.getEntities().size();
        }
        List<ImporterTask> importerTasks = this.queryImporterTask(pageIndex, pageSize, searchText, createBy);
        return new PageBean<>(pageIndex, pageSize, count, importerTasks);
    }

    /**
     * 创建删除任务
     */
    @Override
    public boolean createImporterDeleteTask(ImporterDeleteTask deleteTask) {
        // Only stores the delete task. excuteDeleteTask runs it once its taskStatus is "submit".
        return atlasService.createImporterDeleteEntity(deleteTask);
    }


    /**
     * Same lookup as findNextTask but over delete-task entities: the oldest ACTIVE one with the
     * given status, or null.
     */
    private ImporterDeleteTask findNextDeleteTask(String status){
        String queryDsl = StrUtil.format(" from s_importer_delete_task __state = 'ACTIVE' where taskStatus='{}' orderby submitTime ", status);
        List<ImporterDeleteTask>  deleteTasks = atlasService.queryImporterDeleteTask(1,1,queryDsl);

        if (CollUtil.isNotEmpty(deleteTasks)) {
            return deleteTasks.get(0);
        }
        return null;
    }

    private void handleErrorDeleteTask(ImporterDeleteTask deleteTask){
        // Marks the delete task as "error" without recording a finish time.
        String guid = deleteTask.getId();


        Map<String, Object> params = Maps.newHashMap();

        params.put("taskStatus", "error");
        atlasService.updateEntity(guid, params);
    }

    /**
     * 删除前预览
     */
    @Override
    public  DeletePreview getDeletePreview(Document document,ImporterDeleteTask deleteTask){
        // Combines an attribute condition and a spatial condition into one ECQL filter and counts
        // the matching rows of the table. It returns the table's relationship, the count, the
        // where text and any saved shapefile path. previewDeleteDate and, through the task fields,
        // buildEcql rebuild the same filter from these values.
        DeletePreview deletePreview = new DeletePreview();
        deletePreview.setTableId(deleteTask.getTableId());

        ImporterTaskRelationship relationship = atlasService.getRelationShipByTableId(deleteTask.getTableId());
        deletePreview.setTaskRelationship(relationship);

        deletePreview.setGeometry(deleteTask.getGeometry());
        deletePreview.setWhere(deleteTask.getWhere());
        String ecql = "";
        String geometryText = "";
        String spatialCondition = "";
        String attrCondition = "";

        // A raw where string takes priority over structured whereConfigs.
        if (StrUtil.isNotEmpty(deleteTask.getWhere())) {
            attrCondition = deleteTask.getWhere();
        }else if(CollUtil.isNotEmpty(deleteTask.getWhereConfigs())){
            attrCondition = buildAttCondition(deleteTask.getWhereConfigs(),deleteTask.getTableId());
        }


        // A WKT geometry takes priority over an uploaded shapefile. An uploaded file has all its
        // default geometries merged into one GeometryCollection. For example, two polygons give
        // "GEOMETRYCOLLECTION (POLYGON (...), POLYGON (...))".
        if (StrUtil.isNotEmpty(deleteTask.getGeometry())) {
            geometryText = deletePreview.getGeometry();
        } else if (ObjectUtil.isNotNull(document)) {
            try {
            File file = writeUpload(document);
            File shpFile = FileUtils.unzipShp(file);
                // The unzipped .shp path is returned so the geometry can be read again later
                // without another upload.
                deletePreview.setFilePath(shpFile.getAbsolutePath());

                DataStore shpDataStore = DataStoreUtil.creatShpDataStore(shpFile);
                FeatureSource shpFeatureSource = shpDataStore.getFeatureSource(FileUtil.mainName(shpFile));
                SimpleFeatureCollection shpFeatures = (SimpleFeatureCollection) shpFeatureSource.getFeatures();

                GeometryFactory gf = new GeometryFactory();
                List<Geometry> geometryList = Lists.newArrayList();
                SimpleFeatureIterator simpleFeatureIterator = shpFeatures.features();
                while (simpleFeatureIterator.hasNext()) {
                    SimpleFeature simpleFeature = simpleFeatureIterator.next();
                    Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                    geometryList.add(geometry);
                }
                GeometryCollection geometry = gf.createGeometryCollection(GeometryFactory.toGeometryArray(geometryList));
                geometryText = geometry.toText();
                simpleFeatureIterator.close();
                shpDataStore.dispose();
            }catch (Exception ex){
                log.error(ex.getMessage());
                throw new RuntimeException(ex.getMessage());
            }
        }

        if (StrUtil.isNotEmpty(geometryText)) {
            spatialCondition =  buildSpatialCondition(deleteTask.getTableId(), geometryText);
        }
        // At least one condition is required, because an empty filter would match the whole table.
        // The message says the attribute and spatial filter conditions are missing.
        if(StrUtil.isEmpty(attrCondition)&&StrUtil.isEmpty(spatialCondition)){
            throw  new RuntimeException("参数错误，属性、空间筛选条件缺失！");
        }
        if(StrUtil.isNotEmpty(attrCondition)) ecql = ecql.concat(attrCondition);
        // "and" is inserted only when an attribute condition came first. For example, "A = 1 "
        // plus a spatial condition gives "A = 1  and INTERSECTS(geom,POLYGON (...)) ".
        if(StrUtil.isNotEmpty(spatialCondition)) ecql =ecql.concat(StrUtil.format(" {} {} ",StrUtil.isNotEmpty(ecql)?"and":"",spatialCondition));

        deletePreview.setCount(queryCount(deleteTask.getTableId(),ecql));
        // When the condition was built from whereConfigs, the generated text is returned as where,
        // so later steps reuse the exact same clause.
        if (StrUtil.isEmpty(deleteTask.getWhere())) {
            deletePreview.setWhere(attrCondition);
        }
        return deletePreview;
    }

    /**
     * Tables on an Elasticsearch instance are counted in the copy store rather than in the index,
     * under the same layer name. An invalid ECQL string fails here and is rethrown.
     */
    private int queryCount(String tableId,String ecql){
        try {
            MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
            MetaInstance metaInstance = metaTable.getMetaInstance();
            String dbType = atlasService.queryDbTypeName(metaInstance.getId());
            if(dbType.equals("elasticsearch")){
                metaInstance = dataStoreCore.queryMetaInstance(customConfig.getEsCopyInstance());
            }
            Map<String,Object> params = metaInstance.getParameters();
            DataStore dataStore = dataStoreFactory.getDataStore(params);

            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            Query query = new Query();
            query.setFilter(ECQL.toFilter(ecql));
            return simpleFeatureSource.getCount(query);
        }catch (Exception ex){
            log.error(ex.getMessage());

            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Returns INTERSECTS on the layer's default geometry field with the WKT inlined, for example
     * "INTERSECTS(geom,POLYGON ((0 0, 1 0, 1 1, 0 0)))". An empty geometry gives "". Elasticsearch
     * tables read their schema from the copy store.
     */
    private String buildSpatialCondition(String tableId,String geometry){



        if (StrUtil.isNotEmpty(geometry)) {
            try{
            MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
            MetaInstance metaInstance = metaTable.getMetaInstance();
            String dbType = atlasService.queryDbTypeName(metaInstance.getId());
            if(dbType.equals("elasticsearch")){

                metaInstance = dataStoreCore.queryMetaInstance(customConfig.getEsCopyInstance());
            }
            Map<String,Object> params = metaInstance.getParameters();
            DataStore dataStore = dataStoreFactory.getDataStore(params);


            String layerName = metaTable.getLayerName();
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            String geoFieldName = simpleFeatureSource.getSchema().getGeometryDescriptor().getLocalName();
            return "INTERSECTS(" + geoFieldName + "," + geometry + ")";
            }catch (Exception ex){
                log.error(ex.getMessage());
                throw new RuntimeException(ex.getMessage());
            }

        }
        return "";
    }


    /**
     * Column types come from the table's catalog metadata. Values are wrapped in single quotes
     * only for columns whose data type is "string" in any case. Each clause is "name predicate
     * value conjunction ". For example, [{NAME,=,abc,and},{POP,>,10,null}] with NAME a string
     * column gives "NAME = 'abc' and POP > 10  ". The quoted value is written back into each
     * WhereConfig, so the list passed in is modified.
     */
    private String buildAttCondition(List<WhereConfig> whereConfigs,String tableId){
        MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
        Map<String,String> cols = Maps.newHashMap();
        metaTable.getColumns().forEach(col->{
            cols.put(col.getColumnName(),col.getDataType());
        });
        StringBuilder builder = new StringBuilder();
        for(int i=0;i<whereConfigs.size();i++){
            WhereConfig config =  whereConfigs.get(i);
            if(cols.containsKey(config.getAttrName())&&cols.get(config.getAttrName()).equalsIgnoreCase("string")) config.setAttrValue("'"+config.getAttrValue()+"'");
            builder.append(config.getAttrName()).append(" ").append(config.getPredicate()).append(" ").append(config.getAttrValue()).append(" ").append(StrUtil.isBlank(config.getConjunction())?"":config.getConjunction()).append(" ");
        }
        return builder.toString();
    }

    /**
     * Rebuilds the spatial condition from the geometry or the saved shapefile path and joins it to
     * the stored where, then returns one page of matching features. The total comes from the
     * preview's count and is not recomputed.
     */
    @Override
    public PageBean<Feature> previewDeleteDate(DeletePreview deletePreview) {
        String ecql = "";
        String geometryText = "";
        String spatialCondition = "";
        if (StrUtil.isNotEmpty(deletePreview.getGeometry())) {
            geometryText = deletePreview.getGeometry();
        } else if (StrUtil.isNotEmpty(deletePreview.getFilePath())) {
            try{
            File shpFile = FileUtil.file(deletePreview.getFilePath());
            DataStore shpDataStore = DataStoreUtil.creatShpDataStore(shpFile);
            FeatureSource shpFeatureSource = shpDataStore.getFeatureSource(FileUtil.mainName(shpFile));
            SimpleFeatureCollection shpFeatures = (SimpleFeatureCollection) shpFeatureSource.getFeatures();

            GeometryFactory gf = new GeometryFactory();
            List<Geometry> geometryList = Lists.newArrayList();
            SimpleFeatureIterator simpleFeatureIterator = shpFeatures.features();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                geometryList.add(geometry);
            }
            GeometryCollection geometry = gf.createGeometryCollection(GeometryFactory.toGeometryArray(geometryList));
            geometryText = geometry.toText();
            simpleFeatureIterator.close();
            shpDataStore.dispose();
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
        }

        if (StrUtil.isNotBlank(geometryText)) {
            spatialCondition = buildSpatialCondition(deletePreview.getTableId(), geometryText);
        }

        // The three parts are joined with spaces. When only the spatial condition exists, the
        // filter starts with extra spaces, for example "  INTERSECTS(...)".
        ecql = StrUtil.format("{} {} {}", deletePreview.getWhere(), StrUtil.isNotBlank(deletePreview.getWhere()) && StrUtil.isNotBlank(spatialCondition) ? " and " : "", spatialCondition);

        return new PageBean<>(deletePreview.getPageIndex(),deletePreview.getPageSize(),deletePreview.getCount(),queryFeatures(deletePreview.getTableId(),ecql,deletePreview.getPageIndex(),deletePreview.getPageSize()));
    }

    /**
     * pageIndex is 1-based: pageIndex 3 with pageSize 20 skips 40 features and returns at most 20.
     * Elasticsearch tables are read from the copy store.
     */
    private List<Feature> queryFeatures(String tableId,String ecql,int pageIndex,int pageSize){
        try {
            List<Feature> features = Lists.newArrayList();
            MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);
            MetaInstance metaInstance = metaTable.getMetaInstance();
            String dbType = atlasService.queryDbTypeName(metaInstance.getId());
            if(dbType.equals("elasticsearch")){
                metaInstance = dataStoreCore.queryMetaInstance(customConfig.getEsCopyInstance());
            }

            Map<String,Object> params = metaInstance.getParameters();


            DataStore dataStore = dataStoreFactory.getDataStore(params);
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            Query query = new Query();
            query.setFilter(ECQL.toFilter(ecql));
            query.setStartIndex(pageSize*(pageIndex-1));
            query.setMaxFeatures(pageSize);
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
            SimpleFeatureIterator featureIterator = simpleFeatureCollection.features();
            try {
            BaseConverter baseConverter = new BaseConverter();
            while (featureIterator.hasNext()){
                SimpleFeature simpleFeature = featureIterator.next();
                features.add(baseConverter.convertToFeature(simpleFeature));
            }
            } finally {
                featureIterator.close();
            }
            return features;
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void handleEsDelete(ImporterDeleteTask deleteTask,String tableId){
        // Matches are found in the copy store. Each match's gtid is used as a document id to
        // delete from the index named after the table's layer, on the host and port of the table's
        // own instance. Only then is the same filter removed from the copy store, because the gtid
        // values must still be readable while the documents are deleted.
        try {
            MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);

            MetaInstance instance = dataStoreCore.queryMetaInstance(customConfig.getEsCopyInstance());
            DataStore dataStore = dataStoreFactory.getDataStore(instance.getParameters());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            Filter filter = ECQL.toFilter(buildEcql(deleteTask,tableId));
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(filter);
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            try {

            String host = MapUtils.getString(metaTable.getMetaInstance().getParameters(),"host");
            int port = MapUtils.getInteger(metaTable.getMetaInstance().getParameters(),"port");
            RestHighLevelClient restHighLevelClient = esClientFactory2.getClient(host,port);
            DocumentHelper documentHelper = new DocumentHelper(restHighLevelClient);
            while (simpleFeatureIterator.hasNext()){
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                documentHelper.deleteDoc(metaTable.getLayerName(),"FeatureCollection",String.valueOf(simpleFeature.getAttribute("gtid")));
            }
            } finally {
                simpleFeatureIterator.close();
            }

            ((SimpleFeatureStore)simpleFeatureSource).removeFeatures(filter);
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void handlePgDelete(ImporterDeleteTask deleteTask,String tableId){
        // Removes the matching rows directly from the table's own store. The filter is rebuilt
        // from the task by buildEcql.
        try {
            MetaTable metaTable = dataStoreCore.getMetaTable2(tableId);

            Map<String,Object> params = metaTable.getMetaInstance().getParameters();
            DataStore dataStore = dataStoreFactory.getDataStore(params);
            SimpleFeatureStore simpleFeatureStore = (SimpleFeatureStore)dataStore.getFeatureSource(metaTable.getLayerName());
            Filter filter = ECQL.toFilter(buildEcql(deleteTask,tableId));
            simpleFeatureStore.removeFeatures(filter);
        }catch (Exception ex){
            log.error(ex.getMessage());
            throw new RuntimeException(ex.getMessage());
        }
    }


    /**
     * Mirrors the filter logic of getDeletePreview but reads only the task's fields. The geometry
     * comes from WKT or the saved shapefile path, and a raw where takes priority over
     * whereConfigs. The attribute condition is checked against the task's own tableId, while the
     * spatial condition reads the geometry field of the tableId passed in. For example, with no
     * attribute part the result is "  INTERSECTS(...)".
     */
    private String buildEcql(ImporterDeleteTask deleteTask,String tableId) {
        try{
        String ecql = "";
        String geometryText = "";
        String spatialCondition = "";
        String attrCondition = "";

        if (StrUtil.isNotBlank(deleteTask.getGeometry())) {
            geometryText = deleteTask.getGeometry();
        } else if (StrUtil.isNotBlank(deleteTask.getFilePath())) {
            File shpFile = FileUtil.file(deleteTask.getFilePath());
            DataStore shpDataStore = DataStoreUtil.creatShpDataStore(shpFile);
            FeatureSource shpFeatureSource = shpDataStore.getFeatureSource(FileUtil.mainName(shpFile));
            SimpleFeatureCollection shpFeatures = (SimpleFeatureCollection) shpFeatureSource.getFeatures();

            GeometryFactory gf = new GeometryFactory();
            List<Geometry> geometryList = Lists.newArrayList();
            SimpleFeatureIterator simpleFeatureIterator = shpFeatures.features();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                geometryList.add(geometry);
            }
            GeometryCollection geometry = gf.createGeometryCollection(GeometryFactory.toGeometryArray(geometryList));
            geometryText = geometry.toText();
            simpleFeatureIterator.close();
            shpDataStore.dispose();
        }

        if (StrUtil.isNotBlank(geometryText)) {
            spatialCondition = buildSpatialCondition(tableId,geometryText);
        }

        if (StrUtil.isNotBlank(deleteTask.getWhere())) {
            attrCondition = deleteTask.getWhere();
        } else if (ObjectUtil.isNotNull(deleteTask.getWhereConfigs())) {
            attrCondition = buildAttCondition(deleteTask.getWhereConfigs(),deleteTask.getTableId());
        }
        ecql = StrUtil.format("{} {} {}", attrCondition, StrUtil.isNotBlank(attrCondition) && StrUtil.isNotBlank(spatialCondition) ? " and " : "", spatialCondition);
        return ecql;
    }catch (Exception ex){
        log.error(ex.getMessage());
        throw new RuntimeException(ex.getMessage());
    }
    }

    /**
     * Same polling pattern as executeImporterTask, for delete tasks: leftover "processing" tasks
     * become "error", then the oldest "submit" task is run. The finally block always clears the
     * busy flag.
     */
    @Scheduled(initialDelay = 5*1000,fixedDelay = 5*1000)
    @Async
    public void excuteDeleteTask() {
        if(!customConfig.isEnableImporter()) return;
        // Returns while another delete poll is still running.
        if(!Objects.isNull(nowDeleteTask)) return;
        nowDeleteTask = new ImporterDeleteTask();
        try {
        while (true) {
            ImporterDeleteTask processingTask = findNextDeleteTask("processing");
            if(processingTask==null) break;
            handleErrorDeleteTask(processingTask);
        }
        ImporterDeleteTask deleteTask = findNextDeleteTask("submit");
        if(deleteTask!=null){
            String guid = deleteTask.getId();
            Map<String, Object> params = Maps.newHashMap();

            params.put("taskStatus", "processing");
            params.put("processTime", System.currentTimeMillis());
            atlasService.updateEntity(guid, params);
            try {
                // The relationship lists every table linked to the task's table, so one delete
                // task removes matches from each copy, dispatched by the type of its instance. An
                // exception from any table stops the forEach, skips the remaining tables and marks
                // the task "error".
                ImporterTaskRelationship relationship = atlasService.getRelationShipByTableId(deleteTask.getTableId());
                relationship.getMetaTables().forEach(metaTable -> {
                    MetaInstance metaInstance = metaTable.getMetaInstance();
                    String dyType = atlasService.queryDbTypeName(metaInstance.getId());
                    switch (dyType) {
                        case "postgis":
                        case "geomesa-hbase":
                            handlePgDelete(deleteTask,metaTable.getId());
                            break;
                        case "elasticsearch":
                            handleEsDelete(deleteTask,metaTable.getId());
                            break;
                    }
                });

                // params still holds processTime, which is sent again together with the finished
                // status.
                params.put("taskStatus", "finished");
                params.put("finishedTime", System.currentTimeMillis());
                atlasService.updateEntity(guid, params);
            }catch (Exception ex){
                log.error(ex.getMessage());
                handleErrorDeleteTask(deleteTask);
            }
        }
        } finally {
        nowDeleteTask =null;
        }
    }

    @Override
    public List<ImporterDeleteTask> queryImporterDeleteTask (int pageIndex,int pageSize,String searchText,String createBy) {
        // Same filter building as queryImporterTask, applied to delete-task entities and sorted
        // newest first.
        StringBuilder stringBuilder = new StringBuilder();
        if (StrUtil.isNotBlank(searchText)) {
            stringBuilder.append(StrUtil.format("where taskName LIKE '*{}*' ", StrUtil.replace(searchText, "'", "''")));
        }
        if (StrUtil.isNotBlank(createBy)) {
            if (StrUtil.isNotBlank(searchText)) {
                stringBuilder.append(StrUtil.format(" and  createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            } else {
                stringBuilder.append(StrUtil.format("where createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            }
        }
        String queryDsl = StrUtil.format("from s_importer_delete_task __state = 'ACTIVE' {} orderby submitTime desc", stringBuilder.toString());

        return  atlasService.queryImporterDeleteTask(pageIndex, pageSize, queryDsl);
    }

    @Override
    public PageBean<ImporterDeleteTask> queryImporterDeleteTask2(int pageIndex, int pageSize, String searchText, String createBy) {
        // Counts all matching delete tasks with an unpaged query, then fetches the requested page
        // through queryImporterDeleteTask. Both use the same filter.
        StringBuilder stringBuilder = new StringBuilder();
        if (StrUtil.isNotBlank(searchText)) {
            stringBuilder.append(StrUtil.format("where taskName LIKE '*{}*' ", StrUtil.replace(searchText, "'", "''")));
        }
        if (StrUtil.isNotBlank(createBy)) {
            if (StrUtil.isNotBlank(searchText)) {
                stringBuilder.append(StrUtil.format(" and  createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            } else {
                stringBuilder.append(StrUtil.format("where createBy = '{}' ", StrUtil.replace(createBy, "'", "''")));
            }
        }
        String queryDsl = StrUtil.format("from s_importer_delete_task __state = 'ACTIVE' {} orderby submitTime desc", stringBuilder.toString());
        AtlasSearchResult searchResult = atlasService.queryEntitiesByDSL(queryDsl);
        int count = 0;
        if (CollUtil.isNotEmpty(searchResult.getEntities())) {
            count = searchResult.getEntities().size();
        }
        List<ImporterDeleteTask> deleteTasks = this.queryImporterDeleteTask(pageIndex, pageSize, searchText, createBy);
        return new PageBean<>(pageIndex, pageSize, count, deleteTasks);

    }
}
