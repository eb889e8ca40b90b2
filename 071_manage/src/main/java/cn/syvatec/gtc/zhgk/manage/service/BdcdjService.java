package cn.syvatec.gtc.zhgk.manage.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method takes an untyped HashMap and returns one Map, so neither argument keys nor result
 * keys are checked when compiling. Renaming a key means finding every caller by hand.
 */
public interface BdcdjService {
    /**
     * 不动产登记每年办结量统计
     * @param params
     * @return
     */
    Map<String,Object> bjltj(HashMap params);

    /**
     * 当年不动产证明量统计
     * @param params
     * @return
     */
    Map<String,Object> bdczmtj(HashMap params);

    /**
     *每年不动产证书统计 ，按照权利类型
     * @param params
     * @return
     */
    Map<String,Object> bdczstj(HashMap params);

    /**
     * 宗地、宗海数据统计
     * @param params
     * @return
     */
    Map<String,Object> sbqk(HashMap params);

    /**
     * 抵押权量统计
     * @param params
     * @return
     */
    Map<String,Object> dyqk(HashMap params);

    /**
     * 每年不同登记类型注册登记量统计
     * @param params
     * @return
     */
    Map<String,Object> bdclxtj ( HashMap params);

    /**
     * 数据共享情况、监管率、接入率、更新率
     * @param params
     * @return
     */
    Map<String,Object> sjgx (HashMap params);

    /**
     * 当年办案数量
     * @param params
     * @return
     */
    Map<String,Object> ajsl(HashMap params);

    /**
     * 审批监管流程统计
     * @param params
     * @return
     */
    Map<String,Object> spjrqktj(HashMap params);

    /**
     * 证书证明编号统计
     * @param params
     * @return
     */
    Map<String,Object> zszmbhtj(HashMap params);

    /**
     * 违规监管情况
     * @param params
     * @return
     */
    Map<String,Object> wgjgqk(HashMap params);
}
