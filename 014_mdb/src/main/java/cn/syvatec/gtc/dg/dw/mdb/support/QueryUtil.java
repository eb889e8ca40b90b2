/*
 * Builds a GeoTools Query from request parameters by joining a spatial test, raw attribute CQL
 * predicates and a time clause into one ECQL string with AND. Lombok generates the accessors, so
 * callers set the fields and then call getQuery, which parses the string into a filter and pairs
 * it with the type name and returned properties.
 */
package cn.syvatec.gtc.dg.dw.mdb.support;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import java.util.List;

import lombok.Data;
import org.geotools.data.Query;
import org.geotools.factory.CommonFactoryFinder;
import org.geotools.filter.text.cql2.CQLException;
import org.geotools.filter.text.ecql.ECQL;
import org.opengis.filter.FilterFactory2;

@Data
public class QueryUtil {


    /**
     * 创建工厂类
     */
    private static final FilterFactory2 filterFactory = CommonFactoryFinder.getFilterFactory2();
    /**
     * 要素类型名称
     */
    private String featureId;
    /**
     * 待查询属性信息(cql条件)
     */
    private List<String> attributes;

    /**
     * 待返回属性信息
     */
    private List<String> returnPropNames;
    /**
     * 空间对象封装类
     */
    private Geo geo;
    /**
     * 时间对象顶层维护对象
     */
    private Dtg dtg;


    /**
     * 将请求参数转为query对象
     */
    public Query getQuery() throws CQLException {
        // 空间、属性、时间条件以 AND 连接
        StringBuilder queryBuilder = new StringBuilder();

        // The spatial clause is added only when a Geo is set: its GeoJSON feature collection
        // becomes one WKT geometry, tested against the geometry field, which defaults to the_geom.
        if (ObjectUtil.isNotNull(getGeo())) {
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            String wkt = jtsGeometryHelper.featureCollection2GeometryCollection(getGeo().getGeoJson()).toText();
            queryBuilder.append(StrUtil.indexedFormat(" INTERSECTS({0}, {1}) ", getGeo().getFiledName(), wkt));
            queryBuilder.append(" AND ");
        }
        //属性条件
        if (CollUtil.isNotEmpty(attributes)) {
            // Each entry is appended unchanged, so it must already be a complete CQL predicate.
            for (String attribute : attributes) {
                queryBuilder.append(attribute).append(" AND ");
            }
        }
        //时间条件
        if (ObjectUtil.isNotNull(getDtg())) {
            queryBuilder.append(getDtg().getDtgQueryString());
        }

        // 无时间条件时去掉末尾多余的 AND
        String cql = StrUtil.trimEnd(StrUtil.removeSuffix(StrUtil.trimEnd(queryBuilder.toString()), " AND"));
        // The trimming above removes the trailing AND left when no time clause ends the string, so
        // "INTERSECTS(the_geom, X)  AND " becomes "INTERSECTS(the_geom, X)".
        return new Query(featureId, ECQL.toFilter(cql), returnPropNames.toArray(new String[]{}));
    }


}
