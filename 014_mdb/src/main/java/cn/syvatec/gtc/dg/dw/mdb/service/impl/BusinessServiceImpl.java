/*
 * Manages stored records for database types, database connection settings, feature field
 * definitions, service entries and saved JSON, each through its own repository. Most methods pass
 * entities straight to save, deleteById or findAll. The added logic is in saveDbInfo, which
 * rewrites the connection config as JSON before storing it, and in the two delete-by-id methods,
 * which accept comma-separated ids. A delete for an id that is not found throws BusinessException
 * instead of returning false. The list methods copy the repository's Iterable into a List.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbType;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.FeatureInfo;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.JsonSave;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.dao.DbInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.DbTypeRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.FeatureInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.JsonSaveRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.ServiceInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.service.BusinessService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class BusinessServiceImpl implements BusinessService {
    private static final Logger log = LoggerFactory.getLogger(BusinessServiceImpl.class);

    @Autowired
    private DbTypeRepo dbTypeRep;
    @Autowired
    private DbInfoRepo dbInfoRepo;
    @Autowired
    private FeatureInfoRepo featureInfoRepo;
    @Autowired
    private ServiceInfoRepo serviceInfoRepo;
    @Autowired
    private JsonSaveRepo jsonSaveRepo;

    /**
     * Builds the entity with the two-argument constructor, which takes (typeName, description).
     */
    @Override
    public DbType dbTypeSave(String typeName, String description) {
        DbType dbType = new DbType(typeName, description);
        return dbTypeRep.save(dbType);
    }

    @Override
    public DbType updateDbType(String dbTypeId, String description, String dbTypeName) {
        // The id is passed in so that save targets that existing record. The three-argument
        // constructor takes (id, description, name), an order that differs from dbTypeSave's
        // (name, description).
        DbType dbType = new DbType(dbTypeId, description, dbTypeName);
        return dbTypeRep.save(dbType);
    }

    @Override
    public List<DbType> dbTypeList() {
        // Copies the Iterable returned by findAll into a list, so an empty table gives an empty
        // list.
        List dbTypeList = Lists.newArrayList();
        Iterator<DbType> iterator = dbTypeRep.findAll().iterator();
        while (iterator.hasNext()) {
            dbTypeList.add(iterator.next());
        }
        return dbTypeList;
    }

    @Override
    public boolean deleteDbType(String dbTypeId) {
        // Returns true only after a delete. A missing id throws BusinessException, so this method
        // never returns false.
        if (dbTypeRep.existsById(dbTypeId)) {
            dbTypeRep.deleteById(dbTypeId);
            return true;
        }
        throw new BusinessException("not find dbTypeInfo:" + dbTypeId);
    }

    @Override
    public DbInfo saveDbInfo(DbInfo dbInfo) throws Exception {
        // createBy is set to "admin", replacing any value the caller supplied.
        dbInfo.setCreateBy("admin");

        try {
            // The config arrives URL-encoded. It is decoded as UTF-8, parsed as a JSON object and
            // serialised again, so the stored configInfo is compact JSON; for example
            // %7B%22dbInsName%22%3A%22orcl%22%7D becomes {"dbInsName":"orcl"}. Any failure, such
            // as a null config or text that is not valid JSON, is replaced by a plain Exception
            // with a fixed message, and the original cause is not attached.
            String info = URLDecoder.decode(dbInfo.getConfigInfo(), "UTF-8");
            JSONObject configMap = JSON.parseObject(info);
            dbInfo.setConfigInfo(configMap.toString());
        } catch (Exception er) {
            throw new Exception("create field info failed");
        }
        // Save runs only after the config has been rewritten, so nothing is stored if that step
        // throws.
        return dbInfoRepo.save(dbInfo);
    }


    private String createConUrl(String ip, String port, String dbType, Map configMap) throws Exception{
        try {
            if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)) {
                throw new Exception("参数ip与port不可为空！");
            }
            String url = "";
            if (configMap.get("dbInsName") == null) {
                throw new Exception("no field dbInsName");
            }
            url = "jdbc:" + dbType.toLowerCase() + ":thin:@//" + ip + ":" + port + "/" + configMap.get("dbInsName");

            return url;
        } catch (Exception er) {
            throw new Exception("请检查连接信息！" + er.getMessage());
        }
    }

    @Override
    public boolean deleteDbInfoById(String dbInfoId) {
        String[] dbInfoIds;
        // Accepts a single id or a comma-separated list; for example "a,b" becomes ["a","b"]. Each
        // id is checked and then deleted in turn, so a missing id throws BusinessException after
        // the earlier ids have already been passed to deleteById.
        if (dbInfoId.contains(",")) {
            dbInfoIds = dbInfoId.split(",");
        } else {
            dbInfoIds = new String[]{dbInfoId};
        }
        for (int i = 0; i < dbInfoIds.length; i++) {
            String dbId = dbInfoIds[i];
            if (!dbInfoRepo.existsById(dbId)) {
                throw new BusinessException("not find dbTypeInfo:" + dbId);
            }
            dbInfoRepo.deleteById(dbId);
        }
        return true;
    }

    @Override
    public List<DbInfo> dbInfoList() {
        List<DbInfo> dbInfoList = new ArrayList<>();
        Iterator<DbInfo> dbInfoIterable = dbInfoRepo.findAll().iterator();
        while (dbInfoIterable.hasNext()) {
            dbInfoList.add(dbInfoIterable.next());
        }
        return dbInfoList;
    }

    /**
     * 分页查询数据库连接信息
     *
     * @param keywords
     * @param size
     * @param page
     * @return
     */
    @Override
    public Page<DbInfo> getDbInfosByPage(String keywords, int size, int page) {
        // PageRequest takes (page, size), the reverse of this method's parameter order. The page
        // is zero-based, so page 0 with size 10 returns the first ten rows. keywords is passed to
        // the Like query unchanged, and no wildcards are added here.
        Pageable pageable = new PageRequest(page, size);
        return dbInfoRepo.findDbInfosByNameLike(keywords, pageable);
    }

    /**
     * 根据数据库连接信息id查询数据库连接信息
     *
     * @param dbInfoId 数据库连接信息id
     * @return 数据库连接信息对象
     */
    @Override
    public DbInfo getDbInfo(String dbInfoId) {
        // Returns null, not an empty Optional, when no record has this id.
        return dbInfoRepo.findById(dbInfoId).orElse(null);
    }

    /**
     * 根据数据库字段信息查询数据库连接信息
     *
     * @param featureId 字段id
     * @return 数据库连接信息对象
     */
    @Override
    public DbInfo getDbInfoByFeatureId(String featureId) {
        return null;
    }

    /**
     * 添加服务矢量字段信息
     *
     * @param name       字段信息名
     * @param dbInfoId   数据库连接信息id
     * @param fieldInfos 字段定义信息详情
     * @param createBy   创建人
     * @return 字段信息对象
     */
    @Override
    public FeatureInfo addFeatureInfo(String name, String dbInfoId, String fieldInfos, String createBy) {
        // fieldInfos is stored exactly as given, without the decoding and JSON rewriting that
        // saveDbInfo applies.
        FeatureInfo featureInfo = new FeatureInfo(name, dbInfoId, fieldInfos, createBy);
        return featureInfoRepo.save(featureInfo);
    }

    /**
     * @param featureId 字段信息id
     * @return 字段信息对象
     */
    @Override
    public FeatureInfo getFeatureInfo(String featureId) {
        return null;
    }

    @Override
    public ServiceInfo saveOrUpdateServiceInfo(ServiceInfo serviceInfo) {
        // One method covers both create and update: save inserts the entity or overwrites the
        // record that has the same id.
        return serviceInfoRepo.save(serviceInfo);
    }

    @Override
    public boolean deleteServiceInfo(String serviceInfoId) {
        // Uses the same comma-separated handling as deleteDbInfoById. The first unknown id throws,
        // and any ids before it have already been passed to deleteById.
        String[] serviceInfoIds;
        if (serviceInfoId.contains(",")) {
            serviceInfoIds = serviceInfoId.split(",");
        } else {
            serviceInfoIds = new String[]{serviceInfoId};
        }
        for (int i = 0; i < serviceInfoIds.length; i++) {
            String serId = serviceInfoIds[i];
            if (!serviceInfoRepo.existsById(serId)) {
                throw new BusinessException("not find service_info_id:" + serId);
            }
            serviceInfoRepo.deleteById(serId);
        }
        return true;
    }

    @Override
    public List<ServiceInfo> serviceInfoList() {
        // The raw List and Iterator carry no element type, so returning the list as
        // List<ServiceInfo> is an unchecked conversion.
        List serviceList = new ArrayList<>();
        Iterator serviceIterator = serviceInfoRepo.findAll().iterator();
        while (serviceIterator.hasNext()) {
            serviceList.add(serviceIterator.next());
        }
        return serviceList;
    }

    @Override
    public Page<ServiceInfo> getServiceInfosByPage(String keywords, Pageable pageable) {
        // The same keywords value is passed as both arguments, so the keywords field and the name
        // field are tested against one pattern.
        return serviceInfoRepo.getServiceInfoByKeywordsLikeOrNameLike(keywords,keywords,pageable);
    }

    @Override
    public JsonSave saveJson(JsonSave jsonSave) throws Exception {
        return jsonSaveRepo.save(jsonSave);
    }


}
