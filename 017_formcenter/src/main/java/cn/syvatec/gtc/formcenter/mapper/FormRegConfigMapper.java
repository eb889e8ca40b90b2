/*
 * Reads dynamic config rows. Generic CRUD comes from BaseMapper, and the extra lookups go by
 * filter DTO, element config ID, model ID and view ID. The two DTO-returning queries map rows
 * straight into FormRegConfigDTO.
 */
package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormRegConfig;
import cn.syvatec.gtc.formclient.common.dto.FormRegConfigDTO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @description 动态配置表
 */
public interface FormRegConfigMapper extends BaseMapper<FormRegConfig> {

    /**
     * The filter is bound as formRegConfigDTO, so the statement reads its fields through that
     * prefix.
     */
    List<FormRegConfigDTO> queryList(@Param("formRegConfigDTO") FormRegConfigDTO formRegConfigDTO);

    List<FormRegConfigDTO> selectConfigListByFormElementConfigId(@Param("formElementConfigId") String formElementConfigId);

    /**
     * 根据表单模型ID获取动态配置信息
     * @param formModelId 表单模型ID
     * @return 动态配置信息
     */
    List<FormRegConfig> listByFormModelId(@Param("formModelId") String formModelId);

    /**
     * 根据视图ID获取动态配置信息
     * @param formViewId 视图ID
     * @return 动态配置信息
     */
    List<FormRegConfig> listByFormViewId(@Param("formViewId") String formViewId);
}
