/*
 * MyBatis-Plus mapper for GhxgBusinessLogic that adds nothing beyond the inherited CRUD methods.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.GhxgBusinessLogic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface GhxgBusinessLogicMapper extends BaseMapper<GhxgBusinessLogic> {
}
