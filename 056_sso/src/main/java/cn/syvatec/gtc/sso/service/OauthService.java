package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.UrlAuthAccessDto;

import java.util.Map;

public interface OauthService {
    /**
     * Takes a CAS ticket and returns an untyped map rather than a DTO.
     */
    Map<String, Object> casSessionAuth(String ticket);

    BaseResultDto urlAccess(UrlAuthAccessDto authAccessDto);

    /**
     * Takes a session id, not a username or user id.
     */
    void cleanSession(String idx);
}
