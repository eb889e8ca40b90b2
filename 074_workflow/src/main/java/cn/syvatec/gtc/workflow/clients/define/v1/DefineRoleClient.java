package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.workflow.domain.define.DefineRoleRelDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define: role links of a business key (DefineRoleService; no bpm-define
 * handler answers these paths in the first commit).
 */
@FeignClient(name = "bpm-define", contextId = "defineRoleClient")
public interface DefineRoleClient {

    @RequestMapping(value = "/define/v1/define-role/role-link", method = RequestMethod.GET)
    List<DefineRoleRelDto> getRoleLink(@RequestParam("businessKey") String businessKey);

    @RequestMapping(value = "/define/v1/define-role/role-link", method = RequestMethod.POST)
    void saveRoleLink(@RequestParam("businessKey") String businessKey, @RequestBody List<String> roles);
}
