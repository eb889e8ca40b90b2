/*
 * Feign client that fetches a result map for one project from the /sjzl/sj-jcjg controller of the
 * examine-manage service, sending projectId as a query parameter and decoding the JSON reply into
 * a HashMap.
 */
package cn.syvatec.gtc.landplan.examine.common.client.ghxg;

import java.util.HashMap;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("/sjzl/sj-jcjg")
public interface SSjJcjgClient {
    @GetMapping("/jcjg/list/{projectId}")
    HashMap<String, Object> findJcjgList(@RequestParam("projectId") String projectId);
}
