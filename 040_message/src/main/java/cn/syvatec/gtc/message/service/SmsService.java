/*
 * Contract for sending one Alibaba SMS described by an AliSmsDto.
 */
package cn.syvatec.gtc.message.service;

import cn.syvatec.gtc.msg.domain.dto.AliSmsDto;

import com.taobao.api.ApiException;

public interface SmsService {

    void aliSmsSend(AliSmsDto msg) throws ApiException;
}
