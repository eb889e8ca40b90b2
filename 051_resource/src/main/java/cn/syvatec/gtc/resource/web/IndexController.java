/*
 * Serves the map pages and a few lookup endpoints under /map. The page handlers fetch the layer
 * template configuration through getTplData and place it in the request as "tpl" before returning
 * a view name; index also adds the "ydxz" dictionary as a JSON string and the current user's id.
 * The remaining endpoints return dictionary, catalog, capability and configuration data straight
 * from the injected clients.
 */
package cn.syvatec.gtc.resource.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.SysLayerPrarClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.resource.clients.resource.CatalogClient;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CapableView;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/map")
public class IndexController {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Overwritten on every getTplData call, so it only ever holds the most recently fetched
     * configuration.
     */
    private static String TPL_DATA = "";

    @Autowired
    SysLayerPrarClient sysLayerPrarClient;

    @Autowired
    DictClient dictClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    CatalogClient catalogClient;

    @Autowired
    ResourceClient resourceClient;

    /**
     * Renders the "index" view with the template data, the ydxz dictionary entries serialised to a
     * JSON string, and the current user's id as request attributes.
     */
    @RequestMapping("/index")
    public String index(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // 获取模板数据
        String data = getTplData();
        // 将模板数据输出到前端
        request.setAttribute("tpl", data);
        response.setHeader("x-frame-options", "ALLOW-FROM");
        List ydxzList = dictClient.getDictByKeyList("ydxz");
        String ydxzStr = JSON.toJSON(ydxzList).toString();
        request.setAttribute("ydxzList", ydxzStr);
        // The id placed in the page comes from userManagerClient.getCurrentUser() for the current
        // request.
        UserDto userDto = userManagerClient.getCurrentUser();
        String userId = userDto.getId();
        request.setAttribute("userId", userId);
        return "index";
    }
    
    /**
     * Renders the "map" view with only the template data; unlike index it adds no dictionary or
     * user attributes.
     */
    @RequestMapping("/map")
    public String mapImpl(HttpServletRequest request, HttpServletResponse response) {
        // 获取模板数据
        String data = getTplData();
        // 将模板数据输出到前端
        request.setAttribute("tpl", data);
        response.setHeader("x-frame-options", "ALLOW-FROM");
        return "map";
    }

    @GetMapping("/getModuleTitle")
    @ResponseBody
    public LspDictDTO getModuleTitle(@RequestParam(value = "dictKey", required = false) String dictKey) {
        return dictClient.getDict(dictKey);
    }

    @RequestMapping(value = "/getResource-zyml")
    @ResponseBody
    public Object getCatalogTreeByRole(@RequestParam(name = "type", required = false) String type) {
        // A missing type is passed through as null to catalogClient.buildJSONTree.
        return catalogClient.buildJSONTree(type);
    }

    /**
     * @return 返回该图层下的各个服务
     */
    @RequestMapping(value = "/query/findCapableByResId")
    @ResponseBody
    public List<CapableView> findCapablesByResource(@RequestParam(name = "id") String id) {
        return resourceClient.findCapableByResId(id);
    }

    @RequestMapping(value = "/getResource-kjgh")
    @ResponseBody
    public String getResourceKjgh() {
        // Returns the client's configuration string unchanged.
        return sysLayerPrarClient.getZYpz();
    }


    /**
     * Fetches the template configuration afresh on every call via sysLayerPrarClient.getCdpz() and
     * also stores it in TPL_DATA before returning it.
     */
    public String getTplData() {
        TPL_DATA = sysLayerPrarClient.getCdpz();
        return TPL_DATA;
    }
}
