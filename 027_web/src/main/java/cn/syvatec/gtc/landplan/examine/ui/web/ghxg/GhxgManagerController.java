/*
 * Exposes read-only JSON endpoints under ghxg/ui/manager that pass query parameters to two
 * injected clients and return what they give back. The first two endpoints forward sysId or
 * itemId, crId and isPass unchanged, so any exception from the client reaches the caller. The two
 * tab endpoints first check that sysId is not blank and catch any exception from the client, log
 * it and return an empty list instead. For those two, a blank sysId, an empty result and a failed
 * call all look the same to the caller.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.ghxg;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.common.client.ghxg.GhxgBusinessLogicClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ghxg/ui/manager")
public class GhxgManagerController {
    private static final Logger log = LoggerFactory.getLogger(GhxgManagerController.class);
    @Autowired
    GhxgBusinessLogicClient ghxgBusinessLogicClient;
    @Autowired
    ItemClient itemClient;

    /**
     * Description: 查询控规详细信息集合
     *
     * @param sysId
     * @param crId
     * @param isPass
     * @return cn.syvatec.gtc.landplan.core.model.TableRequestList
     */
    @GetMapping("getGhxgBusinessLogicDTOList")
    public TableRequestList getGhxgBusinessLogicDTOList(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        // No check is made here, so blank or whitespace values for any of the three required
        // parameters go to the client as given.
        return ghxgBusinessLogicClient.getGhxgBusinessLogicList(sysId, crId, isPass);
    }

    /**
     * Description: 查询控规详细信息集合（根据指标项查询）
     *
     * @param itemId
     * @param crId
     * @param isPass
     * @return cn.syvatec.gtc.landplan.core.model.TableRequestList
     */
    @GetMapping("getGhxgBusinessLogicDTOList/byItemId")
    public TableRequestList getGhxgBusinessLogicDTOListByItemId(@RequestParam("itemId") String itemId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        return ghxgBusinessLogicClient.getGhxgBusinessLogicListByItemId(itemId, crId, isPass);
    }

    /**
     * Description: 查询指标项列表集合
     *
     * @param sysId
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO>
     */
    @GetMapping("tab/list")
    public List<MaeIdxItemDTO> getTabList(@RequestParam("sysId") String sysId) {
        // Starts as an empty list so that a blank sysId or a thrown exception returns [] rather
        // than null.
        List<MaeIdxItemDTO> maeIdxItemDTOS = new ArrayList<>();
        // StringUtils.isNotBlank rejects null, empty and whitespace-only values such as "  ", and
        // in those cases the client is never called.
        if (StringUtils.isNotBlank(sysId)) {
            try {
                maeIdxItemDTOS = itemClient.getItemsBySysId(sysId);
            } catch (Exception e) {
                log.error("指标项列表查询失败", e);
            }
        }
        return maeIdxItemDTOS;
    }

    /**
     * Description: 查询指标项明细数据列表集合
     *
     * @param sysId
     * @param crId
     * @param isPass
     * @return java.util.List<java.util.Map < java.lang.String, java.lang.Object>>
     */
    @GetMapping("tab/businessLogic/list")
    public List<Map<String, Object>> getTabBusinessLogicList(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass) {
        // Follows the same pattern as getTabList: the empty list is replaced only when sysId is
        // non-blank and the call returns without throwing, while crId and isPass are not checked.
        List<Map<String, Object>> mapList = new ArrayList<>();
        if (StringUtils.isNotBlank(sysId)) {
            try {
                mapList = ghxgBusinessLogicClient.getGhxgBusinessLogicListByAllItemIds(sysId, crId, isPass);
            } catch (Exception e) {
                log.error("指标项列表查询数据失败", e);
            }
        }
        return mapList;
    }
}
