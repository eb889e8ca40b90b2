/*
 * Backs a check detail page and the table data it shows. twCheck fetches index-system DTOs for
 * ciId through MaeIdxSystemClient, puts them in the model with both incoming ids, and renders the
 * twCheck view. The two @ResponseBody endpoints pass id and crId to TwyzxClient and return its map
 * as the response body.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.twyzx;

import cn.syvatec.gtc.landplan.examine.common.client.TwyzxClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("twCheckUi")
public class TwCheckController {
    @Autowired
    private TwyzxClient twyzxClient;

    @Autowired
    private MaeIdxSystemClient maeIdxSystemClient;

    //返回检查详情页面
    @RequestMapping("/twCheck")
    public String twCheck(Model model, @RequestParam("ciId") String ciId, @RequestParam("crId") String crId) {
        List<MaeIdxSystemDTO> tabDataList = maeIdxSystemClient.initSecRootData(ciId);
        // Both request ids are put back into the model, so the rendered view has crId and ciId
        // alongside the tab list.
        model.addAttribute("crId", crId);
        model.addAttribute("ciId", ciId);
        model.addAttribute("tabDataList", tabDataList);
        return "examine/twCheck/twCheck";
    }

    //获取检查表格信息
    @RequestMapping("/getTwTableList")
    @ResponseBody
    public HashMap getTwTableList(@RequestParam("id") String id, @RequestParam("crId") String crId) {
        // The client's HashMap is returned unchanged, and Spring serializes it into the response
        // body because of @ResponseBody.
        return twyzxClient.initData(id, crId);
    }

    @RequestMapping("/getTwYtflTableList")
    @ResponseBody
    public HashMap getTwYtflTableList(@RequestParam("id") String id, @RequestParam("crId") String crId) {
        // Same shape as getTwTableList, but it asks the client for its Ytfl data set.
        return twyzxClient.initYtflData(id, crId);
    }
}
