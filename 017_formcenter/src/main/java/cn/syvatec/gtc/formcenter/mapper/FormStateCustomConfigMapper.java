package cn.syvatec.gtc.formcenter.mapper;

import cn.syvatec.gtc.formcenter.entity.FormStateCustomConfig;
import cn.syvatec.gtc.formclient.common.dto.FormStateCustomConfigDTO;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @ClassName FormStateCustomConfigMapper 外部配置Mapper
 */
public interface FormStateCustomConfigMapper extends BaseMapper<FormStateCustomConfig> {

    /**
     * 表单外部配置 列表
     * @param paramDTO
     * @return
     */
    List<FormStateCustomConfigDTO> listByDTO(@Param("paramDTO") FormStateCustomConfigDTO paramDTO);
}
