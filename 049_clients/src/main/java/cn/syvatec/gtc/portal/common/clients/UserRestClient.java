/*
 * Feign client that fetches users from the portal-build service and maps the response into
 * UserPortalDto objects.
 */
package cn.syvatec.gtc.portal.common.clients;

import cn.syvatec.gtc.portal.common.dto.UserPortalDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "portal-build")
@RequestMapping(value = "/portal-build/rest/admin/organ/user")
public interface UserRestClient {

    /**
     * The request goes to /portal-build/rest/admin/organ/user/list. Both filters are optional, so
     * either may be passed as null.
     */
    @GetMapping(value = "/list")
    List<UserPortalDto> list(@RequestParam(value = "departmentId", required = false) String departmentId, @RequestParam(value = "enabled", required = false) Integer enabled);

}
