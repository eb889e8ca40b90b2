/*
 * Renders the wdpt page for the logged-in user with menu code pt, the username and the current
 * OAuth2 access token in the model. When the inherited appVersion is ningxia it returns the
 * ningxia variant of the template.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.dg.config.CustomConfig;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/wdpt")
public class WdptController extends BaseController {

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private OAuth2RestTemplate oAuth2RestTemplate;

    @Autowired
    private ModuleManagerClient moduleManagerClient;

    @Autowired
    private CustomConfig customConfig;

    @RequestMapping(value = "/index")
    public String index(Model model){
        model.addAttribute("menuCode","pt");
        //获取token
        OAuth2AccessToken token = oAuth2RestTemplate.getAccessToken();
        model.addAttribute("token", token.toString());
        // Unlike MapController.index, a failed user lookup here is not caught, so the request
        // fails instead of rendering without a username.
        UserDto user = userManagerClient.getCurrentUser();
        model.addAttribute("username", user.getUsername());
        switch (appVersion){
            case "ningxia":
                return "wdpt/index_ningxia";
            default:
                return "wdpt/index";
        }
    }
}
