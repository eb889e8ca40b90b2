package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;

/**
 * 逻辑表单
 */
public class FormViewVO extends FormViewDTO {
}
