/*
 * Spring MVC controller under "ztghxg" with two routes: one renders the page with the user name
 * and three consecutive years ending at a fixed year, and one returns paged table data from
 * MasterPlanRevisionClient built from a page, a limit and a params string.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.MasterPlanRevisionClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("ztghxg")
public class ZtghxgController {

    @Autowired
    DictClient dictClient;
    /**
     * The list endpoint reads its data only through this client.
     */
    @Autowired
    MasterPlanRevisionClient masterPlanRevisionClient;

    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(Model model) {
        // The base year is fixed at 2020, so the view always gets 2020, 2019 and 2018 as the
        // current, second and first year.
        int currentYear = 2020;
        model.addAttribute("currentYear", currentYear);
        model.addAttribute("secondYear", currentYear - 1);
        model.addAttribute("firstYear", currentYear - 2);
        model.addAttribute("username", CommonUtil.getUsername());
        return "tdlyztgh/ztghxg";
    }

    @ResponseBody
    @RequestMapping("/list")
    public TableRequestList list(int page, int limit, @RequestParam(name = "params") String params) {
        // Arguments pass in page, limit, params order, and the client's table object is returned
        // as the response body.
        return masterPlanRevisionClient.getZtghxgListPage(page, limit, params);

    }

}
