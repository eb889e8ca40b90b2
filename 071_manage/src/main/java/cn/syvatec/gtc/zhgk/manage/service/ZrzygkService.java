package cn.syvatec.gtc.zhgk.manage.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Method names match ZrzygkMapper, but each method here returns one Map. This holds even where the
 * mapper returns a list of rows, as for tdlyxzjg, jbnttj, jsydzgm and tdkfqd. The params HashMap
 * is untyped, so a misspelled key is not caught when compiling.
 */
public interface ZrzygkService {
    /**
     * 行政主表统计
     *
     * @param params
     * @return
     */
    Map<String, Object> xzzb(HashMap params);

    /**
     * 矢量量
     *
     * @param params
     * @return
     */
    Map<String, Object> sdlzbtj(HashMap params);

    /**
     * 不动量
     *
     * @param params
     * @return
     */
    Map<String, Object> bdlzbtj(HashMap params);

    /**
     * 图地利用现状表
     *
     * @param params
     * @return
     */
    Map<String, Object> tdlyxzjg(HashMap params);

    /**
     * 年度地灾报表
     *
     * @param params
     * @return
     */
    Map<String, Object> nydjgzb(HashMap params);


    /**
     * 集体农田分选数据
     *
     * @param params
     * @return
     */
    Map<String, Object> jbnttj(HashMap params);

    /**
     * 集体农田选择条件显示
     *
     * @param params
     * @return
     */
    Map<String, Object> jbntNdtj(HashMap params);

    /**
     * 传入指标名称，返回来源占优比
     *
     * @param params
     * @return
     */
    Map<String, Object> jsydzgm(HashMap params);

    /**
     * 传入指标名字，获取每年的指标量
     * @param params
     * @return
     */
    Map<String, Object> ajaxLyzyData(HashMap params);

    /**
     * 土地开发强度
     *
     * @param params
     * @return
     */
    Map<String, Object> tdkfqd(HashMap params);

    /**
     * 建设用地预审
     *
     * @param params
     * @return
     */
    Map<String, Object> jyjyydj(HashMap params);

    /**
     * 建设用地审批项目量
     *
     * @param params
     * @return
     */
    Map<String, Object> jyjyydd(HashMap params);

    /**
     * 土地开发量
     *
     * @param params
     * @return
     */
    Map<String, Object> kczykfly(HashMap params);

    /**
     * 当年审批项目总用地
     *
     * @param params
     * @return
     */
    Map<String, Object> getSlzyData(HashMap params);

    /**
     * 耕地变异面积、永久基本农田划转面积
     * @param params
     * @return
     */
    Map<String, Object> hyqk(HashMap params);

    /**
     * 强度图片
     * @param params
     * @return
     */
    Map<String, Object> rkmdtj(HashMap params);

}
