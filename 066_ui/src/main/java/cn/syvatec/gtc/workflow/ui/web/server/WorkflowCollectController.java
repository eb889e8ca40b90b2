/*
 * Manages the current user's saved favourites for the portal. Save, delete and list calls are
 * checked or completed here and then passed to CollectionManagerClient. Saving and listing both
 * use the collection type from PortalParamsConfig, so entries written by saveUserCollect are the
 * ones listUserCollectionDto returns. The user name comes from the inherited getCurrentUserName,
 * while deletion is keyed by the code alone.
 */
package cn.syvatec.gtc.workflow.ui.web.server;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.workflow.ui.config.PortalParamsConfig;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc: 门户首页-收藏功能
 */
@RestController
@RequestMapping("/ui/v1/collect")
@Api(tags = "收藏功能")
public class WorkflowCollectController extends SessionUserUtils {

    @Autowired
    CollectionManagerClient collectionManagerClient;

    @Autowired
    private PortalParamsConfig portalParamsConfig;
    /**
     * 用户收藏任务
     */
    @PutMapping(value = "/user")
    @ApiOperation(value = "保存收藏关系")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "请求获取成功"),
            @ApiResponse(code = 500, message = "请求参数错误")
    })
    @ApiImplicitParam(name = "userCollectionDto", value = "收藏信息", required = true, dataType = "UserCollectionDto")
    @ResponseStatus(HttpStatus.CREATED)
    public UserCollectionDto saveUserCollect(@RequestBody UserCollectionDto userCollectionDto){
        // Both code and name must be non-blank. Null, empty or whitespace values are rejected with
        // a NullPointerException before any user lookup or remote call.
        if(StringUtils.isBlank(userCollectionDto.getCode()) || StringUtils.isBlank(userCollectionDto.getName()))
            throw  new NullPointerException("保存的收藏信息不能为空！");
        String userName =  getCurrentUserName();
        // Any type or type name sent by the caller is overwritten with the configured values,
        // which keeps saved entries in the type that the list endpoint queries.
        userCollectionDto.setType(portalParamsConfig.getCollectType());
        userCollectionDto.setTypeName(portalParamsConfig.getCollectTypeName());
        // Returns whatever DTO the collection service sends back, with the 201 status set by the
        // annotation.
        return collectionManagerClient.saveUserCollection(userName, userCollectionDto);
    }


    @DeleteMapping
    @ApiOperation(value = "删除收藏信息")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "请求获取成功"),
            @ApiResponse(code = 500, message = "请求参数错误")
    })
    @ApiImplicitParam(name = "code", value = "收藏代码（唯一值）", required = true, paramType = "query", dataType = "string")
    @ResponseStatus(HttpStatus.OK)
    public void deleteCollect(@RequestParam(name = "code") String code){
        // A present but blank code such as "" is rejected here. An absent parameter is already
        // refused by Spring because the parameter is required.
        if(StringUtils.isBlank(code)) throw  new NullPointerException("要删除的code不能为空！");
        collectionManagerClient.deleteCollection(code);
    }

    @GetMapping
    @ApiOperation(value = "获取收藏信息列表")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "请求获取成功"),
            @ApiResponse(code = 500, message = "请求参数错误")
    })
    @ApiImplicitParam(name = "type", value = "收藏类型", required = false, paramType = "query", dataType = "string")
    @ResponseStatus(HttpStatus.OK)
    public  List<UserCollectionDto> listUserCollectionDto(@RequestParam(name = "type", required = false) String type){
        String userName =  getCurrentUserName();
        // Results are filtered by the current user name and the configured collect type from
        // PortalParamsConfig.
        return collectionManagerClient.listUserCollectionByType(userName, portalParamsConfig.getCollectType());
    }
}
