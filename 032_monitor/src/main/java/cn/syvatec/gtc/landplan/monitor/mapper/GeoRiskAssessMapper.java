/*
 * MyBatis-Plus mapper for GeoRiskAssess that adds one list query over an untyped parameter map to
 * the CRUD methods inherited from BaseMapper.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.doubleAssess.GeoRiskAssess;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GeoRiskAssessMapper extends BaseMapper<GeoRiskAssess> {

    /**
     * 获取预测分析和风险防控列表
     * @param params
     * @return
     */
    List<GeoRiskAssess> selectAssessList(Map params);
}
