/*
 * Turns ZrzylyMapper query results into string-valued maps for charts and summary panels. Each
 * public method passes the caller's parameter map to one or two mapper queries and reads fixed
 * column keys. It calls toString on every value it reads, so a missing key or a null cell throws
 * NullPointerException. Multi-row results become parallel arrays aligned by row index, while
 * single-row results become flat maps with lower-case keys. tdgyjgzb alone derives a value, using
 * percentToDounle and insert, and jsydjgfx writes into the caller's map.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.ZrzylyMapper;
import cn.syvatec.gtc.zhgk.manage.service.ZrzylyService;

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
 * 自然资源利用service
 *
 */
@Service
public class ZrzylyServiceImpl implements ZrzylyService {

    /**
     * The injected mapper is the only state the service holds; every method reads through it.
     */
    @Autowired
    public ZrzylyMapper zrzylyMapper;

    /**
     * Only the first row returned by bpydmj is used, so an empty result throws
     * IndexOutOfBoundsException. Any extra rows are ignored.
     */
    @Override
    public Map<String, Object> ydflzb(HashMap map) {
        List<Map<String, Object>> maps = zrzylyMapper.bpydmj(map);
        Map<String,Object> mapResult = new HashMap<>();
        mapResult.put("bj",maps.get(0).get("BJ").toString());
        mapResult.put("bpzmj",maps.get(0).get("BPZMJ").toString());
        mapResult.put("nydmj",maps.get(0).get("NYDMJ").toString());
        mapResult.put("gdmj",maps.get(0).get("GDMJ").toString());
        mapResult.put("jsydmj",maps.get(0).get("JSYDMJ").toString());
        mapResult.put("wlydmj",maps.get(0).get("WLYDMJ").toString());
        mapResult.put("nydmjzb",maps.get(0).get("NYDMJZB").toString());
        mapResult.put("gdmjzb",maps.get(0).get("GDMJZB").toString());
        mapResult.put("jbntmjzb",maps.get(0).get("JBNTMJZB").toString());
        mapResult.put("jsydmjzb",maps.get(0).get("JSYDMJZB").toString());
        mapResult.put("wlydmjzb",maps.get(0).get("WLYDMJZB").toString());
        return mapResult;
    }

    @Override
    public Map<String, Object> spydmj(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.bpMonthmj(map);
        String[] month = new String[maps.size()];
        String[] mj = new String[maps.size()];
        for(int i=0;i < maps.size();i++){
            month[i] = maps.get(i).get("MONTH").toString();
            mj[i] = maps.get(i).get(map.get("type").toString().toUpperCase()).toString();
        }
        mapResult.put("month",month);
        mapResult.put("mj",mj);
        return mapResult;
    }

    /**
     * Each row's YT becomes a result key with its MJ as the value. If two rows share a YT, the
     * later row overwrites the earlier one.
     */
    @Override
    public Map<String, Object> gltdsymj(HashMap map) {

        List<Map<String, Object>> maps = zrzylyMapper.bpflqk(map);
        Map<String,Object> mapResult = new HashMap<>();
        for(int i=0;i<maps.size();i++){
                mapResult.put(maps.get(i).get("YT").toString(),maps.get(i).get("MJ").toString());
        }
        return mapResult;
    }

    /**
     * Runs the same query twice, once per bjlx value. The loop is bounded by the bjlx "1" result,
     * so the bjlx "0" result must have at least as many rows, in the same year order, for ddxz to
     * line up with nd.
     */
    @Override
    public Map<String, Object> jsydjgfx(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        // The two puts must stay in this order because the second overwrites the first. The
        // caller's map is left holding bjlx "0" afterwards.
        map.put("bjlx","1");
        List<Map<String, Object>> mapCz = zrzylyMapper.jsydjgfx(map);
        map.put("bjlx","0");
        List<Map<String, Object>> mapDd = zrzylyMapper.jsydjgfx(map);
        String[] nd = new String[mapCz.size()];
        String[] czpc = new String[mapCz.size()];
        String[] ddxz = new String[mapDd.size()];
        for(int i=0;i<mapCz.size();i++){
            nd[i] = mapCz.get(i).get("YEAR").toString();
            czpc[i] = mapCz.get(i).get("MJ").toString();
            ddxz[i] = mapDd.get(i).get("MJ").toString();
        }
        mapResult.put("nd",nd);
        mapResult.put("czpc",czpc);
        mapResult.put("ddxz",ddxz);
        return mapResult;
    }

    /**
     * Builds three arrays, one entry per returned row, so year[i], ysmj[i] and zsfy[i] describe
     * the same year.
     */
    @Override
    public Map<String, Object> jsydzsqk(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.jsydzsqk(map);
        String[] year = new String[maps.size()];
        String[] ysmj = new String[maps.size()];
        String[] zsfy = new String[maps.size()];
        for(int i=0;i<maps.size();i++){
            year[i] = maps.get(i).get("YEAR").toString();
            ysmj[i] = maps.get(i).get("YSMJ").toString();
            zsfy[i] = maps.get(i).get("ZSFY").toString();
        }
        mapResult.put("year",year);
        mapResult.put("ysmj",ysmj);
        mapResult.put("zsfy",zsfy);
        return mapResult;
    }

    /**
     * Expects a single-row result. If the query returns no map, the first get throws
     * NullPointerException.
     */
    @Override
    public Map<String, Object> gdxmjg(HashMap map) {
        Map<String, Object> maps = zrzylyMapper.gdxmjg(map);
        String yjcrj = maps.get("CNT_YJNCRJ").toString();
        String jntx = maps.get("CNT_CRJYJ").toString();
        String wasjn = maps.get("CNT_CRJJS").toString();
        String wjznj = maps.get("CNT_WJZNJ").toString();
        String yjd = maps.get("CNT_YJG").toString();
        String jdtx = maps.get("CNT_JDYJ").toString();
        String wasjd = maps.get("CNT_JDJS").toString();
        String ykg = maps.get("CNT_YKG").toString();
        String kgtx = maps.get("CNT_KGYJ").toString();
        String waskg = maps.get("CNT_KGJS").toString();
        String ynyn = maps.get("CNT_YNYN").toString();
        String yzln = maps.get("CNT_YZLN").toString();
        String lnys = maps.get("CNT_LNYS").toString();
        String yjg = maps.get("CNT_YJD").toString();
        String jgtx = maps.get("CNT_JGYJ").toString();
        String wasjg = maps.get("CNT_JGJS").toString();
        String bfhs = maps.get("CNT_BFSH").toString();
        String qbhs = maps.get("CNT_QBSH").toString();
        Map<String,Object> mapResult = new HashMap<>();
        mapResult.put("yjcrj",yjcrj);
        mapResult.put("jntx",jntx);
        mapResult.put("wasjn",wasjn);
        mapResult.put("wjznj",wjznj);
        mapResult.put("yjd",yjd);
        mapResult.put("jdtx",jdtx);
        mapResult.put("wasjd",wasjd);
        mapResult.put("ykg",ykg);
        mapResult.put("kgtx",kgtx);
        mapResult.put("waskg",waskg);
        mapResult.put("ynyn",ynyn);
        mapResult.put("yzln",yzln);
        mapResult.put("lnys",lnys);
        mapResult.put("yjg",yjg);
        mapResult.put("jgtx",jgtx);
        mapResult.put("wasjg",wasjg);
        mapResult.put("bfhs",bfhs);
        mapResult.put("qbhs",qbhs);

        return mapResult;
    }

    /**
     * Rows are split by TYPE. The "总面积" row is the total and is exposed as qbtdgyzl, and every
     * other row becomes a chart slice. Every row, total included, is also copied into the result
     * as TYPE to MJ.
     */
    @Override
    public Map<String, Object> tdgyjgzb(HashMap map) {
        List<Map<String, Object>> maps = zrzylyMapper.tdgyjgzb(map);
        String[] tdgyzl = new String[0];
        String[] lengend = new String[0];
        Map<String,Object> mapResult = new HashMap<>();
        String qbtdgyzl = "";
        // Holds the remainder as a fraction. It starts from total/100 and subtracts each part/100.
        // For example, a total of 100 with parts 30 and 45 gives 1.0 - 0.30 - 0.45 = 0.25. The
        // result does not depend on row order, but with no total row it ends negative.
        double qt = 0;
        // "0.00" keeps two decimals and prints a leading zero, so 0.5 comes out as "0.50".
        DecimalFormat df = new DecimalFormat("0.00");
        for(int i=0;i<maps.size();i++){
            mapResult.put(maps.get(i).get("TYPE").toString(),maps.get(i).get("MJ").toString());
            if("总面积".equals(maps.get(i).get("TYPE").toString())){
                 qbtdgyzl =  maps.get(i).get("MJ").toString();
                 // A non-numeric MJ makes percentToDounle throw IllegalArgumentException, which
                 // aborts the whole call.
                 qt += percentToDounle(maps.get(i).get("MJ").toString());
                 mapResult.put("qbtdgyzl",qbtdgyzl);
            }else{
                 qt -= percentToDounle(maps.get(i).get("MJ").toString());
                 // tdgyzl and lengend grow together, one element per non-total row, so their
                 // indexes stay paired.
                 tdgyzl = insert(tdgyzl,maps.get(i).get("MJ").toString());
                 lengend = insert(lengend,maps.get(i).get("TYPE").toString());
            }
        }
        // The remainder goes back to a percentage and is appended last under the legend "其他". With
        // the numbers above, 0.25 * 100 is formatted as "25.00".
        tdgyzl = insert(tdgyzl,df.format(qt * 100) + "");
        lengend = insert(lengend,"其他");
        mapResult.put("tdgyzl",tdgyzl);
        mapResult.put("lengend",lengend);
        return mapResult;
    }




    /**
     * Yearly series: year[i] pairs with the GD_ZMJ value of the same row.
     */
    @Override
    public Map<String, Object> tdgyynzl(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.tdgyynzl(map);
        String[] year = new String[maps.size()];
        String[] zmj = new String[maps.size()];
        for(int i=0;i<maps.size();i++){
            year[i] = maps.get(i).get("YEAR").toString();
            zmj[i] = maps.get(i).get("GD_ZMJ").toString();
        }
        mapResult.put("year",year);
        mapResult.put("zmj",zmj);
        return mapResult;
    }

    /**
     * Monthly series: month[i] pairs with the CL_MJ value of the same row.
     */
    @Override
    public Map<String, Object> xzphmj(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.xzphmj(map);
        String[] month = new String[maps.size()];
        String[] zmj = new String[maps.size()];
        for(int i=0;i<maps.size();i++){
            month[i] = maps.get(i).get("MONTH").toString();
            zmj[i] = maps.get(i).get("CL_MJ").toString();
        }
        mapResult.put("month",month);
        mapResult.put("zmj",zmj);
        return mapResult;
    }

    /**
     * Combines a monthly list query with a separate totals query. The totals are read under
     * Chinese column names.
     */
    @Override
    public Map<String, Object> jyxydcjjr(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.jyxydcjjr(map);
        Map<String, Object> map1 = zrzylyMapper.htje(map);
        String[] month = new String[maps.size()];
        String[] je = new String[maps.size()];
        String[] jyxtdcrjj = new String[maps.size()];
        for(int i=0;i<maps.size();i++){
            month[i] = maps.get(i).get("MONTH").toString();
            je[i] = maps.get(i).get("JE").toString();
            jyxtdcrjj[i] = maps.get(i).get("JYXTDCRJJ").toString();
        }
        mapResult.put("month",month);
        mapResult.put("je",je);
        mapResult.put("jyxtdcrjj",jyxtdcrjj);
        // MapUtils.isNotEmpty treats both a null and an empty totals map as empty. In that case
        // all four totals fall back to "0" instead of throwing.
        if (MapUtils.isNotEmpty(map1)){
            mapResult.put("tdcrj",map1.get("土地出让金合同总额").toString());
            mapResult.put("gkhtj",map1.get("工矿仓储用地合同金总额").toString());
            mapResult.put("zchtj",map1.get("住宅用地合同金总额").toString());
            mapResult.put("jyhtj",map1.get("经营性用地合同金总额").toString());
        }else{
            mapResult.put("tdcrj","0");
            mapResult.put("gkhtj","0");
            mapResult.put("zchtj","0");
            mapResult.put("jyhtj","0");
        }
        return mapResult;
    }

    @Override
    public Map<String, Object> gdzltj(HashMap map) {
        Map<String, Object> maps = zrzylyMapper.gdzltj(map);
        // Every field defaults to "0", so a null or empty result still returns all eleven keys.
        String tdgyzmj = "0";
        String xzjsyd = "0";
        String gyxyd = "0";
        String phmj = "0";
        String tscrzmj = "0";
        String gkccyd = "0";
        String jyxyd = "0";
        String zcyd = "0";
        String ycgd = "0";
        String xycryd = "0";
        String zpgcrd = "0";
        Map<String,Object> mapResult = new HashMap<>();
        // Once the row is present, each of the eleven keys must exist in it, or the toString call
        // throws NullPointerException.
        if(MapUtils.isNotEmpty(maps)){
            tdgyzmj = maps.get("土地供应总面积").toString();
            xzjsyd = maps.get("新增建设用地").toString();
            gyxyd = maps.get("公益性用地").toString();
            phmj = maps.get("盘活面积").toString();
            tscrzmj = maps.get("土地出让总面积").toString();
            gkccyd = maps.get("工矿仓储用地").toString();
            jyxyd = maps.get("经营性用地").toString();
            zcyd = maps.get("住宅用地").toString();
            ycgd = maps.get("有偿供地").toString();
            xycryd = maps.get("协议出让用地").toString();
            zpgcrd = maps.get("招拍挂出让地").toString();
        }
        mapResult.put("tdgyzmj",tdgyzmj);
        mapResult.put("xzjsyd",xzjsyd);
        mapResult.put("gyxyd",gyxyd);
        mapResult.put("phmj",phmj);
        mapResult.put("tscrzmj",tscrzmj);
        mapResult.put("gkccyd",gkccyd);
        mapResult.put("jyxyd",jyxyd);
        mapResult.put("zcyd",zcyd);
        mapResult.put("ycgd",ycgd);
        mapResult.put("xycryd",xycryd);
        mapResult.put("zpgcrd",zpgcrd);
        return mapResult;
    }

    /**
     * Unlike gdzltj, there is no empty check here, so a null result throws NullPointerException on
     * the first get.
     */
    @Override
    public Map<String, Object> tdgyfs(HashMap map) {
        Map<String,Object> maps = zrzylyMapper.tdgyfs(map);
        String ycgddy = maps.get("YCGD").toString();
        String tb = maps.get("TB").toString();
        String hb = maps.get("HB").toString();
        Map<String,Object> mapResult = new HashMap<>();
        mapResult.put("ycgddy",ycgddy);
        mapResult.put("tb",tb);
        mapResult.put("hb",hb);
        return mapResult;
    }

    /**
     * Yearly series with three aligned arrays taken from ND, GDZMJ and JE.
     */
    @Override
    public Map<String, Object> tdcrmj(HashMap map) {
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = zrzylyMapper.tdcrmj(map);
        String[] nd = new String[maps.size()];
        String[] zmj = new String[maps.size()];
        String[] je = new String[maps.size()];
        for(int i=0;i<maps.size();i++){
            nd[i] = maps.get(i).get("ND").toString();
            zmj[i] = maps.get(i).get("GDZMJ").toString();
            je[i] = maps.get(i).get("JE").toString();
        }
        mapResult.put("nd",nd);
        mapResult.put("zmj",zmj);
        mapResult.put("je",je);
        return mapResult;
    }

    /**
     * Parses with the default-locale NumberFormat and divides by 100, so "45" gives 0.45. The
     * parser reads only a leading number: "12abc" yields 0.12, and grouping separators follow the
     * locale. Text with no leading number is rethrown as IllegalArgumentException carrying the
     * input.
     */
    public  Double percentToDounle(String nums){
        Double num = null;
        try {
            // parse may yield a Long for whole numbers, so convert rather than cast
            num = NumberFormat.getInstance().parse(nums).doubleValue();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a number: " + nums, e);
        }
        return num / 100;
    }

    /**
     * Returns a new array one element longer and leaves the passed array unchanged. Starting from
     * an empty array gives a one-element result.
     */
    public String[] insert(String[] arr, String str)
    {
        int size = arr.length;
        String[] tmp = new String[size + 1];
        for (int i = 0; i < size; i++)
        {
            tmp[i] = arr[i];
        }
        // The new string always lands at the last index, which equals the old length, so repeated
        // calls keep insertion order.
        tmp[size] = str;
        return tmp;
    }


}
