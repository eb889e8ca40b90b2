/*
 * Spring MVC controller that maps page URLs to view names and fills the model for the chaincode
 * and data pages. Views for channel, chaincode and data management are prefixed by
 * getPlatformPath, which depends on the blockchain.platform setting. The common pages use fixed
 * views, and /authUrl returns the configured OAuth address as plain response text.
 */
package cn.syvatec.gtc.chain.web;

import cn.syvatec.gtc.chain.generator.core.enums.FieldTypeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping
public class IndexController {
    private static final Logger logger = LoggerFactory.getLogger(IndexController.class);

    @Autowired
    private Environment env;

    /**
     * Defaults to fabric when the property is unset, so the fabric views are used unless another
     * platform is configured.
     */
    @Value("${blockchain.platform:fabric}")
    private String platform;

    @Value("${app.oauth}")
    private String logout;

    private String getPlatformPath() {
        // The match ignores case; any other platform gives an empty prefix, so a bare view name
        // such as channel_manage is resolved.
        if ("fabric".equalsIgnoreCase(platform)) {
            return "/fabric/syvatec/";
        }
        return "";
    }

    @GetMapping({"/", "/index"})
    public String index() {
        return "/common/index";
    }

    @GetMapping({"/login"})
    public String login() {
        return "/common/login_default";
    }

    @GetMapping({"/border"})
    public String border() {
        return "/common/border";
    }


    @GetMapping({"/authUrl"})
    @ResponseBody
    public String getAuthUrl() {
        // Read from the Environment on each call and returned as the response body, not used as a
        // view name.
        return env.getProperty("app.oauth");
    }

    @GetMapping({"/channel/manager"})
    public String channelManager() {
        return getPlatformPath() + "channel_manage";
    }

    @GetMapping({"/chaincode/manager"})
    public String chaincodeManager(Model model) {
        // Gives the page every FieldTypeEnum constant as allFieldTypeList, in declaration order.
        FieldTypeEnum[] fieldTypeEnums = FieldTypeEnum.values();
        if (fieldTypeEnums != null && fieldTypeEnums.length > 0) {
            model.addAttribute("allFieldTypeList", fieldTypeEnums);
        }
        return getPlatformPath() + "chaincode_manage";
    }

    @GetMapping({"/data/manager"})
    public String dataManager(Model model, @RequestParam(name = "channelName") String channelName,
                              @RequestParam(name = "chainCodeName") String chainCodeName,
                              @RequestParam(name = "chainCodeVersion", required = false) String chainCodeVersion) {
        // channelName and chainCodeName are required, so a request missing either fails before
        // reaching here; chainCodeVersion may be null in the model.
        model.addAttribute("channelName", channelName);
        model.addAttribute("chainCodeName", chainCodeName);
        model.addAttribute("chainCodeVersion", chainCodeVersion);
        return getPlatformPath() + "data_manage";
    }

}
