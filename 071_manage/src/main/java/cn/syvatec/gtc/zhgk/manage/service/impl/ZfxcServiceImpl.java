/*
 * Builds one chart-ready map from three ZfxcMapper queries that share the same parameters: a
 * per-year list, a per-area list and a single totals row. Each list becomes three parallel String
 * arrays (count, area and label) indexed alike, and the totals row adds two single values. The
 * class also offers a parser for percent strings and an append-by-copy helper for arrays.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.ZfxcMapper;
import cn.syvatec.gtc.zhgk.manage.service.ZfxcService;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ZfxcServiceImpl implements ZfxcService {

    @Autowired
    public ZfxcMapper zfxcMapper;

    /**
     * 问题图斑情况
     */
    @Override
    public Map<String, Object> getWptbData(HashMap map) {
        // The year arrays and area arrays are sized from their own lists, so the two groups can
        // differ in length; within each group, index i is one row. Two year rows and three area
        // rows give arrays of length 2 and 3. A null totals row, or one lacking WPTBZS or WPTBMJ,
        // throws NullPointerException.
        Map<String,Object> mapResult = new HashMap<>();
        List<Map<String,Object>> mapNd = zfxcMapper.getWptbNdData(map);
        List<Map<String,Object>> mapXzq = zfxcMapper.getWptbXzqData(map);
        Map<String,Object> mapZj = zfxcMapper.getWptbZjData(map);
        // 问题图斑个数
        String[] ndWptbzsList = new String[mapNd.size()];
        // 问题图斑面积
        String[] ndWptbzmjList = new String[mapNd.size()];
        // 年度（查询年度）
        String[] ndNameList = new String[mapNd.size()];
        // 行政区
        String[] xzqWptbzsList = new String[mapXzq.size()];
        String[] xzqWptbzmjList = new String[mapXzq.size()];
        String[] xzqNameList = new String[mapXzq.size()];
        // 放入年度
        for (int i = 0;i<mapNd.size();i++){
            ndWptbzsList[i] = mapNd.get(i).get("ZONGTJ").toString();
            ndWptbzmjList[i] = mapNd.get(i).get("AREATJ").toString();
            ndNameList[i] = mapNd.get(i).get("YEAR").toString();
        }
        // 放入区县
        for (int i = 0;i<mapXzq.size();i++){
            xzqWptbzsList[i] = mapXzq.get(i).get("ZONGTJ").toString();
            xzqWptbzmjList[i] = mapXzq.get(i).get("AREATJ").toString();
            xzqNameList[i] = mapXzq.get(i).get("XZMC").toString();
        }
        mapResult.put("ndWptbzsList",ndWptbzsList);
        mapResult.put("ndWptbzmjList",ndWptbzmjList);
        mapResult.put("ndNameList",ndNameList);
        mapResult.put("xzqWptbzsList",xzqWptbzsList);
        mapResult.put("xzqWptbzmjList",xzqWptbzmjList);
        mapResult.put("xzqNameList",xzqNameList);
        mapResult.put("wptbzs",mapZj.get("WPTBZS").toString());
        mapResult.put("wptbmj",mapZj.get("WPTBMJ").toString());
        return mapResult;
    }

   /**
    * Parses with the default-locale NumberFormat and divides by 100, so "45.5" gives 0.455.
    * Parsing stops at the first character it cannot use, so "45.5%" also gives 0.455. Text that
    * cannot be parsed becomes an IllegalArgumentException carrying the text and the cause.
    */
   public Double percentToDounle(String nums) {
        Double num = null;
        try {
            num = NumberFormat.getInstance().parse(nums).doubleValue();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a number: " + nums, e);
        }
        return num/100;
    }
    /**
     * 字符串动态插入数组
     */
    public String[] insert(String[] arr, String str)
    {
        // Returns a new array one element longer and leaves arr unchanged, so [a, b] with c gives
        // [a, b, c].
        int size = arr.length; //获取原数组长度
        String[] tmp = new String[size+1]; //新建临时字符串数组，大小比原数组大1
        for (int i = 0; i < size; i++){ //遍历原数组，将原数组内容放入临时字符串数组
            tmp[i] = arr[i];
        }
        tmp[size] = str; //在临时字符串数组最后加上需要插入的内容
        return tmp;
    }

}
