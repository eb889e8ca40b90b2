/*
 * MyBatis-Plus mapper for OrCkOpinionSummary that adds one list query, with its map argument bound
 * under the name "param" for use in the statement.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinionSummary;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrCkOpinionSummaryMapper extends BaseMapper<OrCkOpinionSummary> {
    List<OrCkOpinionSummary> getOpinionSunmmaryList(@Param("param") Map<String,Object> param);
}
