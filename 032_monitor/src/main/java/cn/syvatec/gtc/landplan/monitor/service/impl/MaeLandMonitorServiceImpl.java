/*
 * Pages land monitoring records of one type as column maps. The requested page and size go into a
 * MyBatis-Plus Page, the type goes into a one-entry map, and both are passed to the mapper's paged
 * query, whose result is returned.
 */
package cn.syvatec.gtc.landplan.monitor.service.impl;

import cn.syvatec.gtc.landplan.common.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeLandMonitor;
import cn.syvatec.gtc.landplan.monitor.mapper.MaeLandMonitorMapper;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeLandMonitorService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MaeLandMonitorServiceImpl extends BaseServiceImpl<MaeLandMonitorMapper, MaeLandMonitor> implements MaeLandMonitorService {

    private static final Logger log = LoggerFactory.getLogger(MaeLandMonitorServiceImpl.class);

    @Override
    public IPage<Map<String, Object>> maeLandByTypePage(int page, int limit, String type) {
        // page is the page number in the form MyBatis-Plus Page takes it, counted from 1, and
        // limit is the number of rows per page.
        IPage<Map<String, Object>> iPage = new Page<Map<String, Object>>(page, limit);
        HashMap selectMap = Maps.newHashMapWithExpectedSize(1);
        // The mapper query reads the filter from this map under the key "type".
        selectMap.put("type", type);
        return baseMapper.selectMaeLandListPage(iPage, selectMap);
    }
}
