package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplement;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 多规合一规划实施评估监测预警评价指标系统管理实施数据
 *
 *
 */
public interface MaeIdxImplementMapper extends BaseMapper<MaeIdxImplement> {

    /**
     * 指标数据列表
     * @param params 条件参数
     * @return list
     */
    List<HashMap> indicatorDataList(HashMap params);

    /**
     * 区县、年度的实施数据，带指标的规则、属性与规划值
     */
    List<MaeIdxImplementDTO> getMaeIdxImplementListByParam(@Param("xzqdm") String xzqdm, @Param("year") String year);

    /**
     * 按名称、区县与年度集合查询实施数据
     */
    List<Map<String, Object>> getMaeIdxImplementListByNameAndNf(Map<String, Object> params);
}
