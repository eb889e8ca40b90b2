package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.ImpleStaiistical;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;

/**
 * 规划实施统计
 *
 *
 */
public interface ImpleStaiisticalMapper extends BaseMapper<ImpleStaiistical> {

    /**
     * 实施统计列表
     * @return
     */
    List<HashMap> staTableDataList();
}
