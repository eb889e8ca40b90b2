package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import java.util.Map;

/**
 * @description 矢量空间数据注册
 */
public interface ElasticSearchService {

    /**
     * 空间类型转换为 存储类型
     */
    public String convertToGeometryType(String geometry);

    /**
     * 根据要素名称进行搜索
     * @param query
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageBean<Feature> searchByName(final String query, final int pageNum, final int pageSize);

    /**
     * 根据要素类型进行搜索
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    PageBean<Feature> searchByType(final int typeId, final int pageIndex, final int pageSize);

    /**
     * 根据要素名称进行搜索
     * @param query
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageBean<Feature> searchByAddName(final String query, final int pageNum, final int pageSize);

    PageBean<Feature> searchByAttr(String instanceId, String fieldName, String fieldValue, int pageIndex, int pageSize);

    /**
     * 空间范围查询
     * @param centerPoint
     * @param distance
     * @return
     */
    PageBean<Feature> searchByPointBuffer(double[] centerPoint, double distance, int pageNum, int pageSize);

    Map getParameters(final String id);

    /**
     * 更新索引数据
     * @param id
     * @param feature
     * @return
     */
    boolean updateFeature(final String id, final String feature);
}
