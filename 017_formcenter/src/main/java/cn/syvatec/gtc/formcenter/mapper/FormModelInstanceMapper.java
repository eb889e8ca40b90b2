package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormModelInstance;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @description 模型实例表
 */
public interface FormModelInstanceMapper extends BaseMapper<FormModelInstance> {

    /**
     * modelName和ywbsId查询模型实例列表
     * @param modelName
     * @param ywbsId
     */
    List<FormModelInstance> selectByModelNameAndYwbsId(@Param("modelName") String modelName, @Param("ywbsId") String ywbsId);
}
