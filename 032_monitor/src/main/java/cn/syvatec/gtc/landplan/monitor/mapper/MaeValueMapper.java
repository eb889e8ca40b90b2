package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * Description: 多规合一规划实施评估监测预警评价指标库管理
 *
 *
 */
public interface MaeValueMapper extends BaseMapper<MaeIdxValue> {
    /**
     * @description 根据id查询单个指标赋值内容
     *
     */
    MaeIdxValue findMaeValueById(Map info);

    /**
     * @description 根据指标id查询赋值内容
     */
    List<MaeIdxValue> findMaeValueByIdxId(Map info);
}
