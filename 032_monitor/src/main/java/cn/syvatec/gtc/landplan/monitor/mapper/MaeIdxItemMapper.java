package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;
import cn.syvatec.gtc.landplan.common.entity.monitor.ItemValueDto;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * Description: 多规合一规划实施评估监测预警评价指标体系项目指标
 *
 *
 */
public interface MaeIdxItemMapper extends BaseMapper<MaeIdxItem> {

    /**
     * 根据指标id和项目指标id查询指标数据
     */
    List<ItemValueDto> findItemValueBySysId(Map info);

    /**
     * 查询指标数据
     */
    List<ItemValueDto> findItemValueBySysIdAndNf(Map info);
    /**
     * @description 监测概览
     *
     *
     */
    List<ItemValueDto> monitorOverviewTableList (Map map);
}
