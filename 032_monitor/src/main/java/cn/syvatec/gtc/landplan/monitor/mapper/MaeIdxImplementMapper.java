package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplement;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;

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
}
