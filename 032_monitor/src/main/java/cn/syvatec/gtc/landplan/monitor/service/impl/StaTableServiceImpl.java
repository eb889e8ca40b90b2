/*
 * Returns statistics table rows as untyped hash maps taken straight from the mapper query, without
 * filtering or reshaping them in the service.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.ImpleStaiistical;
import cn.syvatec.gtc.landplan.monitor.mapper.ImpleStaiisticalMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.StaTableService;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class StaTableServiceImpl extends BaseServiceImpl<ImpleStaiisticalMapper, ImpleStaiistical> implements StaTableService {
    @Override
    public List<HashMap> staTableDataList() {
        return baseMapper.staTableDataList();
    }
}
