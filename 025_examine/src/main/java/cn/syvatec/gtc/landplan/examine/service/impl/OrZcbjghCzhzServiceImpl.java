/*
 * Pages the construction-occupation summary rows that belong to one id. A Page and a one-entry
 * parameter map go to the mapper, and the returned rows are stored on that same Page, which is
 * handed back.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghCzhz;
import cn.syvatec.gtc.landplan.examine.mapper.OrZcbjghCzhzMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghCzhzService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 永久基本农田调整方案论证材料建设征占耕地汇总表服务类
 */
@Service
public class OrZcbjghCzhzServiceImpl extends BaseServiceImpl<OrZcbjghCzhzMapper, OrZcbjghCzhz> implements OrZcbjghCzhzService {

    /**
     * 根据分页插叙城镇建设占用耕地汇总信息
     * @param id
     * @param limit
     * @param page
     * @return
     */
    @Override
    public IPage<Map<String, Object>> getCzhzListByPage(String id, int limit, int page){
        // The method takes limit before page, but Page expects the current page first and the size
        // second, so the arguments are reordered here.
        IPage<Map<String, Object>> iPage = new Page<Map<String, Object>>(page,limit);
        Map<String,Object> map = new HashMap<>(1);
        map.put("id",id);
        List<Map<String, Object>>  orZcbjghList=baseMapper.getCzhzListByPage(map,iPage);

        // A null or empty mapper result is replaced with an empty list, so the returned page never
        // carries null records.
        if (CollectionUtils.isEmpty(orZcbjghList)) {
            orZcbjghList=  new ArrayList<Map<String, Object>>();
        }
        iPage.setRecords(orZcbjghList);
        return iPage;
    }
}
