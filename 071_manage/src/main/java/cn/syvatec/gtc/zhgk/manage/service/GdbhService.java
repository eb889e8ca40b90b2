package cn.syvatec.gtc.zhgk.manage.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method returns one Map, whatever the shape of the GdbhMapper result with the same name.
 * Several of those mappers return one row per year.
 */
public interface GdbhService {
    /**
     * 当年办结情况
     * @param params
     * @return
     */
    Map<String,Object> xmzl (HashMap params);

    /**
     * 项目总量
     * @param params
     * @return
     */
    Map<String,Object> xmyj (HashMap params);

    /**
     * 现阶段各地面积情况表
     * @param params
     * @return
     */
    Map<String,Object> xzgd (HashMap params);

    /**
     * 每年各地面积情况
     * @param params
     * @return
     */
    Map<String,Object> gdmjqk (HashMap params);

    /**
     * 每年项目交易量
     * @param params
     * @return
     */
    Map<String,Object> xmzj(HashMap params);

    /**
     * 土地利用规划内容
     * @param params
     * @return
     */
    Map<String,Object> tdlygh(HashMap params);

    /**
     * 土地利用计划内容
     * @param params
     * @return
     */
    Map<String,Object> tdlyjh (HashMap params);

    /**
     * Has no description. The GdbhMapper method of the same name returns a list of rows by year,
     * while this returns a single Map.
     */
    Map<String,Object> tdlyjhnd (HashMap params);

    /**
     * 当年耕地量
     * @param params
     * @return
     */
    Map<String,Object> gbznt(HashMap params);

    /**
     * 每年耕地变异量统计
     * @param params
     * @return
     */
    Map<String,Object> gdbyl(HashMap params);

    /**
     * 当年耕地保障需求量
     * @param params
     * @return
     */
    Map<String,Object> gdhbzy(HashMap params);

    /**
     * 每年贫困地区回馈
     * @param params
     * @return
     */
    Map<String,Object> tdfk(HashMap params);

    /**
     * 每年报呈调整情况
     * @param params
     * @return
     */
    Map<String,Object> bcgdqk(HashMap params);
}
