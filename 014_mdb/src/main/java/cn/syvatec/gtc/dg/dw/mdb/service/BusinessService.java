/*
 * Declares persistence operations for database types, database info records, feature info, service
 * info and saved JSON. Results are returned as plain lists, Spring Data pages or single records
 * looked up by id.
 */
package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbType;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.FeatureInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.JsonSave;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface BusinessService {
    DbType dbTypeSave(String typeName,String description);
    DbType updateDbType(String dbTypeId,String description,String dbTypeName);
    List<DbType> dbTypeList();
    boolean deleteDbType(String id);
    /**
     * Declares UnsupportedEncodingException and Exception, so callers must handle a checked
     * exception; saveJson does the same.
     */
    DbInfo saveDbInfo(DbInfo dbInfo)  throws UnsupportedEncodingException,Exception;
    boolean deleteDbInfoById(String dbInfoId);
    List<DbInfo> dbInfoList();
    /**
     * Parameter order is size then page, while getServiceInfosByPage takes a Pageable instead.
     */
    Page<DbInfo> getDbInfosByPage(String keywords, int size, int page);
    DbInfo getDbInfo(String dbInfoId);
    DbInfo getDbInfoByFeatureId(String id);
    FeatureInfo addFeatureInfo(String name, String dbInfoId, String fieldInfos, String createBy);
    FeatureInfo getFeatureInfo(String id);
    ServiceInfo saveOrUpdateServiceInfo(ServiceInfo serviceInfo);
    boolean deleteServiceInfo(String id);
    List<ServiceInfo> serviceInfoList();
    Page<ServiceInfo> getServiceInfosByPage(String searchtext, Pageable pageable);
    JsonSave saveJson(JsonSave jsonsave)  throws UnsupportedEncodingException,Exception;
}
