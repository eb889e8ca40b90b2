/*
 * Exposes map thematic data under /map/ztt-making by forwarding request parameters to two injected
 * clients and returning their results. The controller keeps no state of its own beyond those
 * clients, so the endpoints are independent and need no call order. Region lookups go to the
 * dictionary client. Statistics endpoints go to the thematic statistics client and wrap each list
 * in a TableRequestList whose count is the list's own size. Every parameter is a required
 * @RequestParam, so Spring rejects a request that omits one before any method body runs.
 */
package cn.syvatec.gtc.resource.web.ztmaking;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.monitor.common.client.ThematicStatisticsClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoDpStrengthDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlCoverDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoTlStatisticsDTO;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/map/ztt-making")
public class ZtMakingManagerController {

    /**
     * Serves the statistics lookups and the classification lookup by dictionary key; the
     * controller passes arguments straight through without checking them.
     */
    @Autowired
    private ThematicStatisticsClient thematicStatisticsClient;

    /**
     * Serves only getXzqDatalist, choosing between the direct child list and the full region data
     * call.
     */
    @Autowired
    private DictClient dictClient;

    /**
     * 获取行政区数据，showType 为 xzq 时返回下级字典列表
     * @param xzqdm
     * @param xzqdmSxq
     * @param xzqdmSq
     * @param showType
     * @return
     */
    @RequestMapping(value = "/getXzqDatalist")
    public Object getXzqDatalist(@RequestParam(value = "xzqdm") String xzqdm, @RequestParam(value = "xzqdmSxq") String xzqdmSxq, @RequestParam(value = "xzqdmSq") String xzqdmSq, @RequestParam(value = "showType") String showType) {
        Map map = new HashMap();
        // The match is exact and case-sensitive, so "XZQ" or " xzq" takes the else branch. In the
        // xzq branch only xzqdm is used, even though xzqdmSxq and xzqdmSq must still be sent.
        if (showType.equals("xzq")) {
            List list = dictClient.getDirectDictList(xzqdm);
            map.put("lspDictList", list);
        } else {
            // The client's map replaces the local HashMap entirely, so the lspDictList key exists
            // only in the xzq branch.
            map = dictClient.getXzqDatalist(xzqdm, xzqdmSxq, xzqdmSq, showType);
        }
        return map;
    }

    /**
     * 获取不同行政区的生现有土地面积数据
     * @param regioncode
     * @param nf
     * @return
     */
    @RequestMapping(value = "getSxmjDataList")
    public TableRequestList getSxmjDataList(@RequestParam(value = "regioncode") String regioncode,@RequestParam(value = "nf") String nf){
        List<GeoTlStatisticsDTO> list= thematicStatisticsClient.getSxmjDataList(regioncode,nf);
        // The count is the number of rows returned, not a separate total. A list of 12 rows gives
        // count 12, and an empty list gives count 0.
        long counts = list.size();
        return new TableRequestList(counts,list);
    }
    /**
     * 获取上下级固定数据
     * @param regioncode
     * @param nf
     * @param type
     * @return
     */
    @RequestMapping(value = "getSxmjXzqDataList")
    public TableRequestList getSxmjXzqDataList(@RequestParam(value = "regioncode") String regioncode,@RequestParam(value = "nf") String nf,@RequestParam(value = "type") String type){
        // Rows come back as untyped maps, and type is passed through unchanged to pick the rows.
        List<Map> list= thematicStatisticsClient.getSxmjXzqDataList(regioncode,nf,type);
        long counts = list.size();
        return new TableRequestList(counts,list);
    }
    /**
     * 获取不同行政区的未利用地面积数据
     * @param regioncode
     * @param nf
     * @return
     */
    @RequestMapping(value = "getWxmjDataList")
    public TableRequestList getWxmjDataList(@RequestParam(value = "regioncode") String regioncode,@RequestParam(value = "nf") String nf){
        List<GeoFlStatisticsDTO> list = thematicStatisticsClient.getWxmjDataList(regioncode,nf);
        long counts = list.size();
        return new TableRequestList(counts,list);
    }

    /**
     * 获取开发强度
     * @param regioncode
     * @param typecode
     * @param nf
     * @return
     */
    @RequestMapping(value = "getKfqdDataList")
    public TableRequestList getKfqdDataList(@RequestParam(value = "regioncode") String regioncode,@RequestParam(value = "typecode") String typecode,@RequestParam(value = "nf") String nf){
        List<GeoDpStrengthDTO> list = thematicStatisticsClient.getKfqdDataList(regioncode,typecode,nf);
        long counts = list.size();
        return new TableRequestList(counts,list);
    }

    /**
     * 根据土地覆盖分类获取二级或三级数据分类数据容器
     * @param ssfgType
     * @return
     */
    @RequestMapping(value = "getSsfgTypeList")
    public Object getSsfgTypeList(@RequestParam(value = "ssfgType") String ssfgType) {
        // The client result is returned as is, without the TableRequestList wrapper the list
        // endpoints use.
        return thematicStatisticsClient.getSsfgTypeByDictKey(ssfgType);
    }


    /**
     * 获取土地覆盖面积统计数据
     * @param regioncode
     * @param scope
     * @param typecode
     * @param nf
     * @return
     */
    @RequestMapping(value = "getSsfgDataList")
    public TableRequestList getSsfgDataList(@RequestParam(value = "regioncode") String regioncode,@RequestParam(value = "scope") String scope,@RequestParam(value = "typecode") String typecode,@RequestParam(value = "nf") String nf){
        // scope and typecode are passed with regioncode and nf in that order, and the count again
        // equals the list size.
        List<GeoFlCoverDTO> list = thematicStatisticsClient.getSsfgDataList(regioncode,scope,typecode,nf);
        long counts = list.size();
        return new TableRequestList(counts,list);
    }

}
