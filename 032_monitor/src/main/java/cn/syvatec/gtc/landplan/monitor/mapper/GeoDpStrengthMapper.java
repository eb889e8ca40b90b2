/*
 * MyBatis-Plus mapper for GeoDpStrength with inherited CRUD and one list query;
 * GeoDpStrengthServiceImpl passes it a map keyed regioncode, typecode and nf.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoDpStrength;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoDpStrengthMapper extends BaseMapper<GeoDpStrength> {

    /**
     * 获取开发强度数据列表
     *
     * @param params
     * @return
     */
    List<GeoDpStrength> getKfqdDataListByXzqdm(Map params);
}
