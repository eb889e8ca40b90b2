/*
 * Provides two endpoints for outside callers. selfSignBase64 finds a user, either from the Spring
 * Security authentication or by username through the auth module's REST API using a TokenManager
 * token, and returns the user's id, a signature image URL built from the storage base path, and
 * that image as Base64. upload forwards a multipart file to the storage service and returns a JSON
 * string holding an error flag and either the download URL or a message.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.TokenManager;
import cn.syvatec.gtc.formcenter.utils.FormUtil;
import cn.syvatec.gtc.formcenter.utils.RestUtil;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 第三方调用接口：用户签名图片与文件上传
 *
 */
@ApiIgnore
@RestController
@RequestMapping("/third/rest")
@CommonApiResponses
public class ThirdRestController {
    /**
     * Base of the storage service, used to build the signature download URL.
     */
    @Value("${app.storage}")
    private String storagePath;
    @Autowired
    UserManagerClient userManagerClient;
    @Autowired
    StorageClient storageClient;
    @Autowired
    RestTemplate restTemplate;
    @Autowired
    TokenManager tokenManager;

    /**
     * Base of the auth module, used for lookups by username.
     */
    @Value("${app.security.moduleAuthPath}")
    private String oauthUrl;

    @ApiIgnore
    @GetMapping("/selfSignBase64")
    public Object add(Model model, Authentication authentication,String userName) {
        Map result = Maps.newHashMap();
        String imageBase64 = "";
        String imgUrl = "";
        UserDto userDto = null;
        // An authenticated principal takes priority; userName is used only when there is no
        // authentication.
        if (authentication!=null){
            userDto = FormUtil.getCurrentUser(authentication, userManagerClient);
        }else if (StringUtils.isNotBlank(userName)) {
            // For an oauthUrl of X and a userName of alice, the path is X +
            // "/rest/v1/users/username/alice".
            String path = oauthUrl.concat("/rest/v1/users/username/").concat(userName);
            Object userObj = RestUtil.restFormObject(tokenManager, path, restTemplate, UserDto.class);
            if (userObj != null) {
                userDto = (UserDto) userObj;
            }
        }
        // When no user is found, the result holds only an empty imageBase64 and imgUrl, with no
        // userId, and still reports SUCCESS.
        if (userDto != null) {
            result.put("userId",userDto.getId());
            String signId = userDto.getSignId();
            if (StringUtils.isNotBlank(signId)) {
                // The signature image URL is the storage base plus "/rest/files/download/" plus
                // the user's signId. It is fetched and encoded only when signId is non-blank.
                imgUrl = storagePath +"/rest/files/download/"+ signId;
                imageBase64 = FormUtil.image2Base64(imgUrl);
            }
        }
        result.put("imageBase64",imageBase64);
        result.put("imgUrl",imgUrl);
        return new CommonResult(CommonReturnCode.SUCCESS, result);
    }

    @SuppressWarnings("Duplicates")
    @ApiIgnore
    @PostMapping(value = "/upload", produces = "text/plan;charset=UTF-8")
    public Object add(MultipartFile imgFile) throws IOException {
        Map result = Maps.newHashMap();
        // The form field name, content type, bytes, original filename and size are all copied into
        // the DTO that is sent to storage.
        MultipartDto dto = new MultipartDto();
        dto.setName(imgFile.getName());
        dto.setContentType(imgFile.getContentType());
        dto.setData(imgFile.getBytes());
        dto.setOriginalFilename(imgFile.getOriginalFilename());
        dto.setSize(imgFile.getSize());
        StorageDto storageDto = storageClient.multipartUpload(dto);
        // Success is judged only by a non-blank download URL: error 0 comes with url, otherwise
        // error 1 comes with a message.
        if (StringUtils.isNotBlank(storageDto.getDownUrl())) {
            result.put("error", 0);
            result.put("url", storageDto.getDownUrl());
        } else {
            result.put("error", 1);
            result.put("msg", "系统错误");
        }
        // The map is returned as a string serialized with fastjson, not as an object for Spring to
        // convert.
        return JSON.toJSONString(result);
    }
}
