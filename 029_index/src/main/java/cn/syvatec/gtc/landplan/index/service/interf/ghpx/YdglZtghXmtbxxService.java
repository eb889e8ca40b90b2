/*
 * Declares the project-record service for plan filings: a keyword-filtered paged query returning a
 * MyBatis-Plus IPage, a string-to-map parser, a findMaxLsh lookup keyed by xzqdm, type and ghxmlx,
 * a project-name list, and a combined project and standard-unit fetch by id.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghXmtbxx;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface YdglZtghXmtbxxService extends BaseService<YdglZtghXmtbxx> {
    /**
     * 分页查询用地规则填报信息
     * @param page
     * @param size
     * @param keyword
     * @return
     */
    IPage<YdglZtghXmtbxx> findYdglYdgzTbxxListPage(int page, int size, String keyword);

    Map<String, Object> stringToMap(String str);

    List findMaxLsh(String xzqdm, String type, String ghxmlx);

    /**
     * 获取项目名称列表
     */
    List<HashMap> getProjectNameList();

    /**
     * 获取修改用地数据
     */
    Map getXmxxAndBzdwById(String id);

}
