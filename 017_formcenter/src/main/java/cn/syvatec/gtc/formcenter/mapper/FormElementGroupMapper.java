package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormElementGroup;
import cn.syvatec.gtc.formclient.common.dto.FormElementGroupDTO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @ClassName FormElementGroupMapper
 */
public interface FormElementGroupMapper extends BaseMapper<FormElementGroup> {

    /**
     * 表单元素分组列表 列表
     * @param paramDTO
     * @return
     */
    List<FormElementGroupDTO> listByDTO(@Param("paramDTO") FormElementGroupDTO paramDTO);

    /**
     * 删除
     * @param formModelId
     */
    void delByFormModelId(@Param("formModelId") String formModelId);
}
