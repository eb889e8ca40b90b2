package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglYdgzTbxx;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

public interface YdglYdgzTbxxService extends BaseService<YdglYdgzTbxx> {
    /**
     * 分页查询用地规则填报信息
     * @param params
     * @param limit
     * @param page
     * @return
     */
    IPage<Map<String, Object>> getYdglYdgzTbxxListPage(String params, int limit, int page);

    /**
     * 查询请调取数据
     * @param params
     * @return
     */
    List<Map<String, Object>> findQdqsList(Map params);

    /**
     * 查询用地规则填报数据
     * @param params
     * @return
     */
    List<Map<String, Object>> findYdglYdgzTbxxList(Map params);

    /**
     * 查询其他标准单位
     * @param params
     * @return
     */
    List<Map<String, Object>> findQtbzdwList(Map params);

    /**
     * 查询核心内容标准
     * @param params
     * @return
     */
    List<Map<String, Object>> findHxnrbzList(Map params);

    /**
     * 查询上级国家政策单位
     * @param params
     * @return
     */
    List<Map<String, Object>> findSjgjzldqList(Map params);
}
