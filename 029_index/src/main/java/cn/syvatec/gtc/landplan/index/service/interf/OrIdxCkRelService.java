package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;

import java.util.List;

/**
 * OrIdxCkRelService Service接口类
 */
public interface OrIdxCkRelService extends BaseService<OrIdxCkRel> {
    /**
         * 获取专题目录
         * @param id
         * @return
         */
    List findNodeIdById(String id);

    /**
     * 获得关联的专题目录标识码
     * @return
     */
    List<String> findIndexSysIdByRel();


}
