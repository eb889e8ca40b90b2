package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormProcessConfig;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * @description 配置信息记录表
 */
public interface FormProcessConfigMapper extends BaseMapper<FormProcessConfig> {

}
