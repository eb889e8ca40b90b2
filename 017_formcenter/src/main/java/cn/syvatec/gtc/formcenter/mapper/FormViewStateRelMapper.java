/*
 * Provides data access for FormViewStateRel rows using only the inherited BaseMapper methods.
 */
package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

public interface FormViewStateRelMapper extends BaseMapper<FormViewStateRel> {

}
