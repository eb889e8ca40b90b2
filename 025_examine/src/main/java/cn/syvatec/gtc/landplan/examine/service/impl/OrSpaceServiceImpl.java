/*
 * Summarises space-check records for one check result, grouped by index item. The items configured
 * under a sysId are fetched first, then every OrSpace row for the crId is loaded once. For each
 * item, the matching rows are counted and their areas summed into one map with keys itemId, NAME,
 * NUM and AREA.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrSpace;
import cn.syvatec.gtc.landplan.examine.mapper.OrSpaceMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrSpaceService;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrSpaceServiceImpl extends BaseServiceImpl<OrSpaceMapper, OrSpace> implements OrSpaceService {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(OrSpaceServiceImpl.class);
    @Autowired
    ItemClient itemClient;

    /**
     * 矿界叠加检查记录分析统计
     *
     * @return
     */
    @Override
    public List<Map> getKjCheckList(String sysId, String crId) {
        // Stays empty when the item list is null or empty, and in that case the mapper is not
        // queried.
        List<Map> mapKjCheckList = new ArrayList<Map>();
        // 根据配置的项目sysId，获取对应的检测项目
        List<MaeIdxItemDTO> maeIdxItemDTOS = itemClient.getItemsBySysId(sysId);
        // An exception while summing is logged and rethrown, so no partial list is returned; the
        // item lookup above is outside this handler.
        try {
            if (CollectionUtils.isNotEmpty(maeIdxItemDTOS)) {
                //获取CrId结果下的所有矿界叠加信息
                List<OrSpace>  orSpaces= baseMapper.getKjCheckList(crId);
                for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOS) {
                    Map getOneItemKjCheckMap = new HashMap();
                    int counts = 0;
                    //初始化面积
                    BigDecimal itemAreas = new BigDecimal("0");

                    for (OrSpace orSpace : orSpaces) {
                        if (StringUtils.equals(maeIdxItemDTO.getId(),orSpace.getItemId())) {
                            // For example, two rows for an item with areas 1.5 and 2.25 give NUM 2
                            // and AREA 3.75. An area the BigDecimal constructor rejects ends up as
                            // an IllegalStateException.
                            itemAreas = itemAreas.add(new BigDecimal(orSpace.getArea()));
                            counts++;
                        }
                    }
                    getOneItemKjCheckMap.put("itemId", maeIdxItemDTO.getId());
                    getOneItemKjCheckMap.put("NAME", maeIdxItemDTO.getName());
                    getOneItemKjCheckMap.put("NUM", counts);
                    getOneItemKjCheckMap.put("AREA", itemAreas);
                    mapKjCheckList.add(getOneItemKjCheckMap);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        return mapKjCheckList;
    }
}
