/*
 * MyBatis-Plus mapper for GhTargetYear that keeps the inherited CRUD methods and adds one list
 * query whose parameters arrive as an untyped map.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.GhTargetYear;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GhTargetYearMapper extends BaseMapper<GhTargetYear> {
    List<GhTargetYear> getGhTargetYearList(Map map);
}
