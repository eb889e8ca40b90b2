/*
 * Contract for process config records: inherited CRUD plus one create-or-update from a DTO.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormProcessConfig;
import cn.syvatec.gtc.formclient.common.dto.FormProcessConfigDTO;

import com.baomidou.mybatisplus.service.IService;

public interface FormProcessConfigService extends IService<FormProcessConfig> {

    /**
     * 保存业务模型
     * @param formProcessConfigDTO
     */
    void saveOrUpdate(FormProcessConfigDTO formProcessConfigDTO);

}
