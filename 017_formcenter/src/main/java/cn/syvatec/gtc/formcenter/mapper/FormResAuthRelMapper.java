/*
 * Gives FormResAuthRel the inherited MyBatis-Plus CRUD queries with no custom SQL.
 */
package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormResAuthRel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

public interface FormResAuthRelMapper extends BaseMapper<FormResAuthRel> {

}
