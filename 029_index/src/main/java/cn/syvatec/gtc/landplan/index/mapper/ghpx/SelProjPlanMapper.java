/*
 * MyBatis-Plus mapper for SelProjPlan with BaseMapper CRUD and one custom list query, whose filter
 * map is bound as param.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.entity.ghpx.SelProjPlan;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SelProjPlanMapper extends BaseMapper<SelProjPlan> {

    List<SelProjPlan> getSelProjPlanListPage(@Param("param") Map<String, Object> param);

}
