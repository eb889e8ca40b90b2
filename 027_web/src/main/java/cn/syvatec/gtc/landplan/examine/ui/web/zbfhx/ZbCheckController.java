/*
 * Spring MVC controller for the check page and its table data: zbCheck puts ciId and crId into the
 * model for the template, and getZbTableList passes a result id and system id to
 * ZbfhxClient.initZbData and returns its map as the response body.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.zbfhx;

import cn.syvatec.gtc.landplan.examine.common.client.ZbfhxClient;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("zbCheckUi")
public class ZbCheckController {

    @Autowired
    ZbfhxClient zbfhxClient;

    @RequestMapping("zbCheck")
    public String zbCheck(Model model, @RequestParam("ciId") String ciId ,@RequestParam("crId")String crId){
        model.addAttribute("crId",crId);
        model.addAttribute("ciId",ciId);
        return "examine/zbCheck/zbCheck";
    }

    @RequestMapping("/getZbTableList")
    @ResponseBody
    public HashMap getZbTableList(@RequestParam("ckResultId") String ckResultId, @RequestParam("system_id") String system_id){
        return zbfhxClient.initZbData(ckResultId, system_id);
    }

}
