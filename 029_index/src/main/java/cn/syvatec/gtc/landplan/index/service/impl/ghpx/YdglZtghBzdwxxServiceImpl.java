/*
 * Reads the standard-unit records of a project. findYdglZtghBzdwxxListByXmId puts the project id
 * into a parameter map, runs the mapper query and copies each entity into a new DTO, returning an
 * empty list when nothing matches.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghBzdwxx;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.YdglZtghBzdwxxMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghBzdwxxService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class YdglZtghBzdwxxServiceImpl extends BaseServiceImpl<YdglZtghBzdwxxMapper, YdglZtghBzdwxx> implements YdglZtghBzdwxxService {

    @Override
    public List<YdglZtghBzdwxx> findYdglYdgzTbxxListPage(int page, int limit, String params) {
        return null;
    }

    @Override
    public List<YdglZtghBzdwxxDTO> findYdglZtghBzdwxxListByXmId(String xmId) {
        // The mapper query reads the id under the key xmId.
        Map params = new HashMap();
        params.put("xmId", xmId);
        List<YdglZtghBzdwxx> ydglZtghBzdwxxList = baseMapper.findYdglZtghBzdwxxListByXmId(params);
        List<YdglZtghBzdwxxDTO> ydglZtghBzdwxxDTOList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(ydglZtghBzdwxxList)) {
            for (YdglZtghBzdwxx ydglZtghBzdwxx : ydglZtghBzdwxxList) {
                YdglZtghBzdwxxDTO ydglZtghBzdwxxDTO = new YdglZtghBzdwxxDTO();
                // Properties are copied between entity and DTO by matching name and compatible
                // type.
                BeanUtils.copyProperties(ydglZtghBzdwxx, ydglZtghBzdwxxDTO);
                ydglZtghBzdwxxDTOList.add(ydglZtghBzdwxxDTO);
            }
        }
        return ydglZtghBzdwxxDTOList;
    }
}
