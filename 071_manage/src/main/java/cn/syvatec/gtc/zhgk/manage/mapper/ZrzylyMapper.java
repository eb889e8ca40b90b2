package cn.syvatec.gtc.zhgk.manage.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ZrzylyMapper {
    /**
     * 驳斥总面积
     *
     * @param params
     * @return
     */
    Map<String, Object> ydflzb(HashMap params);

    /**
     * 取每个年度的 ，年份，批次ypje和szmj
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> bpydmj(HashMap params);

    /**
     * 取每月驳斥总面积
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> bpMonthmj(HashMap params);

    /**
     * 获得土地用途dj
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> spydmj(HashMap params);

    /**
     * 获取已供土地
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> bpflqk(HashMap params);

    /**
     * 国有土地使用权面积
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> gltdsymj(HashMap params);

    /**
     * 集镇用地增量减 量
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> jsydjgfx(HashMap params);

    /**
     * 集体用地证收情况
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> jsydzsqk(HashMap params);

    /**
     * 国东项目结果
     *
     * @param params
     * @return
     */
    Map<String, Object> gdxmjg(HashMap params);

    /**
     * 土地供应结构占比
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> tdgyjgzb(HashMap params);

    /**
     * 土地供应用年占比
     *
     * @param params
     * @return
     */
    List<Map<String, Object>> tdgyynzl(HashMap params);

    /**
     * 现状用地几何面积
     * @param params
     * @return
     */
    List<Map<String, Object>> xzphmj(HashMap params);

    /**
     * 建设用地供应情况表
     * @param params
     * @return
     */
    List<Map<String, Object>> jyxydcjjr(HashMap params);

    /**
     * 合同金额
     * @param params
     * @return
     */
    Map<String, Object> htje(HashMap params);

    /**
     * 供地指令量统计
     * @param params
     * @return
     */
    Map<String, Object> gdzltj(HashMap params);

    /**
     * 土地供应方式
     * @param params
     * @return
     */
    Map<String, Object> tdgyfs(HashMap params);

    /**
     * 国有土地出让面积
     * @param params
     * @return
     */
    List<Map<String, Object>> tdcrmj(HashMap params);
}
