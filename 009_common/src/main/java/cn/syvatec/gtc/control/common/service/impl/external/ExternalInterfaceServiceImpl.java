/*
 * Implements external endpoints that issue an access token, check a token and accept pushed data.
 * Each method records the start time, the endpoint path and the client IP, then hands its response
 * to doInterceptLog, which saves one interface-log row before returning it. getAccessToken and
 * syncData first require an ALLOW_IP whitelist entry for the caller's IP and a whitelisted user
 * under that entry. Token issue and token-to-user lookup go through the OAuth client. Failures
 * raised inside the try blocks, including Assert failures, become exception or invalid-token
 * responses instead of thrown errors.
 */
package cn.syvatec.gtc.control.common.service.impl.external;

import cn.syvatec.gtc.clients.OauthManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.control.common.dto.interaction.InteractionResponseDto;
import cn.syvatec.gtc.control.common.entity.Twhite.TInterfaceLog;
import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteList;
import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteUserInfo;
import cn.syvatec.gtc.control.common.enums.data.InteractionResponseCode;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TInterfaceLogService;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TWhiteListService;
import cn.syvatec.gtc.control.common.service.interf.Twhite.TWhiteUserInfoService;
import cn.syvatec.gtc.control.common.service.interf.external.ExternalInterfaceService;
import cn.syvatec.gtc.control.common.util.InteractionUtils;
import cn.syvatec.gtc.portal.starter.util.http.IpUtils;
import cn.syvatec.gtc.portal.starter.util.json.JsonUtils;
import cn.syvatec.gtc.portal.starter.util.string.UUIDUtils;
import cn.syvatec.gtc.sso.domain.dto.OAuth2AccessTokenDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Slf4j
@Service
@RequiredArgsConstructor
public class ExternalInterfaceServiceImpl implements ExternalInterfaceService {

    /**
     * Password grant: the OAuth client exchanges the caller's username and password directly for a
     * token.
     */
    private static final String GRANT_TYPE = "password";

    private final OauthManagerClient oauthManagerClient;

    private final UserManagerClient userManagerClient;

    private final TWhiteListService whiteListService;

    private final TWhiteUserInfoService whiteUserInfoService;

    private final TInterfaceLogService interfaceLogService;

    /**
     * Prefix of the logged interface URL; without the property a row reads
     * /push-client/external/getAccessToken.
     */
    @Value("${server.servlet.context-path:/push-client}")
    private String contextPath;

    /**
     * Client credentials sent with every token request; this one and the next default to empty
     * strings when unset.
     */
    @Value("${security.oauth2.client.client-id:}")
    private String clientId;

    @Value("${security.oauth2.client.client-secret:}")
    private String clientSecret;


    /**
     * @description 获取 accessToken
     * @param request
     * @param username 用户名
     * @param password 密码
     * @return InteractionResponseDto
     */
    @Override
    public Object getAccessToken(HttpServletRequest request, String username, String password) {
        // Taken before any lookup, so the logged time spent covers the whitelist queries and the
        // OAuth call.
        long startTime = System.currentTimeMillis();
        String url = this.contextPath + "/external/getAccessToken";
        String ip = IpUtils.getIpAddress(request);
        String decryptPassword;
        String publicKey = "";
        String privateKey = "";
        // Copy of the request for the log with the password masked, so the plain password is never
        // written to the log table.
        Map<String, Object> encryptRequestData = Maps.newHashMapWithExpectedSize(2);
        encryptRequestData.put("username", username);
        encryptRequestData.put("password", "******");
        InteractionResponseDto<Object> responseDto = new InteractionResponseDto<>();
        try {
            // A miss fails the assertion and falls to the outer catch, which returns an exception
            // response carrying this message.
            TWhiteList whiteList = whiteListService.findByForeignId("ALLOW_IP", ip);
            Assert.isTrue(null != whiteList, "未找到相关的白名单配置!");
            // The user must be listed under that whitelist entry by WHITE_ID and USER_NAME; if
            // several rows match, only the first row's keys are used.
            List<TWhiteUserInfo> whiteUserInfoList = whiteUserInfoService.list(new QueryWrapper<TWhiteUserInfo>().eq("WHITE_ID", whiteList.getWhiteId()).eq("USER_NAME", username));
            Assert.isTrue(CollectionUtils.isNotEmpty(whiteUserInfoList), "当前用户无权限!");
            publicKey = whiteUserInfoList.get(0).getPublicKey();
            privateKey = whiteUserInfoList.get(0).getPrivateKey();

            // A blank password is rejected before the OAuth call; publicKey is already set at this
            // point, so it is logged.
            if (StringUtils.isBlank(password)) {
                return doInterceptLog(InteractionUtils.disaccordingArgs("缺少密码信息！"), startTime, url, ip, username, publicKey, JsonUtils.objectToJson(encryptRequestData), JsonUtils.objectToJson(encryptRequestData));
            }
            decryptPassword = password;

            Map<String, Object> requestData = Maps.newHashMapWithExpectedSize(2);
            requestData.put("username", username);
            requestData.put("password", "******");

            OAuth2AccessTokenDto accessToken = null;
            // Any exception from the token request is reported as an unregistered user, not as a
            // general exception.
            try {
                accessToken = oauthManagerClient.getAccessToken(GRANT_TYPE, clientId, clientSecret, username, decryptPassword, null, null, null);
            } catch (Exception e) {
                return doInterceptLog(InteractionUtils.unauthorized("该用户未在系统注册！"), startTime, url, ip, username, publicKey, JsonUtils.objectToJson(requestData), JsonUtils.objectToJson(encryptRequestData));
            }
            // A null token with no exception gets the same unauthorized response.
            if (null == accessToken) {
                return doInterceptLog(InteractionUtils.unauthorized("该用户未在系统注册！"), startTime, url, ip, username, publicKey, JsonUtils.objectToJson(requestData), JsonUtils.objectToJson(encryptRequestData));
            }
            // Only the token string and its expires_in value go back to the caller, under the keys
            // access_token and expires.
            Map<String, Object> data = Maps.newHashMapWithExpectedSize(2);
            data.put("access_token", accessToken.getAccess_token());
            data.put("expires", accessToken.getExpires_in());
            return doInterceptLog(InteractionUtils.success("获取成功！", data), startTime, url, ip, username, publicKey, JsonUtils.objectToJson(requestData), JsonUtils.objectToJson(encryptRequestData));
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            responseDto.setMsg(e.getMessage());
            return doInterceptLog(InteractionUtils.exception(errorMessage), startTime, url, ip, username, publicKey, JsonUtils.objectToJson(encryptRequestData), JsonUtils.objectToJson(encryptRequestData));
        }
    }

    /**
     * @description 验证授权token
     * @param request
     * @param access_token access_token
     * @return InteractionResponseDto
     */
    @Override
    public Object checkAccessToken(HttpServletRequest request, String access_token) {
        long startTime = System.currentTimeMillis();
        String url = this.contextPath + "/external/checkAccessToken";
        String ip = IpUtils.getIpAddress(request);
        try {
            // The token is resolved to a user through the OAuth client; unlike the other two
            // endpoints, this one does not consult the IP whitelist.
            UserDto token = oauthManagerClient.getUserInfoBySessionIdOrToken(access_token, "token");
            Assert.isTrue(null != token, "未找到相关的白名单配置!");

            // The token is masked as "******" in both request fields of the log row.
            return doInterceptLog(InteractionUtils.success("accessToken 有效！"), startTime, url, ip, token.getUsername(), null, "******", "******");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Any failure, including a null user, yields the invalid-token response with no
            // username logged.
            return doInterceptLog(InteractionUtils.invalidToken(), startTime, url, ip, null, null, "******", "******");
        }
    }

    /**
     * 同步数据
     *
     * @param request
     * @param access_token 授权token
     * @param requestContent 请求内容
     * @return
     */
    @Override
    public Object syncData(HttpServletRequest request, String access_token, String requestContent) {
        long startTime = System.currentTimeMillis();
        String url = this.contextPath + "/external/syncData";
        String ip = IpUtils.getIpAddress(request);
        String responseContent;
        String username = "";
        // Declared outside the try so the error row can still carry the public key when a failure
        // comes after the user lookup; otherwise it stays empty.
        String publicKey = "";
        String privateKey = "";
        try {
            // Checks run in order: IP whitelist, then token, then the user's membership in that
            // whitelist entry, then content. The first failing assertion's message becomes the
            // error response.
            TWhiteList whiteList = whiteListService.findByForeignId("ALLOW_IP", ip);
            Assert.isTrue(null != whiteList, "未找到相关的白名单配置!");

            UserDto userDto = oauthManagerClient.getUserInfoBySessionIdOrToken(access_token, "token");
            Assert.isTrue(null != userDto, "【获取交互接口数据】【未获取到用户信息：请检查token】!");
            username = userDto.getUsername();

            List<TWhiteUserInfo> whiteUserInfoList = whiteUserInfoService.list(new QueryWrapper<TWhiteUserInfo>().eq("WHITE_ID", whiteList.getWhiteId()).eq("USER_NAME", username));
            Assert.isTrue(CollectionUtils.isNotEmpty(whiteUserInfoList), "未找到相关的接口用户配置!");
            publicKey = whiteUserInfoList.get(0).getPublicKey();
            privateKey = whiteUserInfoList.get(0).getPrivateKey();

            // Blank content is rejected with the message of response code B10004.
            Assert.isTrue(StringUtils.isNotBlank(requestContent), InteractionResponseCode.B10004.getMsg());
            responseContent = requestContent;

            // The received content is echoed back as the response data and logged in both request
            // fields.
            return doInterceptLog(InteractionUtils.success("操作成功！", responseContent), startTime, url, ip, username, publicKey, requestContent, requestContent);
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            log.error(e.getMessage(), e);
            // Error rows log no username and no plain request data, but keep the raw content in
            // the encrypted-request field.
            return doInterceptLog(InteractionUtils.exception(errorMessage), startTime, url, ip, null, publicKey, null, requestContent);
        }
    }

    /**
     * Builds and saves one log row and then returns the same response object, so every endpoint
     * ends with a database write; if the save throws, the exception propagates and no response is
     * returned.
     */
    private Object doInterceptLog(InteractionResponseDto<Object> responseDto, long startTime, String url, String ip, String username, String publicKey, String requestData, String encryptRequestData) {
        TInterfaceLog interfaceLog = new TInterfaceLog();
        interfaceLog.setId(UUIDUtils.generate32());
        interfaceLog.setInterfaceUrl(url);
        interfaceLog.setRequestIp(ip);
        interfaceLog.setRequestUsername(username);
        interfaceLog.setRequestData(requestData);
        interfaceLog.setEncryptRequestData(encryptRequestData);
        interfaceLog.setResponseData(JsonUtils.objectToJson(responseDto));
        interfaceLog.setEncryptResponseData(JsonUtils.objectToJson(responseDto));
        interfaceLog.setCode(responseDto.getCode());
        // Both dates are the moment of logging, after the work is done; the start moment survives
        // only through the time spent.
        interfaceLog.setCreateDate(new Date());
        interfaceLog.setResponseDate(new Date());
        // Elapsed milliseconds since the caller's start; for example, a start of 1000 and a
        // current time of 1250 log 250.
        interfaceLog.setTimeSpent(new BigDecimal(System.currentTimeMillis()-startTime));
        interfaceLogService.save(interfaceLog);
        return responseDto;
    }
}
