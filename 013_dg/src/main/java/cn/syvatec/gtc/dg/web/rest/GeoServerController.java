/*
 * Proxies map-service operations to the map-service client and ties published services to the
 * data-authority records in AuthorityService. On publish, the user comes from the login, the layer
 * is published, and on success the returned service id is linked to a module node. On delete, the
 * service is removed first and its authority rows are deleted only if that worked. The service
 * listing narrows results to service ids that the authority service grants for the module and
 * ownership state. Style, thumbnail, tag and extent endpoints are plain pass-throughs.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.MapServiceClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.dg.service.MetaInfoService;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @ClassName: GeoServerController
 * @Description: GeoServerController
 */
@RequestMapping(value = "/gs")
@RestController
public class GeoServerController {

    @Autowired
    private MapServiceClient geoClient;

    @Autowired
    private DataStoreClient dataStoreClient;

    @Autowired
    UserManagerClient userClient;

    @Autowired
    AuthorityService authService;

    @Autowired
    MetaInfoService metainfoService;

    @ApiOperation(value = "创建工作区")
    @PostMapping("/create/workspace")
    public ResultBean createWorkspace(@RequestParam("workspace") String workspace) {
        return geoClient.createWorkspace(workspace);
    }

    @ApiOperation(value = "创建数据仓库连接")
    @PostMapping("/create/datastore")
    public ResultBean createDataStore(@RequestParam("datastore") String storeName, @RequestParam("parameters") String parameters) {
        return geoClient.createDataStore(storeName, parameters);
    }

    /**
     * The form sends keywords as the array parameter "keywords[]". tableId, serviceName and
     * addstyleName are read as single values.
     */
    @ApiOperation(value = "图层发布，默认样式")
    @PostMapping("/layer/publish")
    public ResultBean pulishLayerDefaultStyle(HttpServletRequest req) {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        String[] array = req.getParameterValues("keywords[]");
        String tableId      = req.getParameter("tableId");
        String serviceName  = req.getParameter("serviceName");
        String styleName    = req.getParameter("addstyleName");
        // If there are no keywords, getParameterValues returns null and an empty set is used.
        // Duplicate keywords collapse into one entry.
        Set<String> set = array == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(array));

        // 图层发布
        ResultBean result = geoClient.pulishLayerDefaultStyle(tableId, serviceName, userName, styleName, set);
        // A positive code counts as a publish failure and is returned at once, so no authority
        // record is written for a failed publish.
        if (result.getCode() > 0) {
            return result;
        }
        // Module code and name are read only after success. The second element of the returned
        // data list is taken as the new service id, and saveDataAuthority links it to the module
        // with the "self" marker.
        String moduleCode = req.getParameter("moduleCode");
        String moduleName = req.getParameter("moduleName");
        // 获取返回值中的ONLINT_ID
        String serviceid = ((ArrayList) result.getData()).get(1).toString();
        // 把服务id(至onlint服务资源表查看)-节点code-节点name进行关联，关系集存储到数据源表中
        authService.saveDataAuthority("self", moduleCode, moduleName, serviceid, "");

        return result;
    }

    @ApiOperation(value = "图层预发布")
    @PostMapping("/layer/temppublish")
    public ResultBean pulishTempLayer(HttpServletRequest req) {
        String tableId = req.getParameter("tableId");
        String styleName = req.getParameter("addstyleName");
        ResultBean result = geoClient.pulishTempLayer(tableId, styleName);

        return result;

    }

    @ApiOperation(value = "列出已发布服务")
    @GetMapping("/mapservice/list")
    public PageBean listMetaMapService(@RequestParam(name = "page", defaultValue = "1") Integer pageIndex, @RequestParam(name = "limit", defaultValue = "20") Integer pageSize,
                                       @RequestParam(name = "withthumbnail", required = false, defaultValue = "false") boolean withthumbnail,
                                       @RequestParam(name = "keywords", required = false, defaultValue = "") String keywords,
                                       @RequestParam(name = "moduleCode", required = false, defaultValue = "fwglzy") String moduleCode,
                                       @RequestParam(name = "ownState", required = false, defaultValue = "private") String ownState) {

        // The user is needed only for the authority query. When moduleCode is the string "null",
        // it stays unused.
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        String authorityCode;
        // The list starts empty. When the permission branch is skipped, an empty id set goes to
        // the client.
        List<String> listServiceIds = new ArrayList<String>();

        // 判断是否需要根据业务节点和用户角色来做数据级权限控制
        if (!"null".equals(moduleCode)) {
            // An empty authority code remains if no operation matches; for example, an ownState
            // other than "private" or "public" also gives an exact match (isEqual true).
            authorityCode = "";
            // 用于true/false，判断按权限模糊还是精确查询
            boolean isEqual = ("private".equals(ownState)) ? false : true;
            // 对应操作
            List<Map> authoritiesList = authService.getAllOperation();

            // With "private", the value of the operation named "修改" is used; with "public", the
            // value of "查询" is used. If several entries match, the last one wins.
            for (Map map : authoritiesList) {
                if ("private".equals(ownState) && map.get("name").toString().equals("修改")) {
                    authorityCode = map.get("value").toString();
                } else if ("public".equals(ownState) && map.get("name").toString().equals("查询")) {
                    authorityCode = map.get("value").toString();
                }
            }
            listServiceIds = authService.queryCode(userName, moduleCode, authorityCode, isEqual);

            // If the user holds no matching service ids, an empty page is returned and the
            // map-service client is not called.
            if (listServiceIds.size() == 0) {
                return new PageBean();
            }
        }

        // The creator map is never filled, so it is always serialized as "{}".
        Map<String, Object> mapCreator = new HashMap<>();

        // For example, page=2, limit=20 and ids {a,b} ask the client for the second page of 20
        // among services a and b, filtered by the keywords text.
        PageBean result = geoClient.listMetaMapService1(keywords, JSON.toJSONString(mapCreator), new HashSet<>(listServiceIds), withthumbnail, pageIndex, pageSize);
        // A null reply from the client becomes an empty page, so callers always get a PageBean.
        if (result == null) {
            return new PageBean();
        }

        return result;
    }


    @ApiOperation(value = "根据id获取发布服务")
    @GetMapping("/mapservice/{id}")
    public PageBean getMapServiceByID(@PathVariable(name = "id") String id) {
        return geoClient.getMapServiceByID(id);
    }

    @ApiOperation(value = "根据tableId获取发布服务")
    @GetMapping("/mapservice1/{tableId}")
    public PageBean getMapServiceByTableID(@PathVariable(name = "tableId") String tableId) {
        return geoClient.getMapServiceByTableID(tableId);
    }

    @ApiOperation(value = "绑定发布图层默认样式")
    @PutMapping("/layer/style")
    public ResultBean updateMapStyle(@RequestParam(name = "serviceId") String serviceId, @RequestParam(name = "styleName") String styleName) {
        return geoClient.updateMapStyle(serviceId, styleName);
    }

    @ApiOperation(value = "开启关闭地图服务")
    @PostMapping("/layer/enable")

    public ResultBean setMapServiceEnabled(@RequestParam(name = "serviceId") String serviceId, @RequestParam(name = "enable") boolean enable) {
        return geoClient.setMapServiceEnabled(serviceId, enable);
    }

    @ApiOperation(value = "删除地图服务")
    @PostMapping("/layer/delete")
    public ResultBean deleteMapService(@RequestParam(name = "serviceId") String serviceId,
                                       @RequestParam("moduleCode") String moduleCode, @RequestParam("moduleName") String moduleName) {
        // 判断是否调用卫图接口删除成功
        ResultBean deleteResult = geoClient.deleteMapService(serviceId);
        // Here code 0 means the map service was deleted. Only then are the user, module and
        // service authority rows removed.
        if (deleteResult.getCode() == 0) {
            UserDto user = userClient.getCurrentUser();
            String userName = user.getUsername();
            // 与onlint_id相关的关联用户、节点、服务id也删除
            return new ResultBean(authService.deleteAuthorityAndDataSource(userName, moduleCode, moduleName, serviceId));
        } else {
            // When remote deletion fails, the authority rows are kept and a false result is
            // returned.
            return new ResultBean(false);
        }
    }

    @ApiOperation(value = "更新服务信息")
    @PostMapping("/layer/update")
    public ResultBean updateMapservice(HttpServletRequest req) {
        String[] array = req.getParameterValues("keywords[]");
        String serviceId = req.getParameter("id");
        String attributes = req.getParameter("attributes");
        // Keywords are handled as in publishing: a missing array gives an empty set and duplicates
        // are merged.
        Set<String> set = array == null ? new HashSet<String>() : new HashSet<String>(Arrays.asList(array));
        return geoClient.updateMapservice(serviceId, attributes, set);
    }

    @ApiOperation(value = "获取标签")
    @PostMapping("/layer/tags")
    public List<Map> getAllTags() {
        //获取所有关键字
        List<Map> result = new ArrayList<Map>();
        // The tag query's data is cast to a list of strings. Each tag t becomes a map {name:t,
        // value:t}; for example, "roads" gives {name:"roads", value:"roads"}.
        List<String> keywordList = (List<String>) metainfoService.queryTags().getData();
        for (int i = 0; i < keywordList.size(); i++) {
            Map t = new HashMap<>();
            t.put("name", keywordList.get(i));
            t.put("value", keywordList.get(i));
            result.add(t);
        }


        return result;
    }

    @PostMapping(value = "/style/publish")
    @ResponseBody
    public ResultBean execute(HttpServletRequest request) {
        // The request must be multipart; any other request fails the cast. The upload is read from
        // the part named "file".
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        MultipartFile file = mpRequest.getFile("file");
        return new ResultBean(geoClient.publishSLDStyle(file));
    }

    @ApiOperation(value = "获取所有样式")
    @GetMapping(value = "/publishedstyle")
    public PageBean listStyles(@RequestParam(name = "page") Integer page,
                               @RequestParam(name = "limit") Integer limit) {
        return geoClient.listSLDStyles(page, limit);
    }

    @ApiOperation(value = "获取所有样式")
    @PostMapping(value = "/stylewiththumbnail")
    public PageBean listStylesWithThumbnail(@RequestParam(name = "page") Integer page,
                                            @RequestParam(name = "limit") Integer limit) {
        return geoClient.listSLDStylesWithThumbnail(page, limit);
    }

    @ApiOperation(value = "删除样式")
    @PostMapping(value = "/delmapstyle")
    public ResultBean delMapStyles(@RequestParam(name = "styleNames") String styleNames) {
        // styleNames must be a JSON array string, such as ["s1","s2"], which is parsed into a list
        // of names.
        return geoClient.delMapStyles(JSON.parseArray(styleNames, String.class));
    }

    @ApiOperation(value = "获取geoserver图层及对应范围")
    @GetMapping(value = "/publishedlayers")
    public PageBean listLayersWithExtent() {
        // Always asks for page 1 with a page size of 5, whatever the caller wants.
        return geoClient.listLayersWithExtent(1, 5);
    }

    @ApiOperation(value = "根据名称获取图层及对应范围")
    @GetMapping(value = "/layerinfo")
    public ResultBean getLayerWithExtentByName(@RequestParam(name = "layerName") String layerName) {
        return geoClient.getLayerWithExtentByName(layerName);
    }

    @ApiOperation(value = "获取缩略图")
    @PostMapping(value = "/thumbnail")
    public ResultBean createThumbnail(@RequestParam(name = "layerName") String layerName,
                                      @RequestParam(name = "styleName") String styleName) {
        return geoClient.createThumbnail(layerName, styleName);
    }

}
