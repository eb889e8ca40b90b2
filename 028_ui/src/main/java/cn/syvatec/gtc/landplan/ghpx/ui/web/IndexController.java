/*
 * Backs the overall-plan pages. index, input and tdlyztgh render views. list and delete forward
 * straight to SelProjPlanCilent, and save first converts the approval date string. Exceptions in
 * save and delete become the reply "fail" instead of an error response.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.SelProjPlanCilent;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.SelProjPlanDTO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@CrossOrigin
@RequestMapping(value = "")
public class IndexController {

    @Autowired
    private SelProjPlanCilent seleProjPlanClient;

    /**
     * @description:首页
     * @return:java.lang.String
     * @param model
     */
    @RequestMapping(value = "/index",method = RequestMethod.GET)
    public String index(Model model) {
        // The home view gets the current user's name for display.
        model.addAttribute("username", CommonUtil.getUsername());

        return "ghpx/index";
    }

    /**
     * @description:获取新增/编辑-总体规划记录
     */
    @RequestMapping(value = "/input")
    public String input(Model model, String id) {
        // The id is passed as given, and whatever the client returns for it is handed to the edit
        // form.
        model.addAttribute("selProjPlan", seleProjPlanClient.findSelProjPlanById(id));
        return "ghpx/input";
    }

    /**
     * @param page
     * @param limit
     * @param params
     * @description 总体规划列表分页查找
     */
    @RequestMapping(value = "/list")
    @ResponseBody
    public TableRequestList list(int page, int limit, @RequestParam(name = "params") String params) {
        // page and limit are primitive ints, so a request without them fails parameter binding
        // instead of defaulting to zero. params is required.
        return seleProjPlanClient.getSelProjPlanListPage(page,limit,params);
    }

    /**
     * @description:总体规划信息保存
     * @param selProjPlanDTO
     * @return:java.lang.String
     */
    @RequestMapping(value = "/save")
    @ResponseBody
    public String save(SelProjPlanDTO selProjPlanDTO) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Leniency is turned off, so "2020-13-01" is rejected rather than parsed as January 1, 2021.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            sDateFormat.setLenient(false);
            // apprDate is set only when the string is non-blank, so a blank string leaves apprDate
            // as it was bound. A parse failure jumps to the catch, so nothing is saved and the
            // reply is "fail".
            if(selProjPlanDTO != null && StringUtils.isNotBlank(selProjPlanDTO.getApprDateStr())){
                Date apprDate = sDateFormat.parse(selProjPlanDTO.getApprDateStr());
                selProjPlanDTO.setApprDate(apprDate);
            }
            seleProjPlanClient.saveSelProjPlan(selProjPlanDTO);
            // Returned once the client call completes without throwing.
            return "success";
        }catch (Exception e){
            return "fail";
        }

    }

    /**
     * @description:总体规划信息删除
     * @param id
     * @return:java.lang.String
     */
    @RequestMapping(value = "/delete")
    @ResponseBody
    public String delete(@RequestParam(name = "id") String id) {
        String result = "";
        try {
            // The client's reply string is passed through unchanged. Only an exception gives
            // "fail".
            result = seleProjPlanClient.deleteSelProjPlan(id);
            return result;
        }catch (Exception e){
            return "fail";
        }

    }

    /**
     * @description:土地利用总体规划首页
     * @return:java.lang.String
     */
    @RequestMapping(value = "tdlyztgh")
    public String tdlyztgh(Model model) {
        // Renders the land-use overall plan home view without adding model data.
        return "tdlyztgh/index";
    }
}
