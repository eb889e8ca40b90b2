/*
 * Exposes whitelisted external endpoints for obtaining, checking and using an access token, each
 * handing the servlet request and its parameters straight to ExternalInterfaceService. A caller
 * first gets a token from getAccessToken and then passes it as access_token to checkAccessToken or
 * syncData. A separate endpoint generates an SM2 key pair on demand.
 */
package cn.syvatec.gtc.control.common.web.Twhite;

import cn.syvatec.gtc.clients.OauthManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.control.common.annotation.WhiteListInterface;
import cn.syvatec.gtc.control.common.service.interf.external.ExternalInterfaceService;
import cn.syvatec.gtc.control.core.web.BaseController;
import cn.hutool.crypto.SecureUtil;

import java.security.KeyPair;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能：第三方软件接口（定制情况）
 */
@RestController
@RequestMapping("/external")
@AllArgsConstructor
public class ExternalInterfaceController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(ExternalInterfaceController.class);
    private final UserManagerClient userManagerClient;
    private final OauthManagerClient oauthManagerClient;
    private final ExternalInterfaceService externalInterfaceService;

    /**
     * Algorithm name handed to SecureUtil.generateKeyPair in getkey.
     */
    private static final String ALGORITHM = "SM2";

    /**
     * 说明：获取Token（accessToken）
     * @param username-发送数据秘文
     * @param password-传回信息秘文
     * @return Object
     */
    @WhiteListInterface(name = "获取accessToken",operateType = "accessToken")
    @PostMapping("/getAccessToken")
    public Object getAccessToken(HttpServletRequest request,@RequestParam("username") String username, @RequestParam("password") String password) {
        // Both parameters are required, so Spring rejects a request missing either one before the
        // service is called.
        return externalInterfaceService.getAccessToken(request,username,password);
    }
    /**
     * 说明：检查Token
     * @param request-请求信息
     * @param access_token-accessToken
     * @return Object
     */
    @WhiteListInterface(name = "验证accessToken",securityIgnores = true)
    @PostMapping("/checkAccessToken")
    public Object checkAccessToken(HttpServletRequest request,@RequestParam("access_token") String access_token) {
        return externalInterfaceService.checkAccessToken(request,access_token);
    }
    /**
     * 说明：数据交互
     * @param request-请求信息
     * @param requestContent-请求的详细信息
     * @param access_token-accessToken
     * @return Object
     */
    @WhiteListInterface(name = "数据交互",operateType = "功能接口")
    @PostMapping("/syncData")
    public Object syncData(HttpServletRequest request, String requestContent,@RequestParam("access_token") String access_token) {
        // The token is passed before requestContent, the reverse of this method's parameter order;
        // requestContent has no @RequestParam, so it is optional and may be null.
        return externalInterfaceService.syncData(request,access_token,requestContent);
    }
    /**
     * Each call creates a fresh SM2 key pair and stores nothing, so keys from separate calls are
     * unrelated. Both keys are Base64-encoded from their encoded forms and returned in one text
     * separated by <br>, while only the public key is logged.
     */
    @GetMapping("/getkey")
    public String getkey() {
        //生成密钥对
        KeyPair pair = SecureUtil.generateKeyPair(ALGORITHM);
        //对密钥进行Base64处理
        String publicKey = Base64.encodeBase64String(pair.getPublic().getEncoded());
        String privateKey = Base64.encodeBase64String(pair.getPrivate().getEncoded());
        log.info("【生成密钥对】【公钥：{}】", publicKey);
        return "【生成密钥对】<br>【公钥：{" + publicKey + "}】<br>【私钥：{" + privateKey + "}】";
    }

}
