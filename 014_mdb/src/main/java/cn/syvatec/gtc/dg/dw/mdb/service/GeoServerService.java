package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaMapService;
import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.featuretypes.FeatureTypes;

import it.geosolutions.geoserver.rest.GeoServerRESTManager;
import it.geosolutions.geoserver.rest.GeoServerRESTPublisher;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.web.multipart.MultipartFile;

public interface GeoServerService {

    GeoServerRESTManager getManager();
    GeoServerRESTPublisher getPublisher();

    /**
     * 列出所以的要素名称
     * @param storeName
     * @param list
     * @return
     */
    List<String> layerNames(final String storeName, FeatureTypes.list list);

    /**
     * 发布no-loading的web服务
     * @param serviceName
     * @param tableId
     * @param createBy
     * @param addstyleName
     * @param tags
     * @return
     */
    List<String> pulishLayerDefaultStyle(final String serviceName, final String tableId, final String createBy, final String addstyleName, final Set<String> tags);

    /**
     *
     * @param tableId
     * @param addstyleName
     * @return
     */
    ResultBean pulishTempLayer(final String tableId, final String addstyleName);

    PageBean<MetaMapService> listMapService(int pageIndex, int pageSize, Set<String> tags);
    PageBean<MetaMapService> listMapService1(String text, Map<String, Object> filterFields, Set<String> guids, boolean withthumbnail, int pageIndex, int pageSize);
    PageBean<MetaMapService> getMapServiceByID(final String id);
    PageBean<MetaMapService> getMapServiceByTableID(String tblId, Integer pageNum, Integer pageSize);

    /**
     * 发布SLD样式
     * @param file
     * @return
     */
    String publishSLDStyle(final MultipartFile file);

    /**
     * 更新SLD样式
     * @param serviceId
     * @param styleName
     * @return
     */
    boolean updateMapStyle(final String serviceId, final String styleName);

    /**
     * 禁用/启用 图层
     * @param serviceId
     * @param enable, 禁用/启用 图层
     * @return
     */
    boolean setMapServiceEnabled(final String serviceId, boolean enable);

    /**
     * 删除图层
     * @param serviceId
     * @return
     */
    boolean deleteMapService(final String serviceId);

    /**
     * 批量删除图层
     * @param serviceIds
     * @return
     */
    boolean deleteMapServices(final String[] serviceIds);

    /**
     * 创建正射图片缩略图
     * @param layerName
     * @param styleName
     * @return
     */
    String createThumbnail(final String layerName, final String styleName);

    /**
     * 获取所有的发布图层及图层对应的样式名称
     * @param text
     * @return
     */
    PageBean<MetaMapService> getMapserviceByText(final String text, final int pageNum, final int pageSize);

    /**
     * 获取所有的样式
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageBean listSLDStyles(final Integer pageNum, final Integer pageSize);

    /**
     * 获取所有的带缩略图的样式
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageBean listSLDStylesWithThumbnail(final Integer pageNum, final Integer pageSize);

    /**
     * 删除地图样式
     * @param sldname
     * @return
     */
    boolean delMapStyle(final List<String> sldname);

    /**
     * 获取所有的图层及图层范围
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageBean listLayersWithExtent(final Integer pageNum, final Integer pageSize);

    /**
     * 根据要素名获取要素获取要素范围
     * @param layerName
     * @return
     */
    ResultBean getLayerWithExtentByName(final String layerName);

    /**
     * 发布外部影像服务
     * @param serviceName
     * @param filePath, 绝对路径
     * @param createBy
     * @param srs
     * @return
     */
    String publishExternalGeotiff(final String serviceName,
                                         final String filePath, final String createBy, final String srs);

    /**
     * 获取GeoServer发布的服务
     * @return /ows?service=wms&version=1.1.0&request=GetCapabilities
     */
    Map getServiceInfo(String serviceId);



}
