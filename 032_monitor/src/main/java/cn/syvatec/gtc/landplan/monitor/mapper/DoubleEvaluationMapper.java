/*
 * Reads double-evaluation warning rows through MyBatis-Plus, adding to the inherited CRUD one
 * condition query that returns each row as a column-keyed map.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.DoubleEvaluation;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DoubleEvaluationMapper extends BaseMapper<DoubleEvaluation> {

    /**
     * @param params
     * @return
     * @description 根据条件查询双评价预警表数据
     *
     */
    List<HashMap<String, Object>> findEvaluationDataByMap(Map params);
}
