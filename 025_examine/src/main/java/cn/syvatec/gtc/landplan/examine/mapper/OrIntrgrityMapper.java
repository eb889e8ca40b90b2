/*
 * MyBatis-Plus mapper for OrIntrgrity that offers only the inherited CRUD methods.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrIntrgrity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OrIntrgrityMapper extends BaseMapper<OrIntrgrity> {
}
