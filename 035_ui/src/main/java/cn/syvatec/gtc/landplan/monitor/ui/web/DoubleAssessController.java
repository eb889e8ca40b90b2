/*
 * Exposes JSON endpoints under /double-assess-ui that pass their request parameters unchanged to
 * remote clients and return the results. Dictionary lookups go to DictClient, the menu tree goes
 * to MenuClient under the fixed business key SPG_YWBS, and assessment rows for regions go to
 * GeoRiskAssessClient. The class keeps no state beyond the injected clients, so the endpoints can
 * be called in any order.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.MenuClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.GeoRiskAssessClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoRiskAssessDTO;
import cn.syvatec.gtc.landplan.monitor.ui.utils.MaeIdxMenuConvert;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxMenuVO;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 双评估相关界面操作类
 */
@RestController
@RequestMapping("/double-assess-ui")
public class DoubleAssessController {
    // 业务标识
    private static final String SPG_YWBS = "spg";

    @Autowired
    private GeoRiskAssessClient geoRiskAssessClient;
    @Autowired
    private DictClient dictClient;
    @Autowired
    private MenuClient menuClient;

    /**
     * 根据类型获取字典列表
     */
    @GetMapping("typeName/List")
    public List<LspDictDTO> getTypeNameList(@RequestParam(value = "type") String type) {
        return dictClient.getDirectDictList(type);
    }

    /**
     * 获取所有节点的菜单数据
     */
    @GetMapping("/allNodes")
    public List<MaeIdxMenuVO> allNodesList() {
        // The menu tree is always fetched for SPG_YWBS; no request parameter changes which
        // business key is used.
        List<MaeIdxMenuDTO> maeIdxMenuDTOS = menuClient.getMenuAllNodesList(SPG_YWBS);
        // DTOs are mapped to view objects by MaeIdxMenuConvert before the list is serialised.
        return MaeIdxMenuConvert.dto2Vo(maeIdxMenuDTOS);
    }

    /**
     * 获取单个行政区评估数据
     */
    @GetMapping("risk/assessDatas")
    @ApiOperation(value = "获取单个行政区评估数据")
    public List<GeoRiskAssessDTO> getRiskAssesses(@RequestParam(value = "menuId") String menuId,
                                                  @RequestParam(value = "xzqdm") String xzqdm,
                                                  @RequestParam(value = "type") String type) {
        // All three parameters are required, so Spring rejects a request missing any of them
        // before the client is called.
        return geoRiskAssessClient.getAssessDatas(menuId, xzqdm, type);
    }

    /**
     * 获取多个行政区评估数据
     */
    @GetMapping("table/assessDatas")
    @ApiOperation(value = "获取多个行政区评估数据")
    public List<Map<String, Object>> getAssessTableList(@RequestParam(value = "menuId") String menuId,
                                                        @RequestParam(value = "xzqdm") String xzqdm) {
        // Unlike the single-region endpoint, rows come back as untyped maps, so the column keys
        // are whatever the client returns.
        return geoRiskAssessClient.getAssessTableList(menuId, xzqdm);
    }
}
