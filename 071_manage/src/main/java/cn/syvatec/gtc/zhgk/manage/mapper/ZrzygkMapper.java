package cn.syvatec.gtc.zhgk.manage.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * Each method runs the mapped statement of the same name with params as its parameter object.
 * Methods returning one Map yield null when no row matches, and MyBatis throws a
 * TooManyResultsException when several do. List methods yield an empty list instead. Row maps are
 * keyed by the column labels the statement selects.
 */
@Mapper
public interface ZrzygkMapper {
    /**
     * 行政主表统计
     *
     * @param params
     * @return
     */
    Map<String, Object> xzzb(HashMap params);

    /**
     * 矢栋量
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
     * 土地利用现状表
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> tdlyxzjg(HashMap params);

    /**
     * 年度地灾报表
     *
     * @param params
     * @return
     */
    Map<String, Object> nydjgzb(HashMap params);

    /**
     * 集镇农田搜索条件groupby
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> jbntNdtj(HashMap params);

    /**
     * 集镇农田搜索条件
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> jbnttj(HashMap params);

    /**
     * 永久基本农田条件搜索groupby
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> gbznttj(HashMap params);

    /**
     * 建设用用途占压灰获取数据
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> jsydzgm(HashMap params);

    /**
     * 传入指标名本去取每年的指标量
     * @param params
     * @return
     */
    Map<String, Object> ajaxLyzyData(HashMap params);


    /**
     * 土地开发强度
     * @param params
     * @return
     */
    List<Map<String, Object>> tdkfqd(HashMap params);

    /**
     * 建设用地预审
     * @param params
     * @return
     */
    Map<String, Object> jyjyydj(HashMap params);

    /**
     * 建设用地审批项目量
     * @param params
     * @return
     */
    Map<String, Object> jyjyydd(HashMap params);

    /**
     * 土地开发量
     * @param params
     * @return
     */
    Map<String, Object> kczykfly(HashMap params);

    /**
     * 当年审批项目总用地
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
     * 图片展示
     * @param params
     * @return
     */
    List<Map<String, Object>> rkmdtj(HashMap params);
}
