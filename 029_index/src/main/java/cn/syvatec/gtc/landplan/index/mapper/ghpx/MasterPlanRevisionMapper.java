/*
 * MyBatis-Plus mapper for MasterPlanRevision. It has BaseMapper CRUD plus a DTO list query and a
 * count query, and both read their filter values from a map bound under the name param.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.MasterPlanRevisionDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.MasterPlanRevision;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 总体规划修改Mapper
 */
public interface MasterPlanRevisionMapper extends BaseMapper<MasterPlanRevision> {

    List<MasterPlanRevisionDTO> getZtghxgListPage(@Param("param") Map<String, Object> param);

    long getZtghxgCount(@Param("param") Map<String, Object> param);
}
