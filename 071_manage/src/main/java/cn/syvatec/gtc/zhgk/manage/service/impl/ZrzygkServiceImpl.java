/*
 * Builds chart- and table-ready data for a set of natural-resource summary views. Each method
 * passes the caller's query map to the injected mapper, then reshapes what comes back into a map
 * with lowercase keys. A single-row result becomes scalar strings, or a fixed-order value array
 * paired with a label array. A multi-row result becomes one string array per column, aligned by
 * row index. Three helpers at the end format numbers to two decimals or as a percentage and parse
 * percentage text, catching exceptions and returning an empty string or null instead. Apart from
 * the mapper, no state is shared between calls.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.ZrzygkMapper;
import cn.syvatec.gtc.zhgk.manage.service.ZrzygkService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @desp 自然资源概况实现层
 */
@Service
public class ZrzygkServiceImpl implements ZrzygkService {
    /**
     * Spring injects the mapper that runs every query here; the service holds no other fields, so
     * concurrent calls share nothing but this reference.
     */
    @Autowired
    public ZrzygkMapper zrzygkMapper;

    /**
     * Plain pass-through: the mapper's map, or whatever it returns when no row matches, reaches
     * the caller unchanged.
     */
    @Override
    public Map<String, Object> xzzb(HashMap map) {
        return zrzygkMapper.xzzb(map);
    }

    /**
     * Returns a three-slot value array whose slot order matches the label array, so index 0 pairs
     * with the first label, and so on; when the mapper row is empty the value array is null while
     * the labels are still returned.
     */
    @Override
    public Map<String, Object> sdlzbtj(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        Map<String, Object> maps = zrzygkMapper.sdlzbtj(map);
        String[] tdlyxz1 = null;
        String[] lengend1 = {"农用地", "建设用地", "未利用地"};
        if (MapUtils.isNotEmpty(maps)) {
            // The array is sized from the row's column count, but only slots 0 to 2 are filled, in
            // the label order.
            tdlyxz1 = new String[maps.size()];
            tdlyxz1[0] = maps.get("NYDMJ").toString();
            tdlyxz1[1] = maps.get("JSYDMJ").toString();
            tdlyxz1[2] = maps.get("WLYDMJ").toString();
        }
        mapResult.put("tdlyxz1", tdlyxz1);
        mapResult.put("lengend1", lengend1);
        return mapResult;
    }

    /**
     * Same pattern as the three-category version, with eight values matched by index to the eight
     * labels; an empty row again leaves the value array null.
     */
    @Override
    public Map<String, Object> bdlzbtj(HashMap map) {

        Map<String, Object> mapResult = new HashMap<String, Object>();
        Map<String, Object> maps = zrzygkMapper.bdlzbtj(map);
        String[] tdlyxz2 = null;
        String[] lengend2 = {"耕地", "园地", "林地", "草地", "交通运输", "水利设施", "城镇村及工矿","其他土地"};
        if (MapUtils.isNotEmpty(maps)) {
            tdlyxz2 = new String[maps.size()];
            tdlyxz2[0] = maps.get("GDMJ").toString();
            tdlyxz2[1] = maps.get("YDMJ").toString();
            tdlyxz2[2] = maps.get("LDMJ").toString();
            tdlyxz2[3] = maps.get("CDMJ").toString();
            tdlyxz2[4] = maps.get("JTYSDMJ").toString();
            tdlyxz2[5] = maps.get("SYSLMJ").toString();
            tdlyxz2[6] = maps.get("CZGKYDMJ").toString();
            tdlyxz2[7] = maps.get("QTMJ").toString();

        }
        mapResult.put("tdlyxz2", tdlyxz2);
        mapResult.put("lengend2", lengend2);
        return mapResult;
    }

    //土地利用现状历年调整表
    @Override
    public Map<String, Object> tdlyxzjg(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.tdlyxzjg(map);

        String[] jsydmj = new String[maps.size()];
        String[] nydmj = new String[maps.size()];
        String[] wlydmj = new String[maps.size()];
        String[] nd = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            // Area values are normalised to two decimals, e.g. "1234.5" becomes "1234.50"; the
            // year column stays raw text.
            jsydmj[i] = getDoubleString(maps.get(i).get("JSYDMJ").toString());
            nydmj[i] = getDoubleString(maps.get(i).get("NYDMJ").toString());
            wlydmj[i] = getDoubleString(maps.get(i).get("WLYDMJ").toString());
            nd[i] = maps.get(i).get("ND").toString();
        }
        mapResult.put("jsydmj", jsydmj);
        mapResult.put("nydmj", nydmj);
        mapResult.put("wlydmj", wlydmj);
        mapResult.put("nd", nd);
        return mapResult;
    }

    //农用地等级构成表
    @Override
    public Map<String, Object> nydjgzb(HashMap map) {

        Map<String, Object> maps = zrzygkMapper.nydjgzb(map);
        String nydmj = "";
        String gdmj = "";
        String ldmj = "";
        String ydmj = "";
        String cdmj = "";
        String gdzb = "";
        String ldzb = "";
        String ydzb = "";
        String cdzb = "";
        Map<String, Object> mapResult = new HashMap<String, Object>();
        if (MapUtils.isNotEmpty(maps)) {
            nydmj = maps.get("NYDMJ").toString();
            gdmj = maps.get("GDMJ").toString();
            ldmj = maps.get("LDMJ").toString();
            ydmj = maps.get("YDMJ").toString();
            cdmj = maps.get("CDMJ").toString();
            // Shares are area divided by total, formatted as a percentage, e.g. 25.6 / 100 gives
            // 0.256 and then "25.6%".
            gdzb = dounleToPercent(Double.parseDouble(gdmj) / Double.parseDouble(nydmj));
            ldzb = dounleToPercent(Double.parseDouble(ldmj) / Double.parseDouble(nydmj));
            ydzb = dounleToPercent(Double.parseDouble(ydmj) / Double.parseDouble(nydmj));
            cdzb = dounleToPercent(Double.parseDouble(cdmj) / Double.parseDouble(nydmj));
        }
        mapResult.put("gdzb", gdzb);
        mapResult.put("ldzb", ldzb);
        mapResult.put("ydzb", ydzb);
        mapResult.put("cdzb", cdzb);
        mapResult.put("gdmj", gdmj);
        mapResult.put("ldmj", ldmj);
        mapResult.put("ydmj", ydmj);
        mapResult.put("cdmj", cdmj);
        mapResult.put("nydmj", nydmj);
        return mapResult;
    }

    //基本农田统计表
    @Override
    public Map<String, Object> jbnttj(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.jbnttj(map);
        // The same caller parameters are passed to both queries.
        List<Map<String, Object>> mapts = zrzygkMapper.gbznttj(map);
        String[] gbznttj = new String[maps.size()];
        String[] jbnttj = new String[maps.size()];
        String[] xzq = new String[maps.size()];
        String[] stmj = new String[maps.size()];
        String[] sjdmj = new String[maps.size()];
        String[] hdmj = new String[maps.size()];
        if (maps != null) {
            for (int i = 0; i < maps.size(); i++) {
                jbnttj[i] = maps.get(i).get("JBNTMJ").toString();
                xzq[i] = maps.get(i).get("XZMC").toString();
                gbznttj[i] = mapts.get(i).get("GBZNT").toString();
                stmj[i] = maps.get(i).get("STMJ").toString();
                sjdmj[i] = maps.get(i).get("SJDMJ").toString();
                hdmj[i] = maps.get(i).get("HDMJ").toString();
            }
        }
        mapResult.put("gbznttj", gbznttj);
        mapResult.put("jbnttj", jbnttj);
        mapResult.put("xzq", xzq);
        mapResult.put("stmj", stmj);
        mapResult.put("sjdmj", sjdmj);
        mapResult.put("hdmj", hdmj);
        return mapResult;
    }

    //基本农田年度统计表
    @Override
    public Map<String, Object> jbntNdtj(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.jbntNdtj(map);

        String[] gbznttj = new String[maps.size()];
        String[] jbnttj = new String[maps.size()];
        String[] ndList = new String[maps.size()];
        String[] stmj = new String[maps.size()];
        String[] sjdmj = new String[maps.size()];
        String[] hdmj = new String[maps.size()];
        String yjjbnt = "";
        if (maps != null && !maps.isEmpty()) {
           // yjjbnt is taken from the last row returned, so it depends on the order of the
           // mapper's rows; with no rows it stays an empty string.
           yjjbnt = maps.get(maps.size()-1).get("JBNTMJ").toString();
            for (int i = 0; i < maps.size(); i++) {
                jbnttj[i] = maps.get(i).get("JBNTMJ").toString();
                ndList[i] = maps.get(i).get("ND").toString();
                gbznttj[i] = maps.get(i).get("GBZNT").toString();
                stmj[i] = maps.get(i).get("STMJ").toString();
                sjdmj[i] = maps.get(i).get("SJDMJ").toString();
                hdmj[i] = maps.get(i).get("HDMJ").toString();
            }
        }
        mapResult.put("yjjbnt",yjjbnt);
        mapResult.put("gbznttj", gbznttj);
        mapResult.put("jbnttj", jbnttj);
        mapResult.put("ndList", ndList);
        mapResult.put("stmj", stmj);
        mapResult.put("sjdmj", sjdmj);
        mapResult.put("hdmj", hdmj);
        return mapResult;
    }

    //近期建设用地增存量
    @Override
    public Map<String, Object> jsydzgm(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.jsydzgm(map);

        String[] jsydzgm = new String[maps.size()];
        String[] xzq = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            jsydzgm[i] = getDoubleString(maps.get(i).get("JQNJSYDZGM").toString());
            xzq[i] = maps.get(i).get("XZMC").toString();
        }
        mapResult.put("jsydzgm", jsydzgm);
        mapResult.put("xzq", xzq);
        return mapResult;
    }

    //陆域植养
    @Override
    public Map<String, Object> ajaxLyzyData(HashMap map) {

        Map<String, Object> mapResult = new HashMap<String, Object>();
        Map<String, Object> maps = zrzygkMapper.ajaxLyzyData(map);

        if (MapUtils.isNotEmpty(maps)) {
            return maps;
        }
        return mapResult;
    }

    @Override
    public Map<String, Object> tdkfqd(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.tdkfqd(map);

        String[] tdkfqd = new String[maps.size()];
        String[] nd = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            tdkfqd[i] = maps.get(i).get("TDKFQD").toString();
            nd[i] = maps.get(i).get("ND").toString();
        }
        mapResult.put("tdkfqd", tdkfqd);
        mapResult.put("nd", nd);
        return mapResult;
    }

    //经济与资源
    @Override
    public Map<String, Object> jyjyydj(HashMap map) {
        Map<String, Object> maps = zrzygkMapper.jyjyydj(map);
        String jyjy1 = "";
        String jyjy3 = "";
        String jyjy2 = "";
        String jyjy4 = "";
        Map<String, Object> mapResult = new HashMap<String, Object>();
        if (MapUtils.isNotEmpty(maps)) {
            jyjy1 = maps.get("DJGDP").toString();
            jyjy3 = maps.get("TB").toString();
            // TB text such as "-3.2%" parses to -3.2, giving the second label and "3.2%". If
            // parsing yields null, both derived fields stay empty strings.
            Double tb = percentToDouble(jyjy3);
            if (tb != null) {
                // Here a zero change counts as the first label, because the test is >= 0.
                jyjy2 = tb >= 0 ? "同比上升" : "同比下降";
                jyjy4 = String.valueOf(Math.abs(tb)) + "%";
            }
        }
        mapResult.put("jyjy1", jyjy1);
        mapResult.put("jyjy2", jyjy2);
        mapResult.put("jyjy3", jyjy4);
        return mapResult;
    }

    @Override
    public Map<String, Object> jyjyydd(HashMap map) {
        Map<String, Object> maps = zrzygkMapper.jyjyydd(map);
        String jyjy4 = "";
        String jyjy6 = "";
        String jyjy5 = "";
        String jyjy7 = "";
        if (MapUtils.isNotEmpty(maps)) {
            jyjy4 = maps.get("DWGDP").toString();
            jyjy6 = maps.get("TB").toString();
            Double tb = percentToDouble(jyjy6);
            if (tb != null) {
                // Unlike the previous method, the test is strictly > 0, so a TB of exactly zero
                // gets the second label here.
                jyjy5 = tb > 0 ? "同比上升" : "同比下降";
                jyjy7 = String.valueOf(Math.abs(tb)) + "%";
            }
        }
        Map<String, Object> mapResult = new HashMap<String, Object>();
        mapResult.put("jyjy4", jyjy4);
        mapResult.put("jyjy5", jyjy5);
        mapResult.put("jyjy6", jyjy7);
        return mapResult;
    }

    //矿产资源开发利用
    @Override
    public Map<String, Object> kczykfly(HashMap map) {
        Map<String, Object> maps = zrzygkMapper.kczykfly(map);
        String fjsk = "";
        String jsk = "";
        String kszl = "";
        String kczl = "";
        String gyzcz = "";
        if (MapUtils.isNotEmpty(maps)) {
            fjsk = maps.get("FJSK").toString();
            jsk = maps.get("JSK").toString();
            kszl = maps.get("KSZL").toString();
            kczl = maps.get("KCZL").toString();
            gyzcz = maps.get("GYZCZ").toString();
        }
        Map<String, Object> mapResult = new HashMap<String, Object>();
        mapResult.put("fjsk", fjsk);
        mapResult.put("jsk", jsk);
        mapResult.put("kszl", kszl);
        mapResult.put("kczl", kczl);
        mapResult.put("gyzcz", gyzcz);
        return mapResult;
    }

    //获取水利资源数据
    @Override
    public Map<String, Object> getSlzyData(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        Map<String, Object> maps = zrzygkMapper.getSlzyData(map);
        if (MapUtils.isNotEmpty(maps)) {
            // In this branch the mapper's column values are stored as-is, without toString, so
            // their runtime types come straight from the query result.
            mapResult.put("hlsm",maps.get("HLSM"));
            mapResult.put("hpsm", maps.get("HPSM"));
            mapResult.put("sksm", maps.get("SKSM"));
            mapResult.put("ktsm", maps.get("KTSM"));
            mapResult.put("qtsm", maps.get("QTSM"));
            mapResult.put("sljslssyd", maps.get("SLJSLSSYD"));
        }else{
            // With no data, each key gets the string "0", so a chart can still render.
            mapResult.put("hlsm","0");
            mapResult.put("hpsm", "0");
            mapResult.put("sksm", "0");
            mapResult.put("ktsm", "0");
            mapResult.put("qtsm", "0");
            mapResult.put("sljslssyd", "0");
        }
        return mapResult;
    }

    @Override
    public Map<String, Object> hyqk(HashMap map) {
        return zrzygkMapper.hyqk(map);
    }

    @Override
    public Map<String, Object> rkmdtj(HashMap map) {
        Map<String, Object> mapResult = new HashMap<String, Object>();
        List<Map<String, Object>> maps = zrzygkMapper.rkmdtj(map);

        String[] rkmd = new String[maps.size()];
        String[] xzq = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            rkmd[i] = maps.get(i).get("RKMD").toString();
            xzq[i] = maps.get(i).get("XZMC").toString();
        }
        mapResult.put("rkmd", rkmd);
        mapResult.put("xzq", xzq);
        return mapResult;
    }

    //double转百分数
    public String dounleToPercent(Number num) {
        String string = "";
        try {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(2);
            string = percentInstance.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    //保留两位小数
    public String getDoubleString(String nums) {
        String string = "";
        try {
            Number num = Double.parseDouble(nums);
            DecimalFormat df = new DecimalFormat("0.00");
            string = df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    //百分数转double
    public Double percentToDouble(String nums) {
        // Stays null if parsing fails; the two TB methods check for null before using the result.
        Double num = null;
        try {
            // NumberFormat.parse reads the leading number and stops at the first character it
            // cannot use, so "12.5%" gives 12.5, not 0.125. It throws ParseException only when no
            // number can be read at the start.
            Number number = NumberFormat.getInstance().parse(nums);
            num = number.doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return num;
    }
}
