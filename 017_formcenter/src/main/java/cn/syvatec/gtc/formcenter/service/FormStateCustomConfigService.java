package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormStateCustomConfig;
import cn.syvatec.gtc.formclient.common.dto.FormStateCustomConfigDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * @ClassName FormStateCustomConfigService 外部配置服务
 */
public interface FormStateCustomConfigService extends IService<FormStateCustomConfig> {

    /**
     * 根据form_state_id 查询是否有配置
     *
     * @param formStateId
     * @return
     */
    List<FormStateCustomConfigDTO> getByFormStateId(String formStateId);
    /**
     * 查询功能
     * */
    List<FormStateCustomConfigDTO> listByDTO(FormStateCustomConfigDTO queryFormStateCustomConfigDTO);

    /**
     * 新加或更新
     * */
    FormStateCustomConfigDTO saveOrUpdate(FormStateCustomConfigDTO formStateCustomConfigDTO);



    /**
     * 删除功能
     * @param formStateCustomConfigId
     * */
    void delById(String formStateCustomConfigId);

}
