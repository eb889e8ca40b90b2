package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormElementConfig;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @description 元素配置表
 */
public interface FormElementConfigMapper extends BaseMapper<FormElementConfig> {

    /**
     * 根据表单元素模型ID的获取表单元素配置信息
     * @param formModelId 表单元素模型ID
     * @return 表单元素配置信息
     */
    List<FormElementConfig> listByFormModelId(@Param("formModelId") String formModelId);

    /**
     * 根据视图的ID获取视图下的表单元素配置信息
     * @param formViewId 视图ID
     */
    List<FormElementConfig> listByFormViewId(@Param("formViewId") String formViewId);
}
