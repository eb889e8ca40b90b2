/*
 * Declares the HTTP client for the alarm endpoints under /monitor/rest/v1/alarms, and Spring Cloud
 * OpenFeign generates its implementation. The target service is named by app.services.deploy-ui,
 * default deploy-ui, and reached at app.deploy-ui, default localhost. Its calls cover three
 * groups: alerts, notify users, and alert rules with their expressions. The interface holds no
 * state, and no call depends on another having run first. Most writes return a BaseResultDTO
 * wrapper, but the batch expression import returns nothing, so only an error response from the
 * server shows that it failed.
 */
package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.AlertDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.AlertExpressionDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.AlertRuleDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.BaseResultDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.NotifyUserDTO;
import cn.syvatec.gtc.csc.deploy.domain.dto.webhook.AlertWebHook;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description: 预警服务
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}")
@RequestMapping("/monitor/rest/v1/alarms")
public interface AlertManagerClient {
    /**
     * Pages alerts with four optional filters: instance, groupName, summary and the isCurrent
     * flag. Leaving a filter null drops it from the query, and the server decodes the reply into a
     * Spring Data Page.
     */
    @GetMapping("/page")
    Page<AlertDTO> page(Pageable pageable, @RequestParam(value = "instance", required = false) String instance,
                        @RequestParam(value = "groupName", required = false) String groupName,
                        @RequestParam(value = "summary", required = false) String summary, @RequestParam(value = "isCurrent", required = false) Boolean isCurrent);

    /**
     * Sends a DELETE to the base path itself, with all ids in one string parameter. The server
     * decides how that string is split into separate ids.
     */
    @DeleteMapping
    BaseResultDTO<String> deleteIds(@RequestParam("ids") String ids);

    /**
     * Posts the AlertWebHook object as the JSON request body to /webhook and returns the server's
     * wrapped result string.
     */
    @PostMapping("/webhook")
    BaseResultDTO<String> alertWebHook(@RequestBody AlertWebHook alertWebHook);

    /**
     * Pages the users to notify, with username and phone as optional filters.
     */
    @GetMapping("/users/page")
    Page<NotifyUserDTO> notifyPage(Pageable pageable, @RequestParam(value = "username", required = false) String username,
                                   @RequestParam(value = "phone", required = false) String phone);

    /**
     * Posts the notify user as the request body. The reply wraps the user as the server stored it.
     */
    @PostMapping("/users")
    BaseResultDTO<NotifyUserDTO> saveNotify(@RequestBody NotifyUserDTO notifyDTO);

    /**
     * Deletes notify users by an ids string under /users. Only the path separates this call from
     * the alert deletion.
     */
    @DeleteMapping("/users")
    BaseResultDTO<String> deleteUserIds(@RequestParam("ids") String ids);

    /**
     * 通过id查询用户
     *
     * @param id 用户ids
     * @return NotifyUserDTO
     */
    @GetMapping("/users/{id}")
    BaseResultDTO<NotifyUserDTO> getById(@PathVariable("id") String id);

    /**
     * 告警配置规则
     *
     * @return
     */
    @GetMapping("/rules")
    BaseResultDTO<List<AlertRuleDTO>> alertRules();

    /**
     * 保存告警配置规则
     *
     * @param alertRuleDTO
     * @return
     */
    @PostMapping("/rules")
    BaseResultDTO<AlertRuleDTO> saveRule(@RequestBody AlertRuleDTO alertRuleDTO);

    /**
     * 根据名称查询规则
     *
     * @param alertname
     * @return
     */
    @GetMapping("/rules/{alertname}")
    BaseResultDTO<AlertRuleDTO> findByAlertName(@PathVariable("alertname") String alertname);

    /**
     * 根据告警名称删除告警规则
     *
     * @param alertnames 告警名称，多个时使用逗号分隔
     * @return
     */
    @DeleteMapping("/rules")
    BaseResultDTO<String> deleteRule(@RequestParam("alertnames") String alertnames);

    /**
     * 告警表达式列表
     *
     * @return
     */
    @GetMapping("/rules/expr")
    List<AlertExpressionDTO> listRuleExpr(@RequestParam(name = "group", required = false) String group);

    /**
     * 告警表达式分页查询
     *
     * @param pageable
     * @param group
     * @param name
     * @return
     */
    @GetMapping("/rules/expr/page")
    Page<AlertExpressionDTO> pageRuleExpr(Pageable pageable, @RequestParam(name = "group", required = false) String group,
                                          @RequestParam(name = "name", required = false) String name);

    /**
     * 删除告警规则表达式
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/rules/expr")
    BaseResultDTO<String> delRuleExpr(@RequestParam(name = "ids") String ids);

    /**
     * 保存告警规则表达式
     *
     * @param expressionDTO
     * @return
     */
    @PostMapping("/rules/expr")
    BaseResultDTO<AlertExpressionDTO> saveRuleExpr(@RequestBody AlertExpressionDTO expressionDTO);

    /**
     * 通过告警规则表达式ID查询
     *
     * @param id 告警规则表达式ID
     * @return BaseResultDTO
     */
    @GetMapping("/rules/expr/{id}")
    BaseResultDTO<AlertExpressionDTO> getRuleExprById(@PathVariable("id") String id);

    /**
     * 批量保存或修改告警规则表达式
     *
     * @param expressionDTOS
     * @return
     */
    @PostMapping("/rules/expr/import")
    void batchSaveOrUpdateRuleExpr(@RequestBody List<AlertExpressionDTO> expressionDTOS);

}
