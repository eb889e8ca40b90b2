/*
 * Loads GeoDpStrength rows for a region, a type and a year, then keeps only the rows whose scope
 * matches a key in the dictionary looked up by typecode. Each kept row is returned as a DTO that
 * copies the entity's properties and adds the matching entry's title.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoDpStrengthDTO;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoDpStrength;
import cn.syvatec.gtc.landplan.monitor.mapper.GeoDpStrengthMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoDpStrengthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GeoDpStrengthServiceImpl extends BaseServiceImpl<GeoDpStrengthMapper, GeoDpStrength> implements GeoDpStrengthService {

    @Autowired
    private DictClient dictClient;
    @Override
    public List<GeoDpStrengthDTO> getKfqdDataListByXzqdm(String regioncode, String typecode, String nf) {
        // A capacity of 3 holds the three keys without a resize; these key names are the ones the
        // mapper query receives.
        Map<String ,Object> params = new HashMap<>(3);
        params.put("regioncode", regioncode);
        params.put("typecode", typecode);
        params.put("nf", nf);
        List<GeoDpStrength> kfqdDataListByXzqdm = this.baseMapper.getKfqdDataListByXzqdm(params);
        // typecode serves both as a query filter and as the dictionary key.
        List<LspDictDTO> jzmdList = dictClient.listByKeyAndPid(typecode, null);
        ArrayList<GeoDpStrengthDTO> geoDpStrengthDTOArrayList = new ArrayList<>();
        // Rows whose scope matches no entry are left out, the first matching entry supplies the
        // title, and the output keeps the row order.
        for(GeoDpStrength geoDpStrength: kfqdDataListByXzqdm){
            String scope = geoDpStrength.getScope();
            for(LspDictDTO lspDictDTO: jzmdList) {
                if(StringUtils.equals(lspDictDTO.getDicKey(), scope)) {
                    GeoDpStrengthDTO geoDpStrengthDTO = new GeoDpStrengthDTO();
                    // copyProperties moves same-named properties from the entity to the DTO, so a
                    // field renamed on one side silently stops being copied.
                    BeanUtils.copyProperties(geoDpStrength,geoDpStrengthDTO);
                    geoDpStrengthDTO.setTitle(lspDictDTO.getTitle());
                    geoDpStrengthDTOArrayList.add(geoDpStrengthDTO);
                    break;
                }
            }
        }
        return geoDpStrengthDTOArrayList;
    }
}
