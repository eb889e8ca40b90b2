/*
 * MyBatis-Plus mapper for GhBaseYear that keeps the inherited CRUD methods and adds one list query
 * whose parameters arrive as an untyped map.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.GhBaseYear;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface GhBaseYearMapper extends BaseMapper<GhBaseYear> {
    List<GhBaseYear> getGhBaseYearList(Map map);
}
