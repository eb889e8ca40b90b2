package cn.syvatec.gtc.message.service;

import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;

import java.util.List;

/**
 * @description: 短信模板服务
 */
public interface SmsTemplateService {

    /**
     * 查询短信模板
     *
     * @param id
     * @return
     */
    SmsTemplateDto findById(String id);

    /**
     * 短信通道短信模板
     *
     * @return
     */
    List<SmsTemplateDto> listTemplate();

    /**
     * 通过短信通道和短信编码查询 模板列表
     *
     * @param type
     * @param codes
     * @return
     */
    List<SmsTemplateDto> findByPlatTypeAndCodes(String type, String codes);

    /**
     * 查询阿里云模板
     *
     * @param codes
     * @return
     */
    List<SmsTemplateDto> findAliTemplateByCodes(String codes);

    /**
     * 查询短信模板
     *
     * @param nameLike
     * @return
     */
    List<SmsTemplateDto> findAllByNameLike(String nameLike);


    /**
     * 保存短信模板
     *
     * @param smsTemplateDto
     * @return
     */
    SmsTemplateDto save(SmsTemplateDto smsTemplateDto);


    /**
     * 删除短信模板
     *
     * @param ids
     */
    void deleteByIds(String ids);
}
