package cn.syvatec.gtc.zhgk.manage.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method returns one Map, whatever the shape of the ZrzylyMapper result it is named after.
 */
public interface ZrzylyService {
    /**
     * 议向量、批量
     *
     * @param params
     * @return
     */
    Map<String, Object> ydflzb(HashMap params);

    /**
     * 建设用地供应情况
     *
     * @param params
     * @return
     */
    Map<String, Object> spydmj(HashMap params);

    /**
     * 已供建设用地
     *
     * @param params
     * @return
     */
    Map<String, Object> gltdsymj(HashMap params);

    /**
     * 集镇用地占压灰
     *
     * @param params
     * @return
     */
    Map<String, Object> jsydjgfx(HashMap params);

    /**
     * 建设不占状态
     *
     * @param params
     * @return
     */
    Map<String, Object> jsydzsqk(HashMap params);

    /**
     * 国有土地项目出让发源
     *
     * @param params
     * @return
     */
    Map<String, Object> gdxmjg(HashMap params);

    /**
     * 土地供应机构直报
     *
     * @param params
     * @return
     */
    Map<String, Object> tdgyjgzb(HashMap params);

    /**
     * 土地供应结构中直
     *
     * @param params
     * @return
     */
    Map<String, Object> tdgyynzl(HashMap params);

    /**
     * These carry no description. Of their namesakes in ZrzylyMapper, xzphmj, jyxydcjjr and tdcrmj
     * return lists, while gdzltj and tdgyfs return a single row.
     */
    Map<String, Object> xzphmj(HashMap params);

    Map<String, Object> jyxydcjjr(HashMap params);

    Map<String, Object> gdzltj(HashMap params);

    Map<String, Object> tdgyfs(HashMap params);

    Map<String, Object> tdcrmj(HashMap params);
}
