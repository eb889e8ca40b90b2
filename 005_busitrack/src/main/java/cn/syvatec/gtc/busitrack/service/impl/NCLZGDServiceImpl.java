/*
 * Turns query rows from the secondary data source into front-end payloads: table definitions with
 * GeoJSON-style map features, and two-axis chart series. Most methods call one NCJFZYGDRepo query,
 * copy a label field into an x list and a numeric field into a y list in row order, and return
 * both under "data" as an x-axis map and a y-axis map. The two table methods return "columns"
 * (dataIndex, title, width, ellipsis entries) and "dataSource", where each row carries a
 * "GEOMETRY" Feature built from the row's geometry JSON text. findWfydByYdyt builds its own native
 * SQL against the injected EntityManager, adding a bound filter for each non-empty argument.
 * Methods that take a district argument switch to an unfiltered repository query when that
 * argument is blank.
 */
package cn.syvatec.gtc.busitrack.service.impl;

import cn.syvatec.gtc.busitrack.dao.secondary.NCJFZYGDRepo;
import cn.syvatec.gtc.busitrack.service.NCLZGDService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only fields are the two injected collaborators, so every call builds fresh
 * result maps and shares nothing between calls.
 */
@Service
public class NCLZGDServiceImpl implements NCLZGDService {

    /**
     * Source of every query except the table in findWfydByYdyt; required = false lets the context
     * start without this bean, in which case the field stays null.
     */
    @Autowired(required = false)
    NCJFZYGDRepo ncjfzygdRepo;


    /**
     * Entity manager of the secondary persistence unit, used only by findWfydByYdyt to run its
     * hand-built native query.
     */
    @PersistenceContext(unitName = "secondaryEntityManagerFactory")
    EntityManager entityManager;

    /**
     * 查询违法地的图斑信息
     */
    @Override
    public Map findNclzgdByWflx(String wflx) {
        // Builds a three-column table (district, street, area) plus one map feature per row the
        // repository returns for the given violation type wflx; the result always has both
        // "columns" and "dataSource", the latter empty when no rows match.
        Map dataMap = new HashMap();
        //表头
        List columnsList = new ArrayList();
        Map columsMap = new HashMap();
        Map columsMap2 = new HashMap();
        Map columsMap3 = new HashMap();
        columsMap.put("dataIndex", "qhmc");
        columsMap.put("title", "区(县)");
        columsMap.put("width", "70px");
        columsMap.put("ellipsis", true);
        // The street column is the only one of the three with no width entry.
        columsMap2.put("dataIndex", "zldwmc");
        columsMap2.put("title", "街道（乡镇）");
        columsMap2.put("ellipsis", true);
        columsMap3.put("dataIndex", "mj");
        columsMap3.put("title", "面积");
        columsMap3.put("width", "80px");
        columsMap3.put("ellipsis", true);
        columnsList.add(columsMap);
        columnsList.add(columsMap2);
        columnsList.add(columsMap3);
        dataMap.put("columns", columnsList);
        //数据
        List dataList = new ArrayList();
        // Each row is read as a map with keys qhmc, zldwmc, wflx, mj, sjnf, smid and geometry; a
        // missing text key becomes "" and a missing or non-numeric area becomes 0.0.
        List<Map> nclzgdList = this.ncjfzygdRepo.findNclzgdByWflx(wflx);
        if (nclzgdList.size() > 0) {
            for (Map nclzgdMap : nclzgdList) {
                Map tempMap = new HashMap();
                tempMap.put("qhmc", MapUtils.getString(nclzgdMap, "qhmc", ""));
                tempMap.put("zldwmc", MapUtils.getString(nclzgdMap, "zldwmc", ""));
                // wflx is kept in the row data even though the columns list has no wflx column.
                tempMap.put("wflx", MapUtils.getString(nclzgdMap, "wflx", ""));
                tempMap.put("mj", MapUtils.getDoubleValue(nclzgdMap, "mj", 0.0));

                // 几何信息
                Map geometryMap = new HashMap();
                // The feature's layerName is the street name, so map labels match the table's
                // street column.
                geometryMap.put("layerName", MapUtils.getString(nclzgdMap, "zldwmc", ""));
                // 原始字段geometry
                Map geometryTempMap = JSON.parseObject(MapUtils.getString(nclzgdMap, "geometry"), Map.class);
                List coordinatesList = JSON.parseObject(MapUtils.getString(geometryTempMap, "coordinates"), List.class);
                // A geometry whose coordinates hold exactly one element is unwrapped one level and
                // relabelled Polygon, e.g. a MultiPolygon [[[[x,y],...]]] holding one polygon
                // becomes [[[x,y],...]]; geometries with two or more parts keep their original
                // coordinates and type.
                if (coordinatesList.size() == 1) {
                    geometryTempMap.put("coordinates", coordinatesList.get(0));
                    geometryTempMap.put("type", "Polygon");
                }

                // The feature follows the GeoJSON Feature shape (type, id, geometry, properties)
                // plus extra layerId, layerName and redProperties keys; layerId is the fixed tag
                // NCLZGDJF for every feature from this method.
                geometryMap.put("geometry", geometryTempMap);
                geometryMap.put("layerId", "NCLZGDJF");
                geometryMap.put("type", "Feature");
                geometryMap.put("id", MapUtils.getString(nclzgdMap, "smid", ""));
                // 普通属性
                Map propertiesMap = new HashMap();
                // properties uses Chinese display labels as keys (violation type, area, completion
                // year) in a HashMap, so their iteration order is not fixed.
                propertiesMap.put("违法类型", MapUtils.getString(nclzgdMap, "wflx", ""));
                propertiesMap.put("面积", MapUtils.getDoubleValue(nclzgdMap, "mj", 0.0));
                propertiesMap.put("建成年份", MapUtils.getString(nclzgdMap, "sjnf", ""));
                geometryMap.put("properties", propertiesMap);
                // 红色属性
                Map redPropertiesMap = new HashMap();
                // redProperties repeats only the violation type, kept apart from the ordinary
                // properties.
                redPropertiesMap.put("违法类型", MapUtils.getString(nclzgdMap, "wflx", ""));
                geometryMap.put("redProperties", redPropertiesMap);
                tempMap.put("GEOMETRY", geometryMap);
                dataList.add(tempMap);
            }

        }
        dataMap.put("dataSource", dataList);
        return dataMap;
    }

    @Override
    public Map findGqzygdmj() {
        // Area-per-district chart: x gets qhmc and y gets mj from each row in the order the
        // repository returns them, so x[i] and y[i] always describe the same row. getDouble yields
        // null rather than 0 when mj is missing or not numeric, so the y list can hold nulls.
        Map resultMap = new HashMap();
        List<Map> gqzygdmjList = this.ncjfzygdRepo.findGqzygdmj();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "违法面积");
        List yDataList = new ArrayList();

        // With no rows both data lists stay empty, but both axis maps are still returned.
        if (gqzygdmjList.size() > 0) {
            for (Map gqzygdmjMap : gqzygdmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "qhmc"));
                yDataList.add(MapUtils.getDouble(gqzygdmjMap, "mj"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        // The x-axis map is always added first and the y-axis map second.
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findWflxzygdmj(String qhmc) {
        Map resultMap = new HashMap();
        List<Map> gqzygdmjList = null;
        // A non-blank qhmc (not null, not empty, not only whitespace) filters by district;
        // otherwise the all-district query runs, so " " behaves the same as null.
        if(StringUtils.isNotBlank(qhmc)){
            gqzygdmjList = this.ncjfzygdRepo.findWflxzygdmj(qhmc);
        }else {
            //所有的类型
            gqzygdmjList = this.ncjfzygdRepo.findAllWflxzygdmj();
        }

        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "类型");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "面积");
        List yDataList = new ArrayList();


        if (gqzygdmjList.size() > 0) {
            for (Map gqzygdmjMap : gqzygdmjList) {
                // x values come from wflx here, so the chart groups area by violation type instead
                // of by district.
                xDataList.add(MapUtils.getString(gqzygdmjMap, "wflx"));
                yDataList.add(MapUtils.getDouble(gqzygdmjMap, "mj"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findGqzygd() {
        // Same two-axis shape, but y holds counts: getInteger converts sl to an Integer and gives
        // null when sl is missing or not numeric.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = this.ncjfzygdRepo.findGqzygd();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "图斑数量");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "qhmc"));
                yDataList.add(MapUtils.getInteger(gqzygdmjMap, "sl"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findGqWfydyt() {
        // Parcel count per district from findWfydyt rows, whose district field is named qx rather
        // than qhmc.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = this.ncjfzygdRepo.findWfydyt();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "图斑数量");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "qx"));
                yDataList.add(MapUtils.getInteger(gqzygdmjMap, "sl"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findMplxWfyd(String xzqmc) {
        // Parcel count per survey type mplx, limited to district xzqmc when it is non-blank and
        // over all districts otherwise.
        Map resultMap = new HashMap();
        List<Map> wfydList = null;
        if(StringUtils.isNotBlank(xzqmc)){
            wfydList = this.ncjfzygdRepo.findWflxByQhmc(xzqmc);
        }else {
            //所有的类型
            wfydList = this.ncjfzygdRepo.findWflxAll();
        }

        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "摸排类型");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "图斑数量");
        List yDataList = new ArrayList();

        if (wfydList.size() > 0) {
            for (Map gqzygdmjMap : wfydList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "mplx"));
                yDataList.add(MapUtils.getInteger(gqzygdmjMap, "sl"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findSfnrmpWfyd(String xzqmc) {
        // Parcel count per survey type and inclusion flag, with the same blank-means-all rule for
        // xzqmc.
        Map resultMap = new HashMap();
        List<Map> wfydList = null;
        if(StringUtils.isNotBlank(xzqmc)){
            wfydList = this.ncjfzygdRepo.findSfnrmpByQhmc(xzqmc);
        }else {
            wfydList = this.ncjfzygdRepo.findSfnrmpAll();
        }

        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "图斑数量");
        List yDataList = new ArrayList();

        if (wfydList.size() > 0) {
            for (Map gqzygdmjMap : wfydList) {
                // The label joins type and flag, e.g. mplx "A" with sfnrmpfw "B" gives "A(B)"; a
                // missing value prints as the text "null" inside the label, as Java string
                // concatenation does with null.
                String xAxis = MapUtils.getString(gqzygdmjMap, "mplx")+"("+MapUtils.getString(gqzygdmjMap, "sfnrmpfw")+")";
                xDataList.add(xAxis);
                yDataList.add(MapUtils.getInteger(gqzygdmjMap, "sl"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findWfzygdmj() {
        // Area per district, with the district taken from xzqmc and the area from mj.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = this.ncjfzygdRepo.findWfzygdmj();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "面积");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "xzqmc"));
                yDataList.add(MapUtils.getDouble(gqzygdmjMap, "mj"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findWfzyjbntmj() {
        // Same layout as findWfzygdmj, fed by findWfzyjbntmj and again keyed by xzqmc and mj.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = this.ncjfzygdRepo.findWfzyjbntmj();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "面积");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "xzqmc"));
                yDataList.add(MapUtils.getDouble(gqzygdmjMap, "mj"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findWflxmj(String xzqmc) {
        // Area per survey type mplx, limited to district xzqmc when non-blank and over all
        // districts otherwise.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = null;
        if(StringUtils.isNotBlank(xzqmc)){
            wfydmjList = this.ncjfzygdRepo.findWflxmjByQhmc(xzqmc);
        }else {
            //所有的类型
            wfydmjList = this.ncjfzygdRepo.findWflxmjAll();
        }

        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "摸排类型");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "违法面积");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "mplx"));
                yDataList.add(MapUtils.getDouble(gqzygdmjMap, "mj"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }

    @Override
    public Map findWfydByYdyt(String mplx, String xzqmc, String dxxm) {
        // Returns an 8- or 9-column parcel table from xt_m_nclzgdjf with one map feature per row,
        // filtered by survey type mplx, district xzqmc and dxxm, each filter applied only when its
        // argument is non-empty.
        Map dataMap = new HashMap();
        //表头
        List columnsList = new ArrayList();
        Map columsMap = new HashMap();
        Map columsMap2 = new HashMap();
        Map columsMap3 = new HashMap();
        Map columsMap4 = new HashMap();
        Map columsMap5 = new HashMap();
        Map columsMap6 = new HashMap();
        Map columsMap7 = new HashMap();
        Map columsMap8 = new HashMap();
        columsMap.put("dataIndex", "qx");
        columsMap.put("title", "区(县)");
        columsMap.put("width", "70px");
        columsMap.put("ellipsis", true);
        columsMap2.put("dataIndex", "jd");
        columsMap2.put("title", "街道（乡镇）");
        columsMap2.put("width", "100px");
        columsMap2.put("ellipsis", true);
        columsMap3.put("dataIndex", "zdmj");
        columsMap3.put("title", "占地面积");
        columsMap3.put("width", "80px");
        columsMap3.put("ellipsis", true);
        columsMap4.put("dataIndex", "gdmj");
        columsMap4.put("title", "占耕地面积（含可调整）");
        columsMap4.put("width", "80px");
        columsMap4.put("ellipsis", true);
        columsMap5.put("dataIndex", "jbntmj");
        columsMap5.put("title", "占基本农田面积");
        columsMap5.put("width", "80px");
        columsMap5.put("ellipsis", true);
        columsMap6.put("dataIndex", "tbbh");
        columsMap6.put("title", "图斑编号");
        columsMap6.put("width", "80px");
        columsMap6.put("ellipsis", true);
        columsMap7.put("dataIndex", "mplx");
        columsMap7.put("title", "摸排类型");
        columsMap7.put("width", "70px");
        columsMap7.put("ellipsis", true);
        columsMap8.put("dataIndex", "sfnrmpfw");
        columsMap8.put("title", "是否纳入摸排");
        columsMap8.put("width", "70px");
        columsMap8.put("ellipsis", true);
        // Columns are added out of creation order so the table reads district, street, survey
        // type, inclusion flag, the three areas, then parcel number.
        columnsList.add(columsMap);
        columnsList.add(columsMap2);
        columnsList.add(columsMap7);
        columnsList.add(columsMap8);
        columnsList.add(columsMap3);
        columnsList.add(columsMap4);
        columnsList.add(columsMap5);
        columnsList.add(columsMap6);
        // The house-type column is appended last, and only when mplx is exactly "住宅类"; for any
        // other or missing mplx the table has eight columns.
        if (mplx != null && StringUtils.isNotBlank(mplx) && mplx.equals("住宅类")) {
            Map columsMap9 = new HashMap();
            columsMap9.put("dataIndex", "fwlx");
            columsMap9.put("title", "房屋类型");
            columsMap9.put("ellipsis", true);
            columnsList.add(columsMap9);
        }
        dataMap.put("columns", columnsList);

        //查询数据
        List dataList = new ArrayList();
        // The base query ends in "where 1=1" so each optional filter can be appended as " and
        // ..."; the three areas are cast to two decimals and st_asgeojson turns the stored
        // geometry into GeoJSON text.
        StringBuilder dataSql = new StringBuilder("select smid as id,tbbh,qx,jd,cast(zdmj as decimal(15,2)),cast(gdmj as decimal(15,2)),cast(jbntmj as decimal(15,2)),fwlx,mplx,sfnrmpfw,st_asgeojson(smgeometry) as geometry from xt_m_nclzgdjf where 1=1");
        // 条件值按位置绑定
        List<String> params = new ArrayList<>();
        // Each placeholder number is the list size right after the add, so numbers follow the
        // order filters are appended: with mplx and dxxm set but xzqmc empty the SQL ends in "and
        // mplx = ?1 and mplx_bak = ?2". isNotEmpty means a whitespace-only argument still adds a
        // filter.
        if (StringUtils.isNotEmpty(mplx)) {
            params.add(mplx);
            dataSql.append(" and mplx = ?" + params.size());
        }
        if (StringUtils.isNotEmpty(xzqmc)) {
            params.add(xzqmc);
            dataSql.append(" and qx = ?" + params.size());
        }
        if (StringUtils.isNotEmpty(dxxm)) {
            params.add(dxxm);
            // dxxm is compared with column mplx_bak, not with mplx.
            dataSql.append(" and mplx_bak = ?" + params.size());
        }
        Query query = entityManager.createNativeQuery(dataSql.toString());
        // JPA parameter positions start at 1, so list index i binds to ?(i+1); values are bound as
        // parameters rather than pasted into the SQL text.
        for (int i = 0; i < params.size(); i++) {
            query.setParameter(i + 1, params.get(i));
        }
        // Unwrapping to Hibernate's SQLQuery makes each row come back as a map keyed by column
        // alias (id, tbbh, qx, geometry and so on); without the transformer rows would be Object
        // arrays and the Map cast below would throw ClassCastException.
        query.unwrap(SQLQuery.class).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List wfydList = query.getResultList();
        entityManager.close();
        if (wfydList.size() > 0) {
            for (Object wfyd : wfydList) {
                Map wfydMap = (Map) wfyd;
                Map tempMap = new HashMap();
                tempMap.put("xh", MapUtils.getString(wfydMap, "xh", ""));
                tempMap.put("qx", MapUtils.getString(wfydMap, "qx", ""));
                tempMap.put("jd", MapUtils.getString(wfydMap, "jd", ""));
                tempMap.put("mplx", MapUtils.getString(wfydMap, "mplx", ""));
                tempMap.put("sfnrmpfw", MapUtils.getString(wfydMap, "sfnrmpfw", ""));
                // Area values missing from the row or not numeric become 0.0.
                tempMap.put("zdmj", MapUtils.getDoubleValue(wfydMap, "zdmj", 0.0));
                tempMap.put("gdmj", MapUtils.getDoubleValue(wfydMap, "gdmj", 0.0));
                tempMap.put("jbntmj", MapUtils.getDoubleValue(wfydMap, "jbntmj", 0.0));
                tempMap.put("tbbh", MapUtils.getString(wfydMap, "tbbh", ""));
                tempMap.put("fwlx", MapUtils.getString(wfydMap, "fwlx", ""));

                Map geometryMap = new HashMap();
                // layerName is the parcel number behind a fixed Chinese prefix, e.g. tbbh "12"
                // gives "图斑编号：12".
                geometryMap.put("layerName", "图斑编号：" + MapUtils.getString(wfydMap, "tbbh", ""));
                // 原始字段geometry
                Map geometryTempMap = JSON.parseObject(MapUtils.getString(wfydMap, "geometry"), Map.class);
                List coordinatesList = JSON.parseObject(MapUtils.getString(geometryTempMap, "coordinates"), List.class);
                // Same single-part unwrapping as in findNclzgdByWflx: one element in coordinates
                // means the geometry is lowered one level and relabelled Polygon.
                if (coordinatesList.size() == 1) {
                    geometryTempMap.put("coordinates", coordinatesList.get(0));
                    geometryTempMap.put("type", "Polygon");
                }
                geometryMap.put("geometry", geometryTempMap);
                // layerId here is the table name, and the feature id is smid read back through its
                // alias id.
                geometryMap.put("layerId", "xt_m_nclzgdjf");
                geometryMap.put("type", "Feature");
                geometryMap.put("id", MapUtils.getString(wfydMap, "id", ""));
                // 普通属性
                Map propertiesMap = new LinkedHashMap();
                propertiesMap.put("行政区", MapUtils.getString(wfydMap, "qx", ""));
                propertiesMap.put("图斑编号", MapUtils.getString(wfydMap, "tbbh", ""));
                propertiesMap.put("摸排类型", MapUtils.getString(wfydMap, "mplx", ""));
                propertiesMap.put("项目占地面积", MapUtils.getDoubleValue(wfydMap, "zdmj", 0.0));
                propertiesMap.put("占耕地面积（可调整）", MapUtils.getDoubleValue(wfydMap, "gdmj", 0.0));
                propertiesMap.put("占基本农田面积", MapUtils.getDoubleValue(wfydMap, "jbntmj", 0.0));
                propertiesMap.put("是否纳入摸排", MapUtils.getString(wfydMap, "sfnrmpfw", ""));
                geometryMap.put("properties", propertiesMap);
                tempMap.put("GEOMETRY", geometryMap);
                dataList.add(tempMap);
            }
        }
        dataMap.put("dataSource", dataList);
        return dataMap;
    }

    @Override
    public Map findGqWfydtb() {
        // Reads the same findWfydyt rows and builds the same x (qx) and y (sl) series under the
        // same labels as findGqWfydyt.
        Map resultMap = new HashMap();
        List<Map> wfydmjList = this.ncjfzygdRepo.findWfydyt();
        List<Map> dataMapList = new ArrayList<>();
        Map xMap = new HashMap();
        xMap.put("axis", "x");
        xMap.put("label", "区域");
        List xDataList = new ArrayList();
        Map yMap = new HashMap();
        yMap.put("axis", "y");
        yMap.put("label", "图斑数量");
        List yDataList = new ArrayList();

        if (wfydmjList.size() > 0) {
            for (Map gqzygdmjMap : wfydmjList) {
                xDataList.add(MapUtils.getString(gqzygdmjMap, "qx"));
                yDataList.add(MapUtils.getInteger(gqzygdmjMap, "sl"));
            }
        }
        xMap.put("data", xDataList);
        yMap.put("data", yDataList);
        dataMapList.add(xMap);
        dataMapList.add(yMap);
        resultMap.put("data", dataMapList);
        return resultMap;
    }
}
