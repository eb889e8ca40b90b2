/*
 * A thin service over OrIdxCkRelIndexMapper in which both methods pass straight to the mapper.
 * findIndexSysIdByRel supplies the root system IDs that OrCkItemServiceImpl.idxItemDataList
 * expands into subtrees when it builds the index tree.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;
import cn.syvatec.gtc.landplan.index.mapper.OrIdxCkRelIndexMapper;
import cn.syvatec.gtc.landplan.index.service.interf.OrIdxCkRelService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OrIdxCkRelServiceImpl extends BaseServiceImpl<OrIdxCkRelIndexMapper, OrIdxCkRel> implements OrIdxCkRelService {

    @Override
    public List findNodeIdById(String id) {
        return baseMapper.findNodeIdById(id);
    }

    /**
    * <p>
    * 查询所有已经配置在规则树中的指标根节点系统ID
    * </p>
    *
    * @return 根节点系统ID列表
    */
    @Override
    public List<String> findIndexSysIdByRel() {
        return baseMapper.findIndexSysIdByRel();
    }
}
