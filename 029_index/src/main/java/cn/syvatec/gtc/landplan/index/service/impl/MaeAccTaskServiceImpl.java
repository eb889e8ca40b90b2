/*
 * Pages accounting tasks. It parses the JSON filter text, splits the comma-separated region and
 * year values into lists, and runs the MySQL or the default paged query chosen by
 * datasource.dataType.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.MaeAccTask;
import cn.syvatec.gtc.landplan.index.mapper.MaeAccTaskMapper;
import cn.syvatec.gtc.landplan.index.service.interf.MaeAccTaskService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class MaeAccTaskServiceImpl extends BaseServiceImpl<MaeAccTaskMapper, MaeAccTask> implements MaeAccTaskService {

    @Value("${datasource.dataType}")
    private String dataType;

    @Override
    public IPage<HashMap> pageMaeAccTaskDataList(int page, int limit, String params) {
        IPage<HashMap> iPage = new Page<>(page, limit);
        //参数获取与处理
        Map<String, Object> paraMap = JSON.parseObject(params, Map.class);
        String xzqArr = (String) paraMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)) {
            // For example, "xzq" of "110000,120000" adds "xzqNew" as the fixed-size list
            // ["110000","120000"]. The original text stays under "xzq", and spaces around commas
            // are kept.
            String[] xzqArrs = xzqArr.split(",");
            List<String> xzq = Arrays.asList(xzqArrs);
            paraMap.put("xzqNew", xzq);
        }
        List<String> nd = new ArrayList<>();
        String ndArr = (String) paraMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)) {
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds) {
                nd.add(arrnd);
            }
            paraMap.put("ndNew",nd);
        }
        if (StringUtils.equals("mysql", dataType)) {
            // The page is passed to the mapper for paging and then receives the returned records;
            // MyBatis-Plus setRecords returns that same page.
            iPage = iPage.setRecords(baseMapper.pageMaeAccTaskDataMySqlList(iPage, paraMap));
        } else {
            iPage = iPage.setRecords(baseMapper.pageMaeAccTaskDataList(iPage, paraMap));
        }
        return iPage;
    }

}
