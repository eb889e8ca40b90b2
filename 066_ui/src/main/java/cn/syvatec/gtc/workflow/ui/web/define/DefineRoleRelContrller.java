/*
 * Exposes the UI endpoints that read and save the roles assigned to a process definition model,
 * passing each request to DefineRoleClient. Both handlers wrap the remote call in the same way. If
 * the thrown exception's direct cause is a GtFeignException, that cause is rethrown in place of
 * the wrapper. Any other exception propagates as it was thrown.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.define.v1.DefineRoleClient;
import cn.syvatec.gtc.workflow.domain.define.DefineRoleRelDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 流程定义模型-角色关系
 */
@RestController
@RequestMapping("/ui/v1/define-role")
public class DefineRoleRelContrller {

    /**
     * Feign client that does the actual work. The controller keeps no other state.
     */
    @Autowired
    private DefineRoleClient defineRoleClient;

    /**
     * 根据流程定义模型id查询分配的角色
     *
     * @param businessKey 流程定义模型id
     * @return 对应的角色
     */
    @RequestMapping(value = "/list-by-key", method = RequestMethod.GET)
    public List<DefineRoleRelDto> getDefineRoleList(@RequestParam("businessKey") String businessKey) {
        try {
            // Returns the client's list as is, with no filtering or copying.
            return defineRoleClient.getRoleLink(businessKey);
        } catch (Exception e) {
            // Only one level is unwrapped. If the failure directly wraps a GtFeignException, that
            // inner exception is thrown so its details reach the caller. A GtFeignException nested
            // deeper is not looked for.
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            } else {
                // Any other exception, including runtime errors raised by the client itself, is
                // rethrown unchanged.
                throw e;
            }
        }
    }

    /**
     * 保存流程定义模型配置的角色
     *
     * @param businessKey   流程定义模型ID
     * @param roles         角色code名称
     */
    @RequestMapping(value = "", method = RequestMethod.POST)
    public void saveRoleLink(@RequestParam("businessKey") String businessKey, @RequestBody List<String> roles) {
        try {
            // The role code list is forwarded exactly as received, so an empty list reaches the
            // remote service as an empty list.
            defineRoleClient.saveRoleLink(businessKey, roles);
        } catch (Exception e) {
            // Unwraps exceptions the same way as getDefineRoleList.
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            } else {
                throw e;
            }
        }

    }


}
