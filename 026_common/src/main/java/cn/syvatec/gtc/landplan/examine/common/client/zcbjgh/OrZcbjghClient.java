/*
 * Feign client that asks the /rest/zcbjgh controller of the examine-manage service for one page of
 * records, which come back as a TableRequestList.
 */
package cn.syvatec.gtc.landplan.examine.common.client.zcbjgh;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("/rest/zcbjgh")
public interface OrZcbjghClient {

    /**
     * id and type are optional and may be left out, but limit and page are primitive ints, so a
     * value is always sent. Callers must supply both, because this side applies no default.
     */
    @GetMapping("/gztZcbjghListByPage")
    TableRequestList gztZcbjghListByPage(@RequestParam(name = "id", required = false) String id,
                                         @RequestParam(name = "limit", required = false) int limit,
                                         @RequestParam(name = "page", required = false) int page,
                                         @RequestParam(name = "type", required = false) String type);


}
