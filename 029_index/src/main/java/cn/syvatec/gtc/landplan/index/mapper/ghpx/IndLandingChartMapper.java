/*
 * MyBatis-Plus mapper for IndLandingChart. It has BaseMapper CRUD plus two custom statements on
 * one filter map named param: one returns DTO rows for a list, the other a total count.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.IndLandingChartDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.IndLandingChart;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 指标落地图Mapper
 */
public interface IndLandingChartMapper extends BaseMapper<IndLandingChart> {

    List<IndLandingChartDTO> getZbldstListPage(@Param("param") Map<String, Object> param);

    long getZbldstCount(@Param("param") Map<String, Object> param);
}
