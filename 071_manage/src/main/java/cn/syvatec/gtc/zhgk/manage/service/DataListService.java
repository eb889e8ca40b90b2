/*
 * Exposes sixteen paged lookups, one per topic, matching DataListMapper's queries one to one. Each
 * takes a page number, a page size and a single param string, and returns an IPage of row maps.
 * Filters arrive here as one string, while DataListMapper expects a map.
 */
package cn.syvatec.gtc.zhgk.manage.service;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

/**
 * Each returned IPage carries the current page's records together with total, size and current
 * page, so a caller can render one page and work out the page count. For example, 45 total rows at
 * a size of 20 give 3 pages, and the last page holds 5 rows.
 */
public interface DataListService {

    /**
     * 土地利用现状表
     */
    IPage<Map> getXzzbData(int pageCurrent, int pageSize, String param);

    /**
     * 建设用地规模语村庄占压灰
     */
    IPage<Map> getJsydgmData(int pageCurrent, int pageSize, String param);

    /**
     * 土地开发边片区
     */
    IPage<Map> getKczyData(int pageCurrent, int pageSize, String param);

    /**
     * 公有土地出让混合语
     */
    IPage<Map> getLyzyData(int pageCurrent, int pageSize, String param);

    /**
     * 集镇用地占压状态
     */
    IPage<Map> getJsydysData(int pageCurrent, int pageSize, String param);

    /**
     * 集体用地变片
     */
    IPage<Map> getJsydbpData(int pageCurrent, int pageSize, String param);

    /**
     * 耕地面积
     */
    IPage<Map> getGdxmData(int pageCurrent, int pageSize, String param);

    /**
     * 农民建设部分询问情书网
     */
    IPage<Map> getXmjgData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 集镇用的统计
     */
    IPage<Map> getJsydzsData(int pageCurrent, int pageSize, String param);

    /**
     *
     * 集体名统计
     */
    IPage<Map> getJbntData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 工信部类型统计
     */
    IPage<Map> getGbzntData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 耕地分类
     */
    IPage<Map> getGdhbzyData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 土地利用计划
     */
    IPage<Map> getTdlyjhData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 土地资源管控
     */
    IPage<Map> getTdzzxmData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 高空精准基本调查
     */
    IPage<Map> getGkjbxxData(int pageCurrent, int pageSize, String param);
    /**
     *
     * 耕地面积情况
     */
    IPage<Map> getGdmjqkData(int pageCurrent, int pageSize, String param);


}
