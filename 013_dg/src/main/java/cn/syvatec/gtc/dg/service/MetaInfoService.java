package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;
import java.util.Set;

/**
 * Metadata operations on registered data entries, all keyed by dataId and returned as ResultBean,
 * PageBean or a raw Map.
 */
public interface MetaInfoService {
    /**
     * 获取数据详情
     *
     * @param dataId
     * @return
     */
    ResultBean getDataDescription(String dataId);


    /**
     * 分页获取表字段
     *
     * @param dataId
     * @param page
     * @param limit
     * @return
     */
    ResultBean getFieldInfosbyPage(String dataId, int page, int limit);

    /**
     * 修改元数据信息
     *
     * @param dataId
     * @param description
     * @return
     */
    ResultBean editMetaInfo(String dataId, String description);

    /**
     * Tags arrive as a Set, so duplicate tag values collapse before reaching the implementation.
     */
    ResultBean editMetaInfoTags(String dataId, String description, Set<String> tags);

    public ResultBean addField(String id, String info);

    public ResultBean deleteinfo(String dataId);

    /**
     * 获取字段类型
     *
     * @return
     */
    Map getFieldType();

    /**
     * 分页获取属性信息
     *
     * @param dataId
     * @param page
     * @param size
     * @return
     */
    PageBean getDataInfo(String dataId, int page, int size);

    /**
     * 获取空间信息
     *
     * @param dataId
     * @return
     */
    PageBean getGeoInfo(String dataId);

    public ResultBean editFieldInfo(String fieldId, String description);

	ResultBean queryTags();

	/**
	 * 获取元数据实例
	 * @param id
	 * @return
	 */
	ResultBean getInstanceInfos(String id);
}
