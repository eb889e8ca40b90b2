package cn.syvatec.gtc.zhgk.manage.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface GdbhMapper {

    /**
     * 当年办结情况
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> xmzl(HashMap params);

    /**
     * 项目总量
     * @param params
     * @return
     */
    Map<String, Object> xmyj(HashMap params);

    /**
     * 现状各地面积情况表
     * @param params
     * @return
     */
    List<Map<String, Object>> xzgd(HashMap params);

    /**
     * 每年各地面积情况
     * @param params
     * @return
     */
    List<Map<String, Object>> gdmjqk(HashMap params);

    /**
     * 每年项目总量
     * @param params
     * @return
     */
    List<Map<String, Object>> xmzj(HashMap params);

    /**
     * 每年土地利用规划情况
     * @param params
     * @return
     */
    List<Map<String, Object>> tdlygh(HashMap params);

    /**
     * 土地利用规划修改当年的
     * @param params
     * @return
     */
    Map<String, Object> tdlyghxz(HashMap params);

    /**
     * 土地利用计划
     * @param params
     * @return
     */
    List<Map<String, Object>> tdlyjh(HashMap params);

    /**
     * 按照年度的耕地面积
     * @param params
     * @return
     */
    List<Map<String, Object>> tdlyjhnd(HashMap params);

    /**
     * 当年耕地占补平衡量
     * @param params
     * @return
     */
    Map<String, Object> gbznt(HashMap params);

    /**
     * 每年耕地变异量
     * @param params
     * @return
     */
    List<Map<String, Object>> gdbyl(HashMap params);

    /**
     * 当年热点核保障需求量
     * @param params
     * @return
     */
    Map<String, Object> gdhbzy(HashMap params);

    /**
     * 每年贫困反馈量
     * @param params
     * @return
     */
    List<Map<String, Object>> tdfk(HashMap params);

    /**
     * 每年报呈修改情况
     * @param params
     * @return
     */
    List<Map<String, Object>> bcgdqk(HashMap params);
}
