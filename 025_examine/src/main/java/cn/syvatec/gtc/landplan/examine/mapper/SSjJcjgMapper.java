/*
 * MyBatis-Plus mapper for SSjJcjg whose extra list query maps rows straight into SSjJcjgDTO
 * objects rather than into the entity.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.SSjJcjgDTO;
import cn.syvatec.gtc.landplan.examine.entity.SSjJcjg;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface SSjJcjgMapper extends BaseMapper<SSjJcjg> {
    List<SSjJcjgDTO> jcjgList(Map param);
}
