/*
 * MyBatis-Plus mapper for form model rows. Generic CRUD comes from BaseMapper, and the three extra
 * statements read their arguments by the @Param names below.
 */
package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormModel;
import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

/**
 * @description 模型定义表
 */
public interface FormModelMapper extends BaseMapper<FormModel> {

    List<FormModel> listByPage(@Param("pageInfo") PageInfo pageInfo, RowBounds rowBounds,
                               @Param("formModelDTO") FormModelDTO formModelDTO);

    List<FormModelDTO> listAll(@Param("formModelDTO") FormModelDTO formModelDTO);

    /**
     * The int is the row count that MyBatis reports for the statement.
     */
    int batchSaveFormModel(@Param("formModelList") List<FormModel> formModelList);
}
