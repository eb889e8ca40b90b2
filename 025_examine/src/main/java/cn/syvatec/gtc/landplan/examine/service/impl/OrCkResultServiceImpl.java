/*
 * Reads check results and enriches them with check item details from IdxCkClient.
 * getCkResultByProjectId loads the project's results and fetches the full item list from the
 * client. It then joins the two in memory by item id into DTOs that carry each item's name and
 * ctype.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.mapper.OrCkResultMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkResultService;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrCkResultServiceImpl extends BaseServiceImpl<OrCkResultMapper, OrCkResult> implements OrCkResultService {

    private final static Logger log = LoggerFactory.getLogger(OrCkResultServiceImpl.class);

    @Autowired
    private IdxCkClient idxCkClient;

    /**
     * 根据id查询检查结果
     */
    @Override
    public OrCkResult findOrCkResultById(String id) {
        // The "id" key is the one the mapper's lookup reads.
        Map map = new HashMap();
        map.put("id",id);
        return baseMapper.findOrCkResultById(map);
    }

    @Override
    public List<OrCkResultDTO> getCkResultByProjectId(String projectId) {

        List<OrCkResultDTO> orCkResultDTOS = new ArrayList<>();
        List<OrCkResult> orCkResults = baseMapper.findOrCkResultListByProId(projectId);
        List<OrCkItemDTO> orCkItemDTOS = idxCkClient.getOrCkItemList();
        // When the client returns no items, nothing can be labelled, so an empty list is returned
        // before the join runs.
        if (orCkItemDTOS.isEmpty()) {
            return orCkResultDTOS;
        }
        // Output is grouped by the client's item order. Results whose ci_id matches no item are
        // left out, and a result is added once per item that carries its id.
        for (OrCkItemDTO orCkItemDTO : orCkItemDTOS) {
            for (OrCkResult orCkResult : orCkResults) {
                OrCkResultDTO orCkResultDTO = new OrCkResultDTO();
                if (StringUtils.equals(orCkItemDTO.getId(), orCkResult.getCiId())) {
                    // Copies the same-named properties from the entity first, then sets the item's
                    // name and ctype on top of them.
                    BeanUtils.copyProperties(orCkResult, orCkResultDTO);
                    orCkResultDTO.setCkItemName(orCkItemDTO.getName());
                    orCkResultDTO.setCtype(orCkItemDTO.getCtype());
                    orCkResultDTOS.add(orCkResultDTO);
                }
            }
        }
        return orCkResultDTOS;
    }

}
