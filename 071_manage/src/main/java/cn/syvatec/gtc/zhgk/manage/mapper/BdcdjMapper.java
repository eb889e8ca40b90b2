package cn.syvatec.gtc.zhgk.manage.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

/**
 * Each method runs the mapped statement with its own name, with params as the parameter object.
 * Keys are not checked when compiling, so a key absent from params reads as null there. Methods
 * returning one Map give null for no row, and MyBatis throws if several rows come back.
 */
@Mapper
public interface BdcdjMapper {
    /**
     * 不动产登记，登记类型不同权利类型办件量统计
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> djlxBjltj(HashMap params);

    /**
     * Takes the same params map as djlxBjltj. Each list element is one result row keyed by column
     * label.
     */
    List<Map<String, Object>> qllxBjltj(HashMap params);

    /**
     * 统计当年不动产证明打开次数、受理数量
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> djlxBdczmtj(HashMap params);

    List<Map<String, Object>> qllxBdczmtj(HashMap params);

    /**
     * 按照登记类型统计不动产证书
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> djlxBdczstj(HashMap params);

    List<Map<String, Object>> qllxBdczstj(HashMap params);

    /**
     * 权利类型、宗地数量、宗海数量
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> sbqkay(HashMap params);

    List<Map<String, Object>> sbqkan(HashMap params);

    /**
     * 抵押权统计
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> dyqk(HashMap params);

    /**
     * 统计不动产登记每年各不动产类型统计
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> bdclxtj(HashMap params);

    /**
     * 监管率、接入率、更新率
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> sjgx(HashMap params);

    /**
     * 当月办 案数量
     *
     * @param params
     * @return
     */
    Map<String, Object> byAjsl(HashMap params);

    /**
     * 不动产登记登记量
     *
     * @param params
     * @return
     */
    Map<String, Object> bnAjsl(HashMap params);

    List<Map<String, Object>> spjrqktj(HashMap params);

    List<Map<String, Object>> zszmbhtj(HashMap params);

    List<Map<String, Object>> wgjgqk(HashMap params);
}
