package cn.syvatec.gtc.control.common.service.interf.external;

import javax.servlet.http.HttpServletRequest;

/**
    * @description: 第三方对外接口操作
    */
public interface ExternalInterfaceService {
    /**
        * 获取accessToken
        * @param request
        * @param appid
        * @param secret
        * @return
        */
    Object getAccessToken(HttpServletRequest request, String appid, String secret);

    /**
        * 校验access_token是否有效
        * @param request
        * @param accessToken
        * @return
        */
    Object checkAccessToken(HttpServletRequest request, String accessToken);


    /**
        * 数据同步
        * @param request
        * @param busiType
        * @param data
        * @return
        */
    Object syncData(HttpServletRequest request, String busiType, String data);
}
