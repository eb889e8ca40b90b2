package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;

/**
 * 视图
 */
public interface FormViewMapper extends BaseMapper<FormView> {

    /**
     * 分页数据查询
     * @param pageInfo 当前分页
     * @param rowBounds 分页参数
     * @param formViewDTO 查询参数
     * @return 视图数据
     */
    List<FormView> listByPage(@Param("pageInfo") PageInfo pageInfo, RowBounds rowBounds, @Param("formViewDTO") FormViewDTO formViewDTO);

    /**
     * 查询列表
     * @param formViewDTO
     */
    List<FormView> queryList(@Param("formViewDTO") FormViewDTO formViewDTO);
}
