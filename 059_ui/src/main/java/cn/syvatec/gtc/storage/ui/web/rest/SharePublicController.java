/*
 * Backs the public share pages under /public/rest/shares, and most endpoints delegate directly to
 * ShareService by share id. Those calls cover secret generation, "safe" share and owner lookups,
 * password validation, subset listing, node paths and download counting. getUserInfo resolves an
 * owner name through a remote call to the auth service at app.security.moduleAuthPath, using an
 * access token from TokenManager. When no token is available, the owner is a dot segment, or the
 * remote lookup returns 404 or nothing, it falls back to a stub UserDto built from the owner
 * string.
 */
package cn.syvatec.gtc.storage.ui.web.rest;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.manager.TokenManager;
import cn.syvatec.gtc.storage.ui.service.ShareService;
import cn.syvatec.gtc.storage.ui.vo.LayPage;
import cn.syvatec.gtc.storage.ui.vo.LayPageable;

import io.swagger.annotations.ApiOperation;

import java.net.URI;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@RestController
@RequestMapping("/public/rest/shares")
public class SharePublicController {
    @Autowired
    private ShareService shareService;
    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    private RestTemplate restTemplate;
    @Autowired
    private TokenManager tokenManager;

    /**
     * The base URL of the auth service. getUserInfo appends /rest/v1/users/{owner} to it, adding a
     * slash first if needed.
     */
    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @GetMapping("/{id}/secret")
    public String generateSecret(@PathVariable(name = "id") String id) {
        return shareService.generateSecret(id);
    }

    @GetMapping("/username")
    public UserDto getUserInfo(@RequestParam(name = "owner") String owner) {
        String accessToken = tokenManager.getAccessToken();
        // "." and ".." are rejected because, as path segments, they would be read as relative
        // references and address a different resource than a user.
        if (!StringUtils.isEmpty(accessToken) && !".".equals(owner) && !"..".equals(owner)) {
            String authPath = "";
            // Adds a trailing slash only when one is missing, so a base ending in /auth becomes
            // /auth/ and one already ending in "/" is kept. An empty string also takes the else
            // branch, because lastIndexOf returns -1, which equals length - 1.
            if (authUrl != null && authUrl.lastIndexOf("/") != (authUrl.length() - 1)) {
                authPath = authUrl + "/";
            } else {
                authPath = authUrl;
            }
            // Builds the user path segments and the access_token query parameter, then encodes the
            // result so that special characters in owner are percent-escaped.
            URI requestUrl = UriComponentsBuilder.fromUriString(authPath).pathSegment("rest", "v1", "users", owner)
                    .queryParam("access_token", accessToken).build().encode().toUri();
            UserDto dto = null;
            try {
                dto = restTemplate.getForObject(requestUrl, UserDto.class);
            } catch (HttpClientErrorException e) {
                // A 404 means the user is unknown and falls through to the stub; any other client
                // error is rethrown, and server errors are not caught here at all.
                if (e.getStatusCode() != HttpStatus.NOT_FOUND) {
                    throw e;
                }
            }
            // A null result, whether from a 404 or an empty response body, also falls through to
            // the stub.
            if (null != dto) {
                return dto;
            }
        }

        // The stub copies owner into id, alias and username, so callers always get a displayable
        // name.
        UserDto def = new UserDto();
        def.setId(owner);
        def.setAlias(owner);
        def.setUsername(owner);

        return def;
    }

    @GetMapping(value = "/subset")
    public LayPage<StorageDto> listSubsetStorages(Authentication authentication,
                                                  LayPageable pageable,
                                                  @RequestParam(name = "nodeId", required = false) String nodeId) {
        // The same 1-based to 0-based page conversion as the other list endpoints; the listing is
        // scoped only by nodeId, with no user or client id.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        PageResult<StorageDto> recordPage = shareService.listSubsetStorages(pageRequest, nodeId);
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "获取安全的共享信息")
    public ShareDto getShareSafe(@PathVariable(name = "id") String id) {
        return shareService.getShareSafe(id);
    }

    @GetMapping("/{id}/owner")
    @ApiOperation(value = "获取安全的用户信息")
    public String getOwnerSafe(@PathVariable(name = "id") String id) {
        return shareService.getOwnerSafe(id);
    }

    @PostMapping("/{id}/validation")
    @ApiOperation(value = "校验提取码")
    public ShareDto validate(HttpServletRequest request,
                             @PathVariable(name = "id") String id,
                             @RequestParam(name = "password") String password) {
        // Passes the raw servlet request to the service along with the share id and the submitted
        // password.
        return shareService.validate(request, id, password);
    }

    @GetMapping("/{id}/node-path")
    @ApiOperation(value = "获取节点路径")
    public List<StorageDto> getNodePath(@PathVariable(name = "id") String id, @RequestParam(name = "nodeId") String nodeId) {
        // Unlike FileController's node-path, this call includes the share id together with the
        // nodeId.
        return shareService.getNodePath(id, nodeId);
    }

    @PostMapping("/{id}/download-count")
    @ApiOperation(value = "每下载文件一次，下载数量加1")
    public ShareDto addDownloadCount(@PathVariable(name = "id") String id) {
        // A POST, because each call increments the count; the updated ShareDto is returned.
        return shareService.addDownloadCount(id);
    }
}
