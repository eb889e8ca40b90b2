/*
 * Exposes REST endpoints under /define/v1/startUp-config for start settings, each handing its
 * arguments to StartUpSettingService unchanged and returning the service result as the response.
 * Settings are created, read, updated and deleted by id, listed by name with paging, or looked up
 * by process definition key. The endpoints marked @Deprecated link a process definition key to
 * settings, roles and a StartConfigDto. Exceptions from the service are not caught here and reach
 * Spring's error handling.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.StartUpSettingService;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartKeyDto;
import cn.syvatec.gtc.workflow.domain.define.StartRoleDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 提供启动配置相关接口
 */

@Api(value = "StartUpSettingController", tags = "启动的配置")
@RestController
@RequestMapping("/define/v1")
public class StartUpSettingController {

    /**
     * Injected by Spring and the only state the controller holds; every handler forwards to it.
     */
    @Autowired
    private StartUpSettingService startUpSettingService;

    /**
     * @param name     流程定义名称
     * @param category 自定义分组
     * @param pageable 分页信息
     * @return 返回流程定义和启动配置关联列表
     * @throws Exception
     * @ProjectName gtc
     * @description 获取流程定义和关联的启动配置的信息
     */
    @ApiOperation("获取流程定义和配置关联列表")
    @RequestMapping(value = "/startUp-config/processDef-list", method = RequestMethod.GET)
    @Deprecated
    Page<ProcessDefLInkConfigDto> queryProcessDefLinkConfig(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "category", required = false) String category, Pageable pageable) throws Exception {
        // Both name and category are optional, so a missing filter reaches the service as null.
        // Spring builds the Pageable from the request's page, size and sort parameters.
        return startUpSettingService.queryProcessDefLinkConfig(name, category, pageable);
    }

    /**
     * @param name 配置名称
     * @return 返回启动配置列表
     * @throws Exception
     * @ProjectName gtc
     * @description 获取启动配置项的信息
     */
    @ApiOperation("根据名称获取启动配置的列表")
    @RequestMapping(value = "/startUp-config/list", method = RequestMethod.GET)
    public Page<StartSettingDto> listStartUpSetting(@RequestParam("name") String name, Pageable pageable) throws Exception {
        // Unlike the process-definition listing, name is required here. Spring rejects a request
        // that lacks it before this line runs, but an empty value still passes through.
        return startUpSettingService.listStartUpSetting(name, pageable);
    }

    /**
     * @param businessKey 流程定义key
     * @return StartSettingDto
     * @throws Exception
     * @ProjectName gtc
     * @description 根据流程定义key获取启动配置信息[只返回激活的结果]
     */
    @ApiOperation("根据流程定义key获取激活的启动的配置")
    @RequestMapping(value = "/startUp-config/condition", method = RequestMethod.GET)
    public StartSettingDto getStartSettingByBusinessKey(@RequestParam("businessKey") String businessKey) throws Exception {
        // The result is returned as the service gives it, so whatever the service yields for a key
        // with no match goes to the client.
        return startUpSettingService.getStartSettingByBusinessKey(businessKey);
    }

    /**
     * @param id 启动配置id
     * @return StartSettingDto
     * @throws Exception
     * @ProjectName gtc
     * @description 获取某个启动设置
     */
    @ApiOperation("获取某个启动设置")
    @RequestMapping(value = "/startUp-config/{id}", method = RequestMethod.GET)
    public StartSettingDto getStartSetting(@PathVariable("id") String id) throws Exception {
        // The GET and DELETE handlers share /startUp-config/{id} and are told apart only by HTTP
        // method.
        return startUpSettingService.getStartSetting(id);
    }

    /**
     * @param startSettingDto 启动配置参数实体
     * @return java.lang.String
     * @throws Exception
     * @ProjectName gtc
     * @description 新增启动配置
     */
    @ApiOperation("新增启动配置")
    @RequestMapping(value = "/startUp-config", method = RequestMethod.POST)
    public String addStartSetting(@RequestBody StartSettingDto startSettingDto) throws Exception {
        // The String the service returns is sent back as the response body. Create and update
        // share one path, POST versus PUT.
        return startUpSettingService.addStartSetting(startSettingDto);
    }

    /**
     * @param startSettingDto 启动配置参数实体
     * @throws Exception
     * @ProjectName gtc
     * @description 更新启动配置
     */
    @ApiOperation("更新启动配置")
    @RequestMapping(value = "/startUp-config", method = RequestMethod.PUT)
    public void updateStartSetting(@RequestBody StartSettingDto startSettingDto) throws Exception {
        // No id comes from the URL, so the service must find the record to change from the body
        // alone.
        startUpSettingService.updateStartSetting(startSettingDto);
    }

    /**
     * @param id 启动配置id
     * @throws Exception
     * @ProjectName gtc
     * @description 删除启动配置
     */
    @ApiOperation("删除启动配置")
    @RequestMapping(value = "/startUp-config/{id}", method = RequestMethod.DELETE)
    public void deleteStartSetting(@PathVariable("id") String id) throws Exception {
        startUpSettingService.deleteStartSetting(id);
    }

    /**
     * 保存流程定义和配置关联
     *
     * @param startKeyDto
     * @throws Exception
     */
    @ApiOperation("保存流程定义和配置项的关联")
    @RequestMapping(value = "/startUp-config/config-link", method = RequestMethod.POST)
    @Deprecated
    public void saveStartUpLink(@RequestBody StartKeyDto startKeyDto) throws Exception {
        startUpSettingService.saveStartUpLink(startKeyDto);
    }

    /**
     * 根据流程定义key获取角色的关联
     *
     * @param businessKey 流程定义key
     * @throws Exception
     */
    @ApiOperation("根据流程定义key获取角色的关联")
    @RequestMapping(value = "/startUp-config/role-link", method = RequestMethod.GET)
    @Deprecated
    public List<StartRoleDto> getRoleLink(@RequestParam("businessKey") String businessKey) throws Exception {
        // This GET and the POST below read and write the same role association, keyed by
        // businessKey.
        return startUpSettingService.getRoleLink(businessKey);
    }

    /**
     * No Swagger operation is attached to this endpoint. It reads the StartConfigDto that the POST
     * on the same path saves.
     */
    @RequestMapping(value = "/startUp-config/start-config", method = RequestMethod.GET)
    @Deprecated
    public StartConfigDto getStartConfig(@RequestParam("businessKey") String businessKey) throws Exception {
        return startUpSettingService.getStartConfig(businessKey);
    }

    /**
     * 保存流程定义和角色关联
     *
     * @param businessKey   流程定义Key
     * @param startRoleDtos
     * @throws Exception
     */
    @ApiOperation("保存流程定义和角色关联")
    @RequestMapping(value = "/startUp-config/role-link", method = RequestMethod.POST)
    @Deprecated
    public void saveRoleLink(@RequestParam("businessKey") String businessKey, @RequestBody List<StartRoleDto> startRoleDtos) throws Exception {
        // The key is a query parameter and the roles are the JSON body, so both must be present
        // for Spring to bind the call.
        startUpSettingService.saveRoleLink(businessKey, startRoleDtos);
    }

    @ApiOperation("保存流程定义关联配置信息")
    @RequestMapping(value = "/startUp-config/start-config", method = RequestMethod.POST)
    @Deprecated
    public void saveStartConfig(@RequestParam("businessKey") String businessKey, @RequestBody StartConfigDto startConfigDto) throws Exception {
        // Counterpart of getStartConfig, with the same path and businessKey parameter; the config
        // arrives as the request body.
        startUpSettingService.saveStartConfig(businessKey, startConfigDto);
    }
}
