/*
 * MyBatis-Plus mapper for GeoFlCover that adds one list query to the inherited CRUD methods, with
 * its filters passed in an untyped parameter map.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.GeoFlCover;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoFlCoverMapper extends BaseMapper<GeoFlCover> {

    /**
     * 按行政区获取覆盖统计数据列表
     * @param params
     * @return
     */
    List<GeoFlCover> getSsfgDataListByXzqdm(Map params);
}
