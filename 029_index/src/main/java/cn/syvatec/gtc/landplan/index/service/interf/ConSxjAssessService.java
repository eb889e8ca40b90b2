/*
 * Declares the service for ConSxjAssessVo records. It adds a paged list query to the BaseService
 * operations, taking a page number and a page size.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.index.ConSxjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

public interface ConSxjAssessService extends BaseService<ConSxjAssessVo> {

    /**
     * 获取二维模型设计数据列表
     *
     * @param page
     * @param limit
     * @return
     */
    public TableRequestList pageSxjAssessList(int page, int limit);

}
