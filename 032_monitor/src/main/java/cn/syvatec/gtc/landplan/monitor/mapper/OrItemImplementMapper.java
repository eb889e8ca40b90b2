/*
 * MyBatis-Plus mapper for OrItemImplement that exposes only the CRUD methods inherited from
 * BaseMapper.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.OrItemImplement;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OrItemImplementMapper extends BaseMapper<OrItemImplement> {
}
