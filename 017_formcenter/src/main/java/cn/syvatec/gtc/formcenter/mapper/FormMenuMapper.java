package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormMenu;
import cn.syvatec.gtc.formclient.common.dto.FormMenuDTO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @ClassName FormMenuMapper
 */
public interface FormMenuMapper extends BaseMapper<FormMenu> {

    /**
     * 表单菜单表 列表
     * @param paramDTO
     * @return
     */
    List<FormMenuDTO> listByDTO(@Param("paramDTO") FormMenuDTO paramDTO);
}
