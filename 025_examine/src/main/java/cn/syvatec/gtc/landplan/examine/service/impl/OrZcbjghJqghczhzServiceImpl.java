/*
 * Pages the fertilizer-related summary rows for one id. It passes a Page and an "id" parameter map
 * to the mapper and stores the returned rows on that same Page.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghJqghczhz;
import cn.syvatec.gtc.landplan.examine.mapper.OrZcbjghJqghczhzMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghJqghczhzService;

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
 * 化肥
 */
@Service
public class OrZcbjghJqghczhzServiceImpl  extends BaseServiceImpl<OrZcbjghJqghczhzMapper, OrZcbjghJqghczhz> implements OrZcbjghJqghczhzService{
    @Override
    public IPage<Map<String, Object>> getJqghListByPage(String id, int limit, int page){
        // The Page is built as (page, limit), which is the reverse of the parameter order in the
        // signature.
        IPage<Map<String, Object>> iPage = new Page<Map<String, Object>>(page,limit);
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        List<Map<String, Object>>  orZcbjghList=baseMapper.getJqghListByPage(map,iPage);
        // A null result from the mapper becomes an empty list, so callers always get non-null
        // records.
        if (CollectionUtils.isEmpty(orZcbjghList)) {
            orZcbjghList=  new ArrayList<Map<String, Object>>();
        }
        iPage.setRecords(orZcbjghList);
        return iPage;
    }
}
