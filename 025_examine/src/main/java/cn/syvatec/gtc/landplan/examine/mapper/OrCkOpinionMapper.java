/*
 * MyBatis-Plus mapper for OrCkOpinion that adds a query returning raw column maps, with its
 * argument bound under the name "param" so the statement reads keys as param.key.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinion;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrCkOpinionMapper extends BaseMapper<OrCkOpinion> {

    List<Map<String,Object>> getExamineCkOpinionList(@Param("param") Map<String,Object> param);
}
