/*
 * Declares the service for ConSjAssessVo records. It adds a paged list query to the BaseService
 * operations, taking a page number and a page size.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.index.ConSjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

public interface ConSjAssessService extends BaseService<ConSjAssessVo> {

    /**
     * 获取设计部门考核数据列表
     *
     * @param page
     * @param limit
     * @return
     */
    public TableRequestList pageSjAssessList(int page, int limit);

}
