/*
 * Queries view state rows: a paged listing filtered by a FormState entity, lookups by view key or
 * view ID, and one parameterless scan.
 */
package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

/**
 * @description 视图状态基础表
 */
public interface FormStateMapper extends BaseMapper<FormState> {

    /**
     * The filter here is the entity itself, bound as formState, while RowBounds stays unnamed so
     * MyBatis can apply it.
     */
    List<FormState> listByPage(@Param("pageInfo") PageInfo pageInfo, RowBounds rowBounds,
                               @Param("formState") FormState formState);

    /**
     * 根据视图key查询视图状态
     * @param formViewKey
     */
    List<FormStateDTO> selectByFormViewKey(@Param("formViewKey") String formViewKey);

    /**
     * Returns entities, whereas the lookup by view key returns DTOs.
     */
    List<FormState> selectByFormViewId(@Param("formViewId") String formViewId);

    /**
     * 校验SQL尚未转为JSON的表单状态
     */
    List<FormState> selectNeedUpdateValidSql();
}
