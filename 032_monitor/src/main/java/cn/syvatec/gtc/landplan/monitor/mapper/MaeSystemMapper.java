package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * Description: 多规合一规划实施评估监测预警评价指标库管理
 *
 *
 */
public interface MaeSystemMapper extends BaseMapper<MaeIdxSystem> {

    /**
     * 多条件分页查询指标
     */
    List<MaeIdxSystem> findIndicators(Map params);

    /**
     * 查询子节点
     */
    List<MaeIdxSystem> findChildrenIndicators(Map params);
}
