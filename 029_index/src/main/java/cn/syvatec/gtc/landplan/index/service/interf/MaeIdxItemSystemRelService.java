package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;

import java.util.List;

/**
 * MaeIdxItemSystemRelService Service接口类
 */
public interface MaeIdxItemSystemRelService extends BaseService<MaeIdxitemSystemRel> {

    /**
     * Raw List, so cast the elements at the call site.
     */
    List findNodeIdById(String id);

    /**
     * Takes idxId, the same parameter that getCurrentBasicIndicator takes.
     */
    List<MaeIdxSystemRelDTO> findMaeIdxSystemsRelItemsBySysId(String idxId);

    /**
     * 获取规划基础指标
     * @param idxId
     * @return
     */
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicator(String idxId);

    /**
     * 处理规划基础指标 核对匹配
     * @param sysId                  ： 指标分类id
     * @param basicIndexSystemId     ： 常用指标体系id
     * @param recommendIndexSystemId ： 推荐指标体系id
     * @return
     */
    List<MaeIdxSystemRelDTO> processedIndicatorDataList(String sysId, String basicIndexSystemId, String recommendIndexSystemId);

    /**
     * 获取不符合的指标
     */
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorByParentId(String parentId);

    /**
     * 获取规划基础指标树
     * @param ciId
     * @return
     */
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorTree(String ciId);

    /**
     * 根据指标id集合查询DTO对象
     * @param itemIds
     * @return
     */
    List<MaeIdxSystemRelDTO> getMaeIdxSystemRelDTOByItemIdsList(List<String> itemIds);

    /**
     * 获取全部指标关联
     * @return
     */
    List<MaeIdxSystemRelDTO> getAllIndexRel();
}
