/*
 * Spring MVC controller under "zbldst" with two routes: one renders the page with three fixed
 * years and the user name, and one returns paged table data fetched through IndLandingChartClient
 * from a page, a limit and a params string.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.IndLandingChartClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("zbldst")
public class ZbldstController {

    /**
     * All table data for this page comes through this client.
     */
    @Autowired
    IndLandingChartClient indLandingChartClient;

    @RequestMapping(value = "/index", method = RequestMethod.GET)
    public String index(Model model) {
        // The year is fixed at 2020, so the page always receives 2020, 2019 and 2018 whatever the
        // current date.
        int currentYear = 2020;
        model.addAttribute("currentYear", currentYear);
        model.addAttribute("secondYear", currentYear - 1);
        model.addAttribute("firstYear", currentYear - 2);
        model.addAttribute("username", CommonUtil.getUsername());
        return "tdlyztgh/zbldst";
    }

    @RequestMapping("/list")
    @ResponseBody
    public TableRequestList list(int page, int limit, @RequestParam(name = "params") String params) {
        // page, limit and params are forwarded unchanged, and the client's table object becomes
        // the response body.
        return indLandingChartClient.getZbldstListPage(page, limit, params);
    }

}
