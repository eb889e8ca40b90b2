package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormElement;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * @description 元素定义表
 */
public interface FormElementMapper extends BaseMapper<FormElement> {

}
