/*
 * Serves project filing records and does the filter parsing that this project's list queries use.
 * stringToMap turns JSON filter text into a query map: region codes become an OR chain of prefix
 * matches on t.xzqdm, and shzt, year and month become lists of strings. getXmxxAndBzdwById loads a
 * project, replaces its planning-type key with the dictionary title, and splits the project's
 * units into two "、"-joined groups by the isZbdw flag. That method feeds the unit columns of the
 * land-use list pages.
 */
package cn.syvatec.gtc.landplan.index.service.impl.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghBzdwxx;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghXmtbxx;
import cn.syvatec.gtc.landplan.index.mapper.ghpx.YdglZtghXmtbxxMapper;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghBzdwxxService;
import cn.syvatec.gtc.landplan.index.service.interf.ghpx.YdglZtghXmtbxxService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class YdglZtghXmtbxxServiceImpl extends BaseServiceImpl<YdglZtghXmtbxxMapper, YdglZtghXmtbxx> implements YdglZtghXmtbxxService {

    @Autowired
    DictService dictService;
    /**
     * Supplies the unit records of a project, matched on its XM_ID column.
     */
    @Autowired
    YdglZtghBzdwxxService ydglZtghBzdwxxService;

    @Override
    public IPage<YdglZtghXmtbxx> findYdglYdgzTbxxListPage(int page, int limit, String params) {
        IPage<YdglZtghXmtbxx> iPage = new Page(page, limit);
        Map<String, Object> paramMap = stringToMap(params);
        // The ArrayList copy lets a placeholder be added when the mapper returns nothing.
        List<YdglZtghXmtbxx> ydglZtghXmtbxxList = new ArrayList<>(baseMapper.findYdglZtghXmtbxxListPage(iPage, paramMap));
        // With no matches, the page holds one blank entity, so its record list is never empty.
        if (CollectionUtils.isEmpty(ydglZtghXmtbxxList)) {
            YdglZtghXmtbxx xmtbxx = new YdglZtghXmtbxx();
            ydglZtghXmtbxxList.add(xmtbxx);
        }
        return iPage.setRecords(ydglZtghXmtbxxList);
    }

    @Override
    public Map<String, Object> stringToMap(String params) {
        Map<String, Object> map = JSON.parseObject(params, Map.class);
        String xzqStr = "";
        String xzqdmStr = (String) map.get("region");
        // Example: region "3201,3202" builds "or t.xzqdm like '3201%' or t.xzqdm like '3202%' ".
        // If region is blank or missing, it is left as it is.
        if (StringUtils.isNotBlank(xzqdmStr)) {
            String[] xzqArr = xzqdmStr.split(",");
            for (int i = 0; i < xzqArr.length; i++) {
                //转义单引号，防止拼接SQL注入
                xzqStr = xzqStr + "or t.xzqdm like '" + xzqArr[i].replace("'", "''") + "%' ";
            }
            // Strips only the leading "or", so the condition in the example starts with a space
            // followed by t.xzqdm. The trailing space after each clause is kept.
            xzqStr = StringUtils.removeStart(xzqStr, "or");
            map.put("region", xzqStr);
        }

        // Each key is replaced by a list, even when it is missing: a missing or blank value
        // becomes an empty list.
        String[] typeArr = {"shzt", "year", "month"};
        for (int i = 0; i < typeArr.length; i++) {
            if (StringUtils.isNotBlank(typeArr[i])) {
                String strArr = (String) map.get(typeArr[i]);
                map.put(typeArr[i], paramlist(strArr));
            }
        }
        return map;
    }

    /**
     * Splits on commas without trimming, so "1,2" gives ["1","2"] and "1, 2" gives ["1"," 2"].
     * Null or blank input gives an empty list.
     */
    public List<Object> paramlist(String value) {
        List<Object> object = new ArrayList<>();
        if (StringUtils.isNotBlank(value)) {
            String[] arrs = value.split(",");
            for (String arr : arrs) {
                object.add(arr);
            }
        } else {
            object = new ArrayList<>();
        }
        return object;
    }

    @Override
    public List findMaxLsh(String xzqdm, String type, String ghxmlx) {
        // The mapper reads the three arguments under the keys xzqdm, type and ghxmlx.
        Map<String, Object> param = new HashMap<>(3);
        param.put("xzqdm",xzqdm);
        param.put("type",type);
        param.put("ghxmlx",ghxmlx);
        return baseMapper.findMaxLsh(param);
    }

    @Override
    public List<HashMap> getProjectNameList() {
        Map<String, Object> param = new HashMap<>();
        // Limits the project list to the region code of the current user, taken from CommonUtil.
        param.put("xzqdm", CommonUtil.getUserRegionCode());
        return baseMapper.findIdAndNameList(param);
    }

    @Override
    public Map getXmxxAndBzdwById(String xmId) {
        Map map = new HashMap();
        YdglZtghXmtbxx ydglZtghXmtbxx = new YdglZtghXmtbxx();
        String qtbzdw = "";
        String qtbzdwShtydm = "";
        String cbdwmc = "";
        String cbdwShtydm = "";

        // A blank id, or an id with no stored record, gives a new entity whose ghxmlx and xtxmbm
        // are empty strings.
        if (StringUtils.isNotBlank(xmId)) {
            //项目信息填报

            ydglZtghXmtbxx = getById(xmId);
            if (ydglZtghXmtbxx == null) {
                ydglZtghXmtbxx = new YdglZtghXmtbxx();
                ydglZtghXmtbxx.setGhxmlx("");
                ydglZtghXmtbxx.setXtxmbm("");
            }
            //规划项目类型转换
            if (StringUtils.isNotBlank(ydglZtghXmtbxx.getGhxmlx())) {
                List<LspDict> lspDictList = dictService.findDirectDictListByDictKey("ghxmlx");
                if (CollectionUtils.isNotEmpty(lspDictList)) {
                    for (LspDict lspDict : lspDictList) {
                        if (StringUtils.equals(ydglZtghXmtbxx.getGhxmlx(), lspDict.getDicKey())) {
                            ydglZtghXmtbxx.setGhxmlx(lspDict.getTitle());
                        }
                    }
                }
            }

            //查询项目标准单位信息
            List<YdglZtghBzdwxx> ydglZtghBzdwxxList = ydglZtghBzdwxxService.findListByForeignId("XM_ID", xmId);
            if (CollectionUtils.isNotEmpty(ydglZtghBzdwxxList)) {
                for (YdglZtghBzdwxx YdglZtghBzdwxx1 : ydglZtghBzdwxxList) {
                    // Units whose isZbdw is "1" go to qtbzdw and qtbzdwShtydm; all others go to
                    // cbdwmc and cbdwShtydm. Blank names or codes are skipped, so no empty item is
                    // added between separators.
                    if (StringUtils.equals("1", YdglZtghBzdwxx1.getIsZbdw())) {
                        if (StringUtils.isNotBlank(YdglZtghBzdwxx1.getBzdwMc())) {
                            qtbzdw = qtbzdw + YdglZtghBzdwxx1.getBzdwMc() + "、";
                        }
                        if (StringUtils.isNotBlank(YdglZtghBzdwxx1.getTyshXydm())) {
                            qtbzdwShtydm = qtbzdwShtydm + YdglZtghBzdwxx1.getTyshXydm() + "、";
                        }
                    } else {
                        if (StringUtils.isNotBlank(YdglZtghBzdwxx1.getBzdwMc())) {
                            cbdwmc = cbdwmc + YdglZtghBzdwxx1.getBzdwMc() + "、";
                        }
                        if (StringUtils.isNotBlank(YdglZtghBzdwxx1.getTyshXydm())) {
                            cbdwShtydm = cbdwShtydm + YdglZtghBzdwxx1.getTyshXydm() + "、";
                        }
                    }
                }
                // Each group was built with a trailing "、"; removing it turns "A、B、" into "A、B".
                qtbzdw = StringUtils.removeEnd(qtbzdw, "、");
                qtbzdwShtydm = StringUtils.removeEnd(qtbzdwShtydm, "、");
                cbdwmc = StringUtils.removeEnd(cbdwmc, "、");
                cbdwShtydm = StringUtils.removeEnd(cbdwShtydm, "、");
            }
        } else {
            ydglZtghXmtbxx.setGhxmlx("");
            ydglZtghXmtbxx.setXtxmbm("");
        }
        // Callers read the unit text from this map under the keys qtbzdw and cbdwmc.
        map.put("ydglZtghXmtbxx", ydglZtghXmtbxx);
        map.put("qtbzdw", qtbzdw);
        map.put("qtbzdwShtydm", qtbzdwShtydm);
        map.put("cbdwmc", cbdwmc);
        map.put("cbdwShtydm", cbdwShtydm);
        return map;
    }
}
