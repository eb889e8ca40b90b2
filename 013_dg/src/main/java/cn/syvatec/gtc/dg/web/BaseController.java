/*
 * Base for the page and API controllers. Its @ModelAttribute method runs before each handler of
 * every subclass and puts the current user name, a two-level menu tree and the configured service
 * URLs into request attributes for the views. URLs and app details come from properties through
 * @Value, the menu from ModuleManagerClient and the user from AuthorityService. Subclasses inherit
 * these attributes and also the cost of building them on every request.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.dg.config.CustomConfig;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.ModelAttribute;

/**
 * @Description:  BaseController
 */
@Controller
public class BaseController {
    /**
     * Used only to read the current user's name for a request attribute.
     */
    @Autowired
    private AuthorityService authSerive;
    @Autowired
    private ModuleManagerClient moduleManagerClient;
    @Autowired
    private CustomConfig customConfig;

    @Value("${server.port}")
    protected String port;

    @Value("${server.ui-path}")
    protected String uiPath;

    @Value("${app.oauth}")
    protected String loginPath;

    @Value("${url.account}")
    protected String accountPath;

    @Value("${url.storage}")
    protected String storagePath;

    @Value("${url.storageServer}")
    protected String storageServerPath;

    @Value("${url.bpm}")
    protected String bpmPath;

    @Value("${url.monitor}")
    protected String monitorPath;

    @Value("${url.datastore}")
    protected String datastorePath;

    @Value("${url.resourceProxy}")
    protected String resourceProxyPath;

    @Value("${url.resource-ui}")
    protected String resourceUiPath;

    @Value("${url.model-builder}")
    protected String modelBuilderUrl;

    @Value("${url.model-config}")
    protected String modelConfigUrl;

    @Value("${url.yxjy}")
    protected String yxjyPath;

    @Value("${security.oauth2.client.client-id}")
    protected String clientId;

    @Value("${app.version}")
    protected String appVersion;

    @Value("${app.copyright}")
    protected String appCopyright;

    @Value("${app.title}")
    protected String appTitle;

    @Value("${app.applykey}")
    protected String applyDefKey;

    @Value("${app.instanceId}")
    protected String instanceId;

    /**
     * Returns void, so Spring invokes it only for its effects on the request. With n roots of type
     * menu it makes 1 + n module-manager calls per request; for example, 4 such roots give 5
     * calls.
     */
    @ModelAttribute
    public void setReqAndRes(HttpServletRequest request, HttpServletResponse response) {
        // Any failure while reading the current user is caught and ignored, so the page still gets
        // the menu and the URLs, just without the user name attribute.
        try {
            UserDto user = authSerive.getCurrentUser();
            request.setAttribute("uername", user.getUsername());
        } catch (Exception e) {

        }
        // Builds the menu as a list of maps. Each root of type "menu" yields id, code, name, url,
        // method and a children list whose entries carry the same five keys. A null or empty root
        // list leaves the menu empty.
        List<ModuleDto> first = moduleManagerClient.getRootModules("yunClientID");
        List menu = new ArrayList();
        if (!CollectionUtils.isEmpty(first)) {
            for (ModuleDto firstModuleDto : first) {
                // StringUtils.equals is null-safe, so a root with a null type is simply skipped.
                if (StringUtils.equals(firstModuleDto.getType(), "menu")) {
                    Map firstModuleDtoMap = new HashMap();
                    firstModuleDtoMap.put("id", firstModuleDto.getId());
                    firstModuleDtoMap.put("code", firstModuleDto.getCode());
                    firstModuleDtoMap.put("name", firstModuleDto.getName());
                    firstModuleDtoMap.put("url", firstModuleDto.getUrl());
                    firstModuleDtoMap.put("method", firstModuleDto.getMethod());
                    List child = new ArrayList();
                    // Only one level below each root is read, and these juniors are not filtered
                    // by type.
                    List<ModuleDto> second = moduleManagerClient.findJuniorModules(firstModuleDto.getId());
                    if (!CollectionUtils.isEmpty(second)) {
                        for (ModuleDto secondModuleDto : second) {
                            Map secondModuleDtoMap = new HashMap();
                            secondModuleDtoMap.put("id", secondModuleDto.getId());
                            secondModuleDtoMap.put("code", secondModuleDto.getCode());
                            secondModuleDtoMap.put("name", secondModuleDto.getName());
                            secondModuleDtoMap.put("url", secondModuleDto.getUrl());
                            secondModuleDtoMap.put("method", secondModuleDto.getMethod());
                            child.add(secondModuleDtoMap);
                        }
                    }
                    // children is always present; it is an empty list when a root has no juniors.
                    firstModuleDtoMap.put("children", child);
                    menu.add(firstModuleDtoMap);
                }
            }
        }
        request.setAttribute("menus", menu);
        request.setAttribute("dgUiPath", uiPath + ":" + port);
        request.setAttribute("accountPath", accountPath);
        request.setAttribute("storagePath", storagePath);
        request.setAttribute("bpmPath", bpmPath);
        request.setAttribute("loginPath", loginPath);
        request.setAttribute("monitorPath", monitorPath);
        request.setAttribute("storageServerPath", storageServerPath);
        request.setAttribute("datastorePath", datastorePath);
        request.setAttribute("resourceProxyPath", resourceProxyPath);
        request.setAttribute("resourceUiPath", resourceUiPath);
        request.setAttribute("modelBuilderUrl", modelBuilderUrl);
        request.setAttribute("modelConfigUrl", modelConfigUrl);
        request.setAttribute("yxjyPath", yxjyPath);
        request.setAttribute("clientId", clientId);
        // A blank version gives an empty string; otherwise the version gets an underscore prefix,
        // so 1.2 becomes _1.2.
        request.setAttribute("appVersion", StringUtils.isBlank(appVersion) ? "" : "_" + appVersion);
        request.setAttribute("appTitle", appTitle);
        request.setAttribute("appCopyright", appCopyright);
        // The only attribute read from CustomConfig rather than from a @Value field.
        request.setAttribute("parseGeoFileUrl", customConfig.getGisDataAnalysis().getParseGeoFileUrl());
    }

}
