/*
 * Turns rows from GdbhMapper queries into maps ready for charts. Most methods run one query and
 * copy named columns of each row into parallel String arrays under output keys, so index i of
 * every array in a result describes the same row, such as one year or one administrative area.
 * Other methods pick single values from one row, or choose rows by a code column such as ZBDM or
 * TYPE. Most values pass through toString, so a missing column or SQL null in a row that is read
 * throws NullPointerException. The caller's HashMap goes straight to the mapper as query
 * parameters, and xmzl also writes the lx key into it.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.GdbhMapper;
import cn.syvatec.gtc.zhgk.manage.service.GdbhService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GdbhServiceImpl implements GdbhService {

    /**
     * Spring-injected mapper used by every method; each query receives the caller's map as its
     * parameters.
     */
    @Autowired
    public GdbhMapper gdbhMapper;


    /**
     * Runs the same xmzl query four times, changing only the lx parameter, and lines up the four
     * result lists by index. The caller's map is changed in place and is left holding lx = 05.
     * map01 sets the length of every array, so the 03, 04 and 05 lists need at least as many rows:
     * extra rows are ignored and a shorter list throws IndexOutOfBoundsException. Only map01's
     * YEAR is read, so rows at the same index in the other lists are taken to be the same year.
     */
    @Override
    public Map<String, Object> xmzl(HashMap map) {
        Map<String, Object> mapResult = new HashMap<>();
        // lx is overwritten before each call, so the order of these put-then-query pairs decides
        // which list holds which project type.
        map.put("lx","01");
        List<Map<String,Object>> map01 = gdbhMapper.xmzl(map);
        map.put("lx","03");
        List<Map<String,Object>> map03 = gdbhMapper.xmzl(map);
        map.put("lx","04");
        List<Map<String,Object>> map04 = gdbhMapper.xmzl(map);
        map.put("lx","05");
        List<Map<String,Object>> map05 = gdbhMapper.xmzl(map);
        //项目类型:01：国家项目,03：占补平衡,04：增减挂钩,05：工矿废弃地
        String[] ndList = new String[map01.size()];

        // SL columns fill the *_sl arrays and XZGD columns fill the *_mj arrays, with one array
        // per project type.
        String[] stxm_sl = new String[map01.size()];
        String[] zbph_sl = new String[map01.size()];
        String[] zjgg_sl = new String[map01.size()];
        String[] gkfqd_sl = new String[map01.size()];

        String[] stxm_mj = new String[map01.size()];
        String[] zbph_mj = new String[map01.size()];
        String[] zjgg_mj = new String[map01.size()];
        String[] gkfqd_mj = new String[map01.size()];

        // Example: if map01 has rows for 2019 and 2020, ndList is [2019, 2020] and zbph_sl[1] is
        // the SL of map03's second row.
        for (int i = 0;i<map01.size();i++){
            ndList[i] = map01.get(i).get("YEAR").toString();
            stxm_sl[i] = map01.get(i).get("SL").toString();
            stxm_mj[i] = map01.get(i).get("XZGD").toString();
            zbph_sl[i] = map03.get(i).get("SL").toString();
            zbph_mj[i] = map03.get(i).get("XZGD").toString();
            zjgg_sl[i] = map04.get(i).get("SL").toString();
            zjgg_mj[i] = map04.get(i).get("XZGD").toString();
            gkfqd_sl[i] = map05.get(i).get("SL").toString();
            gkfqd_mj[i] = map05.get(i).get("XZGD").toString();
        }
        mapResult.put("ndList",ndList);
        mapResult.put("stxm_sl",stxm_sl);
        mapResult.put("stxm_mj",stxm_mj);
        mapResult.put("zbph_sl",zbph_sl);
        mapResult.put("zbph_mj",zbph_mj);
        mapResult.put("zjgg_sl",zjgg_sl);
        mapResult.put("zjgg_mj",zjgg_mj);
        mapResult.put("gkfqd_sl",gkfqd_sl);
        mapResult.put("gkfqd_mj",gkfqd_mj);
        return mapResult;
    }

    /**
     * @return 项目预警
     */
    @Override
    public Map<String, Object> xmyj(HashMap map) {
        // The mapper returns a single row whose five count columns are renamed to normal,
        // exception, kgcs, jgcs and yscs as strings. A null row or a missing column throws
        // NullPointerException.
        Map<String, Object> maps = gdbhMapper.xmyj(map);
        Map<String, Object> mapResult = new HashMap<>();
        mapResult.put("normal", maps.get("ZCXMS").toString());
        mapResult.put("exception", maps.get("YCXMS").toString());
        mapResult.put("kgcs", maps.get("KGYJS").toString());
        mapResult.put("jgcs", maps.get("JGYJS").toString());
        mapResult.put("yscs", maps.get("YSYJS").toString());
        return mapResult;
    }

    /**
     * @return 新增耕地
     */
    @Override
    public Map<String, Object> xzgd(HashMap map) {
        // Builds one entry per year. YEAR becomes ndList and five area columns become xzgd, xznyd,
        // xzst, xzsjd and xzhd, all indexed alike. An empty result gives empty arrays.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.xzgd(map);
        String[] ndList = new String[maps.size()];
        String[] xzgd = new String[maps.size()];
        String[] xznyd = new String[maps.size()];

        String[] xzst = new String[maps.size()];
        String[] xzsjd = new String[maps.size()];
        String[] xzhd = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            ndList[i] = maps.get(i).get("YEAR").toString();
            xzgd[i] = maps.get(i).get("XM_XZGDMJ").toString();
            xznyd[i] = maps.get(i).get("XM_XZNYDMJ").toString();

            xzst[i] = maps.get(i).get("XM_XZSTMJ").toString();
            xzsjd[i] = maps.get(i).get("XM_XZSJDMJ").toString();
            xzhd[i] = maps.get(i).get("XM_XZHDMJ").toString();
        }
        mapResult.put("ndList", ndList);

        mapResult.put("xzgd", xzgd);
        mapResult.put("xznyd", xznyd);

        mapResult.put("xzst", xzst);
        mapResult.put("xzsjd", xzsjd);
        mapResult.put("xzhd", xzhd);

        return mapResult;
    }

    /**
     * 耕地分布情况
     */
    @Override
    public Map<String, Object> gdmjqk(HashMap map) {
        // Builds one entry per administrative area named by XZMC. GDBYL and GDMJ become arrays
        // parallel to xzq, in the mapper's row order.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.gdmjqk(map);
        String[] xzq = new String[maps.size()];
        String[] gdbyl = new String[maps.size()];
        String[] gdmj = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            xzq[i] = maps.get(i).get("XZMC").toString();
            gdbyl[i] = maps.get(i).get("GDBYL").toString();
            gdmj[i] = maps.get(i).get("GDMJ").toString();
        }
        mapResult.put("xzq", xzq);
        mapResult.put("gdbyl", gdbyl);
        mapResult.put("gdmj", gdmj);
        return mapResult;
    }

    /**
     * 耕地占用项目情况
     */
    @Override
    public Map<String, Object> xmzj(HashMap map) {
        // Same shape as gdmjqk, but reads LXZTZ and YSZTZ for each area into lx and ys.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.xmzj(map);
        String[] xzq = new String[maps.size()];
        String[] lx = new String[maps.size()];
        String[] ys = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            xzq[i] = maps.get(i).get("XZMC").toString();
            lx[i] = maps.get(i).get("LXZTZ").toString();
            ys[i] = maps.get(i).get("YSZTZ").toString();
        }
        mapResult.put("xzq", xzq);
        mapResult.put("lx", lx);
        mapResult.put("ys", ys);
        return mapResult;
    }
    /**
     *
     * 土地利用规划面积
     */
    @Override
    public Map<String, Object> tdlygh(HashMap map) {
        // Combines the single tdlyghxz row, whose XZGDZL and XZJSYDZL values are copied as they
        // are, with planning rows keyed by the indicator code ZBDM. The row with code 11 supplies
        // ghmqgdbyl: if several rows have it the last one wins, and if none does the key is
        // absent. GHMJ of rows coded 13, 14, 15, 21, 22 or 23 is summed into ghmqjsydgm, and every
        // other code is skipped.
        Map<String, Object> mapResult = new HashMap<>();
        Map<String, Object> mapsxz = gdbhMapper.tdlyghxz(map);
        List<Map<String, Object>> maps = gdbhMapper.tdlygh(map);
        mapResult.put("gdbyl",mapsxz.get("XZGDZL").toString());
        mapResult.put("ghjsydzgm", mapsxz.get("XZJSYDZL").toString());
        // 规划目前建设用地规模面积
        DecimalFormat df = new DecimalFormat("0.00");// 格式化数字，保留两位小数点
        // Example: GHMJ "1200.5" for code 13 and "300.25" for code 21 sum to 1500.75, written as
        // "1500.75". No matching rows gives "0.00".
        double jsyd = 0.0;
        for (int i = 0; i < maps.size(); i++) {
            if ("11".equals(maps.get(i).get("ZBDM").toString())) {
                mapResult.put("ghmqgdbyl", maps.get(i).get("GHMJ").toString());
            } else if ("13".equals(maps.get(i).get("ZBDM").toString()) || "14".equals(maps.get(i).get("ZBDM").toString()) || "15".equals(maps.get(i).get("ZBDM").toString())
                    || "21".equals(maps.get(i).get("ZBDM").toString()) || "22".equals(maps.get(i).get("ZBDM").toString()) || "23".equals(maps.get(i).get("ZBDM").toString())) {
                jsyd += toDounle(maps.get(i).get("GHMJ").toString());
            }
        }
        // The pattern 0.00 keeps two decimals, rounding with DecimalFormat's default HALF_EVEN
        // mode.
        mapResult.put("ghmqjsydgm", df.format(jsyd)+"");
        return mapResult;
    }

    /**
     *
     * 土地利用计划
     */
    @Override
    public Map<String, Object> tdlyjh(HashMap map) {
        // Reads exactly rows 0 and 1: row 0 feeds jh and row 1 feeds sy. Fewer than two rows
        // throws IndexOutOfBoundsException, and any extra rows are ignored. Both arrays use the
        // column order XZJSYD, ZYNYD, ZYGD, ZYWLYD, so index k of jh and of sy hold the same
        // measure.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.tdlyjh(map);
        // Each insert call copies into a new array one element longer, so four calls leave both
        // arrays with length 4.
        String[] jh = {};
        String[] sy = {};
        // 计划分配数
        jh = insert(jh, maps.get(0).get("XZJSYD").toString());
        jh = insert(jh, maps.get(0).get("ZYNYD").toString());
        jh = insert(jh, maps.get(0).get("ZYGD").toString());
        jh = insert(jh, maps.get(0).get("ZYWLYD").toString());
        // 已使用情况
        sy = insert(sy, maps.get(1).get("XZJSYD").toString());
        sy = insert(sy, maps.get(1).get("ZYNYD").toString());
        sy = insert(sy, maps.get(1).get("ZYGD").toString());
        sy = insert(sy, maps.get(1).get("ZYWLYD").toString());
        mapResult.put("jh", jh);
        mapResult.put("sy", sy);
        return mapResult;
    }

    /**
     *
     * 土地利用计划逐年
     */
    @Override
    public Map<String, Object> tdlyjhnd(HashMap map) {
        // Year-by-year form of tdlyjh: each row's YEAR and four plan columns go into parallel
        // arrays at the same index.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.tdlyjhnd(map);
        String[] ndList = new String[maps.size()];
        String[] xzjsyd = new String[maps.size()];
        String[] zynyd = new String[maps.size()];
        String[] zygd = new String[maps.size()];
        String[] zywlyd = new String[maps.size()];
        for (int i = 0; i < maps.size(); i++) {
            ndList[i] = maps.get(i).get("YEAR").toString();
            xzjsyd[i] = maps.get(i).get("XZJSYD").toString();
            zynyd[i] = maps.get(i).get("ZYNYD").toString();
            zygd[i] = maps.get(i).get("ZYGD").toString();
            zywlyd[i] = maps.get(i).get("ZYWLYD").toString();
        }
        mapResult.put("ndList", ndList);
        mapResult.put("xzjsyd", xzjsyd);
        mapResult.put("zynyd", zynyd);
        mapResult.put("zygd", zygd);
        mapResult.put("zywlyd", zywlyd);
        return mapResult;
    }

    /**
     *耕地占用项目情况
     */
    @Override
    public Map<String, Object> gbznt(HashMap map) {
        // Returns the mapper's single-row map unchanged, with no renaming of keys or conversion of
        // values.
        return gdbhMapper.gbznt(map);
    }

    /**

     * 耕地保有量

     */
    @Override
    public Map<String, Object> gdbyl(HashMap map) {
        // Splits rows by ZBDM: code 11 fills the gd-prefixed keys and any other code fills the
        // unprefixed ones. Each branch overwrites its four keys, so with several non-11 rows only
        // the last one's values remain. Columns are read by their Chinese labels, which must match
        // the query's column aliases exactly.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.gdbyl(map);
        for (int i = 0; i < maps.size(); i++) {
            if ("11".equals(maps.get(i).get("ZBDM").toString())) {
                String gdjqnmj = maps.get(i).get("基期年面积").toString();
                String gdjqmbnmj = maps.get(i).get("近期目标年面积").toString();
                String gdghmbnmj = maps.get(i).get("规划目标年面积").toString();
                String gddqmj = maps.get(i).get("当前").toString();

                mapResult.put("gdjqnmj", gdjqnmj);
                mapResult.put("gdjqmbnmj", gdjqmbnmj);
                mapResult.put("gdghmbnmj", gdghmbnmj);
                mapResult.put("gddqmj", gddqmj);
            } else {
                String jqnmj = maps.get(i).get("基期年面积").toString();
                String jqmbnmj = maps.get(i).get("近期目标年面积").toString();
                String ghmbnmj = maps.get(i).get("规划目标年面积").toString();
                String dqmj = maps.get(i).get("当前").toString();

                mapResult.put("jqnmj", jqnmj);
                mapResult.put("jqmbnmj", jqmbnmj);
                mapResult.put("ghmbnmj", ghmbnmj);
                mapResult.put("dqmj", dqmj);
            }
        }
        return mapResult;
    }

    /**
     * 耕地后备资源
     */
    @Override
    public Map<String, Object> gdhbzy(HashMap map) {
        // Copies three area columns of the single row to lower-case keys. A null row or a missing
        // column throws NullPointerException.
        Map<String, Object> mapResult = new HashMap<>();
        Map<String, Object> maps = gdbhMapper.gdhbzy(map);
        String dkftdmj = maps.get("DKFTDMJ").toString();
        String dfktdmj = maps.get("DFKTDMJ").toString();
        String dzltdmj = maps.get("DZLTDMJ").toString();
        mapResult.put("dkftdmj", dkftdmj);
        mapResult.put("dfktdmj", dfktdmj);
        mapResult.put("dzltdmj", dzltdmj);
        return mapResult;
    }


    /**
     * 土地复垦
     */
    @Override
    public Map<String, Object> tdfk(HashMap map) {
        // Maps each row's TYPE label to one output key (gjxm, zbph, zjgg or gkfqd) that holds its
        // COUNT. Rows with other labels are skipped, and a type with no row leaves its key absent,
        // so callers must handle missing keys.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.tdfk(map);
        for (int i = 0; i < maps.size(); i++) {
            if ("国家项目".equals(maps.get(i).get("TYPE").toString())) {
                String gjxm = maps.get(i).get("COUNT").toString();
                mapResult.put("gjxm", gjxm);
            } else if ("占补平衡".equals(maps.get(i).get("TYPE").toString())) {
                String zbph = maps.get(i).get("COUNT").toString();
                mapResult.put("zbph", zbph);
            } else if ("增减挂钩".equals(maps.get(i).get("TYPE").toString())) {
                String zjgg = maps.get(i).get("COUNT").toString();
                mapResult.put("zjgg", zjgg);
            } else if ("工矿废弃地".equals(maps.get(i).get("TYPE").toString())) {
                String gkfqd = maps.get(i).get("COUNT").toString();
                mapResult.put("gkfqd", gkfqd);
            }
        }
        return mapResult;
    }


    /**
     * 补充耕地情况
     */
    @Override
    public Map<String, Object> bcgdqk(HashMap map) {
        // Builds one entry per administrative area: BCGDRWL, JSZYGD and four supplement columns
        // become arrays indexed like xzq.
        Map<String, Object> mapResult = new HashMap<>();
        List<Map<String, Object>> maps = gdbhMapper.bcgdqk(map);
        String[] xzq = new String[maps.size()];
        String[] bcgdrwl = new String[maps.size()];

        String[] jszygd = new String[maps.size()];
        String[] tdzlbcgd = new String[maps.size()];
        String[] tdfkbcgd = new String[maps.size()];
        String[] tdkfbcgd = new String[maps.size()];
        String[] qtfsbcgd = new String[maps.size()];


        for (int i = 0; i < maps.size(); i++) {
            xzq[i] = maps.get(i).get("XZMC").toString();
            bcgdrwl[i] = maps.get(i).get("BCGDRWL").toString();
            jszygd[i] = maps.get(i).get("JSZYGD").toString();
            tdzlbcgd[i] = maps.get(i).get("TDZLBCGD").toString();

            tdfkbcgd[i] = maps.get(i).get("TDFKBCGD").toString();
            tdkfbcgd[i] = maps.get(i).get("TDKFBCGD").toString();
            qtfsbcgd[i] = maps.get(i).get("QTFSBCGD").toString();
        }
        mapResult.put("xzq", xzq);
        mapResult.put("bcgdrwl", bcgdrwl);
        mapResult.put("jszygd", jszygd);

        mapResult.put("tdzlbcgd", tdzlbcgd);
        mapResult.put("tdfkbcgd", tdfkbcgd);
        mapResult.put("tdkfbcgd", tdkfbcgd);
        mapResult.put("qtfsbcgd", qtfsbcgd);
        return mapResult;
    }

    /**
     * 字符串动态插入数组
     */
    public String[] insert(String[] arr, String str) {
        // Returns a new array and leaves arr unchanged. For example, [a, b] with c gives [a, b,
        // c]. A null arr throws NullPointerException, and a null str is stored as it is.
        int size = arr.length; //获取原数组长度
        String[] tmp = new String[size + 1]; //新建临时字符串数组，大小比原数组大1
        for (int i = 0; i < size; i++) { //遍历原数组，将原数组内容放入临时字符串数组
            tmp[i] = arr[i];
        }
        tmp[size] = str; //在临时字符串数组最后加上需要插入的内容
        return tmp;
    }


    /**
     * Parses with the default-locale NumberFormat, so separators follow the JVM locale, and
     * parsing stops at the first character it cannot use: "12.5abc" gives 12.5. Whole numbers come
     * back as Long, which doubleValue converts. On ParseException it prints the stack trace and
     * returns null instead of throwing.
     */
    public Double toDounle(String nums) {
        Double num = null;
        try {
            num = NumberFormat.getInstance().parse(nums).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return num;
    }
}
