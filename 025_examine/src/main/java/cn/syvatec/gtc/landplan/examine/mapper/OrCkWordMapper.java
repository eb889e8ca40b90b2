/*
 * MyBatis-Plus mapper for OrCkWord that adds a query for the highest sort value within one
 * project.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrCkWord;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface OrCkWordMapper extends BaseMapper<OrCkWord> {
    /**
     * COALESCE turns the max over zero rows into 0, so a project with no words yields 0 instead of
     * a null that could not unbox to int.
     */
    @Select("select COALESCE(max(t.sort),0) from OR_CK_WORD t where t.project_id = #{project_id}")
    int getCkWordMaxSort(Map<String, Object> param);
}
