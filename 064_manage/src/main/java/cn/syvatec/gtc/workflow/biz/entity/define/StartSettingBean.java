package cn.syvatec.gtc.workflow.biz.entity.define;

import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;

/**
 * A start setting of bpm-define (table ACT_CF_START_SETTING) as this service caches it.
 */
public class StartSettingBean extends StartSettingDto {
}
