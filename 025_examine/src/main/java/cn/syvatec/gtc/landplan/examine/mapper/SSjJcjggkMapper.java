/*
 * MyBatis-Plus mapper for SSjJcjggk with only the inherited CRUD methods.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.SSjJcjggk;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SSjJcjggkMapper extends BaseMapper<SSjJcjggk> {
}
