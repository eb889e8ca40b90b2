/*
 * Serves a list page and its paged data: czhzList only names the template, while /data passes its
 * request values to gztZcbjghListByPage and returns the result as the body.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.zcbjgh;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.client.zcbjgh.OrZcbjghClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/zcbjgh")
public class OrZcbjghController {
    @Autowired
    OrZcbjghClient orZcbjghClient;

    @RequestMapping(value = "/czhz/list")
    public String czhzList(Model model) {
        return "examine/zcbjgh/czhz-list";
    }

    @ResponseBody
    @RequestMapping("/data")
    public TableRequestList gztZcbjghList(String id, int limit, int page, String type){
        return orZcbjghClient.gztZcbjghListByPage(id,limit,page,type);
    }
}
