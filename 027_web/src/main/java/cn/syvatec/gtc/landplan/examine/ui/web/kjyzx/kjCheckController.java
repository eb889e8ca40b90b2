/*
 * Backs the space check page: one handler renders a template with the request ids, and the others
 * return JSON for its tree, tables and save action by forwarding to injected clients. The class is
 * a plain @Controller, so only methods marked @ResponseBody write their return value as the body,
 * and kjCheck's string is resolved as a view name.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.kjyzx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.client.KjyzxClient;
import cn.syvatec.gtc.landplan.examine.common.client.TwyzxClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrSpaceItemDTO;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("kjCheck-ui")
public class kjCheckController {

    @Autowired
    TwyzxClient twyzxClient;

    @Autowired
    KjyzxClient kjyzxClient;
    @Autowired
    MaeIdxSystemClient maeIdxSystemClient;

    @RequestMapping("kjCheck")
    public String kjCheck(Model model, @RequestParam("ciId") String ciId, @RequestParam("crId") String crId) {
        // Puts crId and ciId into the model so the examine/kjCheck/kjCheck template can read them.
        model.addAttribute("crId",crId);
        model.addAttribute("ciId",ciId);
        return "examine/kjCheck/kjCheck";
    }
    /**
     * 获取树根结点
     * @param ciId
     * @return
     */
    @GetMapping("getKjRootDataList")
    @ResponseBody
    public List<MaeIdxSystemDTO> getKjRootDataList(@RequestParam("ciId") String ciId) {
        return maeIdxSystemClient.initSecRootData(ciId);
    }

    /***
     * 获取按国土空间规划体系数据
     * @return
     */
    @RequestMapping("getKjCheckData")
    @ResponseBody
    public TableRequestList getKjCheckData(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId){

        List<Map> tabDataList = kjyzxClient.getKjCheckDataList(sysId,crId);

        // The table total is the size of the list returned, so 3 rows give a count of 3; no paging
        // is applied here.
        long counts = tabDataList.size();

        return new TableRequestList(counts,tabDataList);
    }

    /***
     * 指标项详情表格
     * @return
     */
    @RequestMapping("checkItemDetailsTable")
    @ResponseBody
    public TableRequestList<OrSpaceItemDTO> getSpaceDetailsTable(@RequestParam("itemId") String itemId,@RequestParam("crId") String crId, @RequestParam("isPass")String isPass){

        return kjyzxClient.getSpaceDetailsTable(itemId,crId,isPass);
    }

    @RequestMapping("/saveExceptionList")
    @ResponseBody
    public Boolean saveExceptionList(@RequestParam("checkStatus")String checkStatus, @RequestParam("textarea_data")String textarea_data){
        // checkStatus must be a JSON array of OrSpaceItemDTO objects. Every parsed item is marked
        // isPass "1" and given the same textarea_data text before the list is saved in one call.
        // For example, two items with the text "ok" are sent as two items that both have isPass
        // "1" and instruction "ok".
        List<OrSpaceItemDTO> orSpaceItemDTOS = JSONArray.parseArray(checkStatus,OrSpaceItemDTO.class);

        for (OrSpaceItemDTO orSpaceItemDTO : orSpaceItemDTOS) {
            orSpaceItemDTO.setIsPass("1");
            orSpaceItemDTO.setInstruction(textarea_data);
        }

        return kjyzxClient.saveExceptionList(orSpaceItemDTOS);
    }
}
