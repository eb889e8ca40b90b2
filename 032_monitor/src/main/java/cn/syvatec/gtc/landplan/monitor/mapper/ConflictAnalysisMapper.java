package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;
import cn.syvatec.gtc.landplan.common.entity.monitor.ConflictAnalysis;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 冲突识别规则Mapper
 *
 */
public interface ConflictAnalysisMapper extends BaseMapper<ConflictAnalysis> {

    /**
     * 根据行政区代码级联查询父级字典名
     *
     * @param xzqdm 行政区代码
     * @return 父级字典名
     */
    List<LspDict> findXzqNameByXzqDm(@Param("xzqdm") String xzqdm);

    /**
     * @description 根据条件查询冲突识别分析表数据
     *
     *
     * @param params 参数
     * @return
     */
    List<java.util.HashMap<String, Object>> findAnalysisDataByMap(@Param("params") Map params);
}
