/*
 * Records four kinds of project submissions, each in its own transactional method that follows the
 * same sequence. It saves the main entity through its repository to obtain PRO_ID. Depending on
 * the kind, it may fetch spatial features from an ArcGIS query or take supplied GeoJSON, stamp
 * PRO_ID onto every feature and insert them through sdeClient. It then attaches PRO_ID to child
 * rows, uploads downloaded files to storage under PRO_ID, and may save a T_PRO_REL link row. On
 * any failure after the main save, the database work is rolled back and the spatial rows and
 * stored files are deleted by hand before a JSONMessageException is thrown.
 */
package cn.syvatec.gtc.busitrack.service.impl;

import cn.syvatec.gtc.busitrack.common.exception.JSONMessageException;
import cn.syvatec.gtc.busitrack.config.CustomConfig;
import cn.syvatec.gtc.busitrack.dao.primary.GHTJMQYSDKRepo;
import cn.syvatec.gtc.busitrack.dao.primary.GHTJMSZGCDKRepo;
import cn.syvatec.gtc.busitrack.dao.primary.TGHTJQYSRepo;
import cn.syvatec.gtc.busitrack.dao.primary.TGHTJSZGCRepo;
import cn.syvatec.gtc.busitrack.dao.primary.TJSYDBPRepo;
import cn.syvatec.gtc.busitrack.dao.primary.TPRORELRepo;
import cn.syvatec.gtc.busitrack.dao.primary.TYSYSJRepo;
import cn.syvatec.gtc.busitrack.dao.primary.YSMYSDKRepo;
import cn.syvatec.gtc.busitrack.entity.primary.GHTJ_M_QYSDK;
import cn.syvatec.gtc.busitrack.entity.primary.T_GHTJ_QYS;
import cn.syvatec.gtc.busitrack.entity.primary.T_GHTJ_SZGC;
import cn.syvatec.gtc.busitrack.entity.primary.T_JSYD_BP;
import cn.syvatec.gtc.busitrack.entity.primary.T_PRO_REL;
import cn.syvatec.gtc.busitrack.entity.primary.T_YS_XZYJS;
import cn.syvatec.gtc.busitrack.entity.primary.YS_M_YSDK;
import cn.syvatec.gtc.busitrack.model.FileInfo;
import cn.syvatec.gtc.busitrack.model.GHTJQYSInfo;
import cn.syvatec.gtc.busitrack.model.GHTJSZGCInfo;
import cn.syvatec.gtc.busitrack.model.JSYDBPInfo;
import cn.syvatec.gtc.busitrack.model.RelInfo;
import cn.syvatec.gtc.busitrack.model.YSXZYJSInfo;
import cn.syvatec.gtc.busitrack.service.TrackService;
import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.core.util.Arcgis2GeoJsonUtils;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class TrackServiceImpl implements TrackService {

    private static final Logger log = LoggerFactory.getLogger(TrackServiceImpl.class);

    /**
     * Holds two maps keyed by table name, "T_YS_XZYJS", "T_GHTJ_QYS", "T_GHTJ_SZGC" and
     * "T_JSYD_BP": spatial database settings (dataSource, layerName) and the base URL of the
     * ArcGIS layer queried for features.
     */
    private final CustomConfig customConfig;

    /**
     * Spatial service used both to insert features (insert2) and, during cleanup, to delete them
     * by a PRO_ID filter.
     */
    private final SdeClient sdeClient;

    /**
     * File storage service; uploads are grouped by a space code equal to the project's PRO_ID, and
     * the returned ids are what cleanup deletes.
     */
    private final StorageClient storageClient;

    /**
     * Repositories are optional beans, so a field may stay null; a call on a null repository
     * throws inside the try block, and if it is the first save no cleanup runs before the
     * exception is rethrown.
     */
    @Autowired(required = false)
    private TYSYSJRepo tysysjRepo;

    @Autowired(required = false)
    private TPRORELRepo tprorelRepo;

    @Autowired(required = false)
    private TGHTJQYSRepo tghtjqysRepo;

    @Autowired(required = false)
    private TGHTJSZGCRepo tghtjszgcRepo;

    @Autowired(required = false)
    private YSMYSDKRepo ysmysdkRepo;

    @Autowired(required = false)
    private GHTJMQYSDKRepo ghtjmqysdkRepo;

    @Autowired(required = false)
    private GHTJMSZGCDKRepo ghtjmszgcdkRepo;

    @Autowired(required = false)
    private TJSYDBPRepo tjsydbpRepo;

    /**
     * Stateless helpers shared by every call: the geometry helper parses GeoJSON text into
     * GeoTools objects and the converter turns a SimpleFeatureCollection into the
     * FeatureCollection model sent to the spatial service.
     */
    private static final JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();

    private static final BaseConverter baseConverter = new BaseConverter();

    /**
     * Required collaborators come in through the constructor, while the repositories are
     * field-injected and may be absent.
     */
    public TrackServiceImpl(CustomConfig customConfig, SdeClient sdeClient, StorageClient storageClient) {
        this.customConfig = customConfig;
        this.sdeClient = sdeClient;
        this.storageClient = storageClient;
    }

    /**
     * @description 记录预审受理项目信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean recordYSYSJInfo(YSXZYJSInfo yjsInfo) {
        // These lookups sit outside the try block, so a missing configuration entry fails with a
        // plain exception before anything is saved and without the JSONMessageException wrapping.
        Map<String, String> spatialDbConfig = customConfig.getSpatialDbConfig().get("T_YS_XZYJS");
        String spatialDataFetchUrl = customConfig.getSpatialDataFetchUrl().get("T_YS_XZYJS");
        String dataSource = spatialDbConfig.get("dataSource");
        String layerName = spatialDbConfig.get("layerName");
        // Ids of files uploaded so far; the catch block reads this list to delete exactly the
        // files this call stored, so each id is added right after its upload succeeds.
        List<String> storageIds = Lists.newArrayList();
        // Starts empty and is set once the main row is saved; everything attached later (features,
        // parcels, files, link row) carries this value.
        String PRO_ID = "";
        T_YS_XZYJS yjs = null;
        try {
            // The saved entity is kept in yjs; a non-null yjs is what tells the catch block that
            // external cleanup may be needed.
            yjs = tysysjRepo.save(yjsInfo.getYjsInfo());
            PRO_ID = yjs.getPRO_ID();
            // Spatial data is fetched only when the record has an SXID; without one the method
            // goes straight to parcels, files and the link.
            if (StrUtil.isNotBlank(yjs.getSXID())) {
                // Builds an ArcGIS REST query on the configured layer URL that matches the 案件编号
                // field to the SXID, asking for all attributes and geometry in JSON; the SXID is
                // placed into the where clause as given.
                String requestUrl = StrUtil.format("{}/query?where=案件编号='{}'&outFields=*&returnGeometry=true&f=pjson", spatialDataFetchUrl, yjs.getSXID());
                HttpRequest request = HttpUtil.createGet(requestUrl);
                HttpResponse response = request.execute();
                // Any non-success HTTP status aborts the whole record via the catch block, with
                // the status code in the message.
                if (response.isOk()) {
                    String data = response.body();
                    // The ArcGIS response is converted to GeoJSON and re-serialised to a string
                    // because the geometry helper reads GeoJSON text.
                    JSONObject jsonObject = parseAgsJson(data);
                    Object geoData = jtsGeometryHelper.readUnTypeGeoJSON(jsonObject.toJSONString());
                    // Only a feature collection is accepted, and an empty one is an error, so a
                    // record with an SXID that matches no shapes is rejected and rolled back.
                    if (geoData instanceof SimpleFeatureCollection) {
                        if (((SimpleFeatureCollection) geoData).size() == 0) {
                            throw new JSONMessageException("根据SXID【" + yjs.getSXID() + "】未查询到图形数据");
                        }
                        FeatureCollection featureCollection = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) geoData);
                        List<Feature> features = featureCollection.getFeatures();
                        // Writes PRO_ID into each feature's properties, for example three parcels
                        // all get the same PRO_ID; this tag is what the cleanup delete filter
                        // "PRO_ID = '...'" later matches.
                        for (int i = 0; i < featureCollection.getFeatures().size(); i++) {
                            Feature feature = features.get(i);
                            feature.getProperties().put("PRO_ID", PRO_ID);
                        }
                        // check=false is passed unchanged to insert2, and geometry travels as the
                        // JSON string of the whole collection.
                        Map requestParams = Maps.newHashMap();
                        requestParams.put("layerName", layerName);
                        requestParams.put("dataSource", dataSource);
                        requestParams.put("check", false);
                        requestParams.put("geometry", JSON.toJSONString(featureCollection));
                        // processClient turns a reported failure into an exception so the catch
                        // block removes any partial spatial insert.
                        processClient(sdeClient.insert2(requestParams));
                    } else {
                        throw new JSONMessageException("不支持该类型空间数据解析！");
                    }
                } else {
                    throw new JSONMessageException("空间数据查询失败，状态码：" + response.getStatus());
                }
            }
            // Child parcel rows are linked to the project by PRO_ID and saved in one batch; a
            // missing or empty list is skipped.
            if (CollUtil.isNotEmpty(yjsInfo.getYsdkInfos())) {
                List<YS_M_YSDK> ysdkInfos = yjsInfo.getYsdkInfos();
                for (int i = 0; i < ysdkInfos.size(); i++) {
                    YS_M_YSDK ys_m_ysdk = ysdkInfos.get(i);
                    ys_m_ysdk.setPRO_ID(PRO_ID);
                }
                ysmysdkRepo.saveAll(ysdkInfos);
            }
            if (CollUtil.isNotEmpty(yjsInfo.getFiles())) {
                List<FileInfo> files = yjsInfo.getFiles();
                for (int i = 0; i < files.size(); i++) {
                    FileInfo fileInfo = files.get(i);
                    // Each file is downloaded fully into memory and re-uploaded; its size is the
                    // downloaded byte count, and its name is used as both name and original
                    // filename.
                    byte[] bytes = HttpUtil.downloadBytes(fileInfo.getFileUrl());
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(fileInfo.getFileName());
                    multipartDto.setData(bytes);
                    multipartDto.setOriginalFilename(fileInfo.getFileName());
                    multipartDto.setSize(bytes.length);
                    multipartDto.setSpaceCode(yjs.getPRO_ID());
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    // Adding ids one at a time means that if, say, the third of five uploads
                    // fails, the catch block deletes exactly the first two.
                    storageIds.add(storageDto.getId());
                }
            }
            // A link row is written only when relation info is present with a non-blank
            // PRO_ID_REL; YWGLBMC records which table the project came from.
            if (yjsInfo.getRelInfo() != null && StrUtil.isNotBlank(yjsInfo.getRelInfo().getPRO_ID_REL())) {
                RelInfo relInfo = yjsInfo.getRelInfo();
                T_PRO_REL t_pro_rel = new T_PRO_REL();
                t_pro_rel.setPRO_ID(yjs.getPRO_ID());
                t_pro_rel.setYWGLBMC("T_YS_XZYJS");
                t_pro_rel.setYWLX(relInfo.getYWLX());
                t_pro_rel.setBZ(relInfo.getBZ());
                t_pro_rel.setPRO_ID_REL(relInfo.getPRO_ID_REL());
                tprorelRepo.save(t_pro_rel);
            }
            return true;
        } catch (Exception ex) {
            // A null yjs means the first save itself failed, so nothing outside the database was
            // created and only the log and rethrow run.
            if (yjs != null) {
                // Marks the current transaction for rollback so the saved rows are undone; the
                // spatial service and storage lie outside it and are cleaned up by hand below.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                if (StrUtil.isNotBlank(yjs.getPRO_ID())) {
                    try {
                        // Removes every feature tagged with this PRO_ID in the configured layer; a
                        // failure here is logged but does not stop the file cleanup.
                        sdeClient.deleteByWhere(layerName, StrUtil.format("PRO_ID = '{}'", yjs.getPRO_ID()), dataSource);
                    } catch (Exception e) {
                        log.error("删除空间数据失败，PRO_ID：{}", yjs.getPRO_ID(), e);
                    }
                    // File deletion runs only if something was uploaded, and any error from it is
                    // ignored so that the original exception is what the caller sees.
                    try {
                        if (CollUtil.isNotEmpty(storageIds)) {
                            storageClient.deleteStorages(storageIds);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            log.error("记录预审受理项目信息失败", ex);
            // Rethrows with the original message, or the exception's toString when the message is
            // null, so the caller always gets a JSONMessageException.
            throw new JSONMessageException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    /**
     * @description 记录规划条件项目信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean recordGHTJQYSInfo(GHTJQYSInfo ghtjqysInfo) {
        // Same sequence as the pre-review record, using the "T_GHTJ_QYS" configuration entries and
        // repositories; the config lookups again run outside the try block.
        Map<String, String> spatialDbConfig = customConfig.getSpatialDbConfig().get("T_GHTJ_QYS");
        String spatialDataFetchUrl = customConfig.getSpatialDataFetchUrl().get("T_GHTJ_QYS");
        String dataSource = spatialDbConfig.get("dataSource");
        String layerName = spatialDbConfig.get("layerName");
        List<String> storageIds = Lists.newArrayList();
        String PRO_ID = "";
        T_GHTJ_QYS qys = null;
        try {
            // The saved entity's non-null state decides whether the catch block performs external
            // cleanup.
            qys = tghtjqysRepo.save(ghtjqysInfo.getQysInfo());
            PRO_ID = qys.getPRO_ID();
            if (StrUtil.isNotBlank(qys.getSXID())) {
                // Queries the configured ArcGIS layer by SXID, matching the 案件编号 field, exactly as
                // in the first method.
                String requestUrl = StrUtil.format("{}/query?where=案件编号='{}'&outFields=*&returnGeometry=true&f=pjson", spatialDataFetchUrl, qys.getSXID());
                HttpRequest request = HttpUtil.createGet(requestUrl);
                HttpResponse response = request.execute();
                if (response.isOk()) {
                    String data = response.body();
                    JSONObject jsonObject = parseAgsJson(data);
                    Object geoData = jtsGeometryHelper.readUnTypeGeoJSON(jsonObject.toJSONString());
                    if (geoData instanceof SimpleFeatureCollection) {
                        // An empty result for a given SXID is treated as an error and rolls the
                        // record back.
                        if (((SimpleFeatureCollection) geoData).size() == 0) {
                            throw new JSONMessageException("根据SXID【" + qys.getSXID() + "】未查询到图形数据");
                        }
                        FeatureCollection featureCollection = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) geoData);
                        List<Feature> features = featureCollection.getFeatures();
                        // Tags each feature with PRO_ID so that the cleanup delete can find them
                        // again.
                        for (int i = 0; i < featureCollection.getFeatures().size(); i++) {
                            Feature feature = features.get(i);
                            feature.getProperties().put("PRO_ID", PRO_ID);
                        }
                        Map<String,Object> requestParams = Maps.newHashMap();
                        requestParams.put("layerName", layerName);
                        requestParams.put("dataSource", dataSource);
                        requestParams.put("check", false);
                        requestParams.put("geometry", JSON.toJSONString(featureCollection));
                        processClient(sdeClient.insert2(requestParams));
                    } else {
                        throw new JSONMessageException("不支持该类型空间数据解析！");
                    }
                } else {
                    throw new JSONMessageException("空间数据查询失败，状态码：" + response.getStatus());
                }
            }
            // Parcel rows receive the project's PRO_ID before the batch save.
            if (CollUtil.isNotEmpty(ghtjqysInfo.getQysDkInfos())) {
                List<GHTJ_M_QYSDK> qysDkInfos = ghtjqysInfo.getQysDkInfos();
                for (int i = 0; i < qysDkInfos.size(); i++) {
                    GHTJ_M_QYSDK ghtj_m_qysdk = qysDkInfos.get(i);
                    ghtj_m_qysdk.setPRO_ID(PRO_ID);
                }
                ghtjmqysdkRepo.saveAll(qysDkInfos);
            }
            if (CollUtil.isNotEmpty(ghtjqysInfo.getFiles())) {
                List<FileInfo> files = ghtjqysInfo.getFiles();
                for (int i = 0; i < files.size(); i++) {
                    FileInfo fileInfo = files.get(i);
                    // Files are downloaded and uploaded one by one, each id being recorded as soon
                    // as its upload succeeds.
                    byte[] bytes = HttpUtil.downloadBytes(fileInfo.getFileUrl());
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(fileInfo.getFileName());
                    multipartDto.setData(bytes);
                    multipartDto.setOriginalFilename(fileInfo.getFileName());
                    multipartDto.setSize(bytes.length);
                    multipartDto.setSpaceCode(PRO_ID);
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    storageIds.add(storageDto.getId());
                }
            }
            // The link row records "T_GHTJ_QYS" as the source table.
            if (ghtjqysInfo.getRelInfo() != null && StrUtil.isNotBlank(ghtjqysInfo.getRelInfo().getPRO_ID_REL())) {
                RelInfo relInfo = ghtjqysInfo.getRelInfo();
                T_PRO_REL t_pro_rel = new T_PRO_REL();
                t_pro_rel.setPRO_ID(qys.getPRO_ID());
                t_pro_rel.setYWGLBMC("T_GHTJ_QYS");
                t_pro_rel.setYWLX(relInfo.getYWLX());
                t_pro_rel.setBZ(relInfo.getBZ());
                t_pro_rel.setPRO_ID_REL(relInfo.getPRO_ID_REL());
                tprorelRepo.save(t_pro_rel);
            }
            return true;
        } catch (Exception ex) {
            // Cleanup mirrors the first method: rollback-only, delete features by PRO_ID, then
            // delete the uploaded files, swallowing errors from the file deletion.
            if (qys != null) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                if (StrUtil.isNotBlank(qys.getPRO_ID())) {
                    try {
                        sdeClient.deleteByWhere(layerName, StrUtil.format("PRO_ID = '{}'", qys.getPRO_ID()), dataSource);
                    } catch (Exception e) {
                        log.error("删除空间数据失败，PRO_ID：{}", qys.getPRO_ID(), e);
                    }
                    try {
                        if (CollUtil.isNotEmpty(storageIds)) {
                            storageClient.deleteStorages(storageIds);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            log.error("记录规划条件项目信息失败", ex);
            // Wraps the failure in a JSONMessageException carrying the original message, or
            // toString when the message is null.
            throw new JSONMessageException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    /**
     * @description 规划条件市政工程
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean recordGHTJSZGCInfo(GHTJSZGCInfo szgcInfo) {
        // Only the spatial database settings are read; this record type takes no spatial input, so
        // no fetch URL is used.
        Map<String, String> spatialDbConfig = customConfig.getSpatialDbConfig().get("T_GHTJ_SZGC");
        String dataSource = spatialDbConfig.get("dataSource");
        String layerName = spatialDbConfig.get("layerName");
        List<String> storageIds = Lists.newArrayList();
        String PRO_ID = "";
        T_GHTJ_SZGC szgc = null;
        try {
            // Saves the municipal-engineering record; it has no SXID query, no spatial insert and
            // no parcel list, only files and an optional link.
            szgc = tghtjszgcRepo.save(szgcInfo.getSzgcInfo());
            PRO_ID = szgc.getPRO_ID();
            if (CollUtil.isNotEmpty(szgcInfo.getFiles())) {
                List<FileInfo> files = szgcInfo.getFiles();
                for (int i = 0; i < files.size(); i++) {
                    FileInfo fileInfo = files.get(i);
                    byte[] bytes = HttpUtil.downloadBytes(fileInfo.getFileUrl());
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(fileInfo.getFileName());
                    multipartDto.setData(bytes);
                    multipartDto.setOriginalFilename(fileInfo.getFileName());
                    multipartDto.setSize(bytes.length);
                    // Uploaded files are grouped under this project's PRO_ID.
                    multipartDto.setSpaceCode(PRO_ID);
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    storageIds.add(storageDto.getId());
                }
            }
            if (szgcInfo.getRelInfo() != null && StrUtil.isNotBlank(szgcInfo.getRelInfo().getPRO_ID_REL())) {
                RelInfo relInfo = szgcInfo.getRelInfo();
                T_PRO_REL t_pro_rel = new T_PRO_REL();
                t_pro_rel.setPRO_ID(szgc.getPRO_ID());
                // The link row records "T_GHTJ_SZGC" as the source table.
                t_pro_rel.setYWGLBMC("T_GHTJ_SZGC");
                t_pro_rel.setYWLX(relInfo.getYWLX());
                t_pro_rel.setBZ(relInfo.getBZ());
                t_pro_rel.setPRO_ID_REL(relInfo.getPRO_ID_REL());
                tprorelRepo.save(t_pro_rel);
            }
            return true;
        } catch (Exception ex) {
            if (szgc != null) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                if (StrUtil.isNotBlank(szgc.getPRO_ID())) {
                    try {
                        // Cleanup still issues the PRO_ID delete on the configured layer, even
                        // though this method inserts no features itself.
                        sdeClient.deleteByWhere(layerName, StrUtil.format("PRO_ID = '{}'", szgc.getPRO_ID()), dataSource);
                    } catch (Exception e) {
                        log.error("删除空间数据失败，PRO_ID：{}", szgc.getPRO_ID(), e);
                    }
                    try {
                        // Called without an emptiness check, so it runs even when no file was
                        // uploaded; any error is ignored.
                        storageClient.deleteStorages(storageIds);
                    } catch (Exception e) {
                    }
                }
            }
            log.error("记录规划条件市政工程信息失败", ex);
            throw new JSONMessageException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }

    /**
     * @description 用地用海报批信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean recordJSYDBPInfo(JSYDBPInfo jsydbpInfo) {
        // Settings for "T_JSYD_BP"; the features come from the request body, so no fetch URL is
        // read.
        Map<String, String> spatialDbConfig = customConfig.getSpatialDbConfig().get("T_JSYD_BP");
        String dataSource = spatialDbConfig.get("dataSource");
        String layerName = spatialDbConfig.get("layerName");
        List<String> storageIds = Lists.newArrayList();
        String PRO_ID = "";
        T_JSYD_BP jsydbp = null;
        try {
            jsydbp = tjsydbpRepo.save(jsydbpInfo.getBpInfo());
            PRO_ID = jsydbp.getPRO_ID();
            // Geometry is mandatory for this record: blank input throws and rolls back the
            // already-saved row.
            if (StrUtil.isNotBlank(jsydbpInfo.getGeometryInfo())) {
                // The supplied text must be GeoJSON that parses to a feature collection; anything
                // else is rejected, while an empty collection is not checked here and goes on to
                // insert2.
                Object geoData = jtsGeometryHelper.readUnTypeGeoJSON(jsydbpInfo.getGeometryInfo());
                if (geoData instanceof SimpleFeatureCollection) {
                    FeatureCollection featureCollection = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) geoData);
                    List<Feature> features = featureCollection.getFeatures();
                    // Every feature gets PRO_ID for later cleanup, as in the query-based methods.
                    for (int i = 0; i < featureCollection.getFeatures().size(); i++) {
                        Feature feature = features.get(i);
                        feature.getProperties().put("PRO_ID", PRO_ID);
                    }
                    Map<String,Object> requestParams = Maps.newHashMap();
                    requestParams.put("layerName", layerName);
                    requestParams.put("dataSource", dataSource);
                    requestParams.put("check", false);
                    requestParams.put("geometry", JSON.toJSONString(featureCollection));
                    // A failure reported by the spatial service becomes an exception that triggers
                    // the cleanup path.
                    processClient(sdeClient.insert2(requestParams));
                } else {
                    throw new JSONMessageException("不支持该类型空间数据解析！");
                }
            } else {
                throw new JSONMessageException("该项目未传入空间数据信息！");
            }
            if (CollUtil.isNotEmpty(jsydbpInfo.getFiles())) {
                List<FileInfo> files = jsydbpInfo.getFiles();
                for (int i = 0; i < files.size(); i++) {
                    FileInfo fileInfo = files.get(i);
                    // Files are downloaded, uploaded under PRO_ID and their ids collected for
                    // possible deletion.
                    byte[] bytes = HttpUtil.downloadBytes(fileInfo.getFileUrl());
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(fileInfo.getFileName());
                    multipartDto.setData(bytes);
                    multipartDto.setOriginalFilename(fileInfo.getFileName());
                    multipartDto.setSize(bytes.length);
                    multipartDto.setSpaceCode(PRO_ID);
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    storageIds.add(storageDto.getId());
                }
            }
            if (jsydbpInfo.getRelInfo() != null && StrUtil.isNotBlank(jsydbpInfo.getRelInfo().getPRO_ID_REL())) {
                RelInfo relInfo = jsydbpInfo.getRelInfo();
                T_PRO_REL t_pro_rel = new T_PRO_REL();
                t_pro_rel.setPRO_ID(jsydbp.getPRO_ID());
                // The link row records "T_JSYD_BP" as the source table.
                t_pro_rel.setYWGLBMC("T_JSYD_BP");
                t_pro_rel.setYWLX(relInfo.getYWLX());
                t_pro_rel.setBZ(relInfo.getBZ());
                t_pro_rel.setPRO_ID_REL(relInfo.getPRO_ID_REL());
                tprorelRepo.save(t_pro_rel);
            }
            return true;
        } catch (Exception ex) {
            if (jsydbp != null) {
                // Rollback-only plus manual removal of the features and files, in the same order
                // as the other methods.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                if (StrUtil.isNotBlank(jsydbp.getPRO_ID())) {
                    try {
                        sdeClient.deleteByWhere(layerName, StrUtil.format("PRO_ID = '{}'", jsydbp.getPRO_ID()), dataSource);
                    } catch (Exception e) {
                        log.error("删除空间数据失败，PRO_ID：{}", jsydbp.getPRO_ID(), e);
                    }
                    try {
                        if (CollUtil.isNotEmpty(storageIds)) {
                            storageClient.deleteStorages(storageIds);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            log.error("记录用地用海报批信息失败", ex);
            // Converts any failure into a JSONMessageException with the original message or,
            // failing that, toString.
            throw new JSONMessageException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }


    /**
     * @param message 客户端返回结果
     * @return result 内容
     * @description 解析客户端返回结果，失败时抛出异常
     */
    private Object processClient(Map message) {
        //成功——result实体
        if (MapUtils.getBoolean(message, "success", true)) {
            // A response without a "success" key counts as success. Callers ignore the returned
            // "result" and use this method only for its throw: a false success raises a
            // RuntimeException carrying the "msg" value.
            return message.get("result");
        }
        //异常转发
        throw new RuntimeException(MapUtils.getString(message, "msg"));
    }

    /**
    * @description ArcGIS JSON 转 GeoJSON
    */
    private JSONObject parseAgsJson(String agsJson) {
        // Parses the ArcGIS JSON text with fastjson and converts it to a GeoJSON object; invalid
        // JSON throws, and that exception reaches the caller's catch block.
        return Arcgis2GeoJsonUtils.arcgisToGeoJSON(JSON.parseObject(agsJson), null);
    }

}
