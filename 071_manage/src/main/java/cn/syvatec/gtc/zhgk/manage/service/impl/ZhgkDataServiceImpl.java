/*
 * Service for ZhgkData records that adds one query by year and area code to the generic
 * BaseServiceImpl operations. It packs both arguments into a map under the keys nd and xzqdm,
 * which the mapper's query must read by those names, and returns the mapper's list as it is.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkData;
import cn.syvatec.gtc.zhgk.manage.mapper.ZhgkDataMapper;
import cn.syvatec.gtc.zhgk.manage.service.ZhgkDataService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZhgkDataServiceImpl extends BaseServiceImpl<ZhgkDataMapper, ZhgkData> implements ZhgkDataService {

    @Autowired
    ZhgkDataMapper zhgkDataMapper;
    /**
     * 根据年度 以及区县代码获取国土图斑数据
     * @param nd 年度
     * @param xzqdm 行政区代码
     * @return 国土图斑数据
     */
    @Override
    public List<ZhgkData> getZhgkData(String nd, String xzqdm) {
        Map<String,String>map = new HashMap<>();
        map.put("nd",nd);
        map.put("xzqdm",xzqdm);
        return  zhgkDataMapper.getZhgkData(map);
    }
}
