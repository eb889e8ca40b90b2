/*
 * MyBatis-Plus mapper for OrCkResult with two extra reads: a single-row lookup driven by a map,
 * and an annotated query that lists every result of one project.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface OrCkResultMapper extends BaseMapper<OrCkResult> {
    /**
     * Expects a map with an "id" key, as OrCkResultServiceImpl builds it; the return type allows
     * at most one matching row.
     */
    OrCkResult findOrCkResultById(Map map);

    /**
     * 功能描述:根据ProId查询ck_result表信息
     */
    @Select("select t.id, t.ci_id, t.ispass, t.pro_id, t.checkat, t.description\n" +
            "  from OR_CK_RESULT t\n" +
            " where t.pro_id = #{proId}")
    List<OrCkResult> findOrCkResultListByProId(String proId);

}
