package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
* <p>
    * 指标项 体系关联表（原始表OR_ITEM_SYSTEM_REL）  Mapper 接口
    * </p>
*
*/
public interface MaeIdxItemSysRelMapper extends BaseMapper<MaeIdxitemSystemRel> {

    //根据指标库编码查询
    List findNodeIdById(String caId);


    /**
    *@description: 根据体系关系表关联查询指标项
    * @return java.util.List
    */
    List<MaeIdxSystemRelDTO> findMaeIdxSystemsRelItemsBySysId();

    /**
    *@description: 根据指标体系关联表id 查询详情
    * @param relId id
    * @return java.util.List
    */
    List<MaeIdxSystemRelDTO> getCurrentBasicIndicator(String relId);

    /**
    *@description: 删除关联数据
    * @param parentId
    */
    void deleteLinkedMap(String parentId);

    /**
    *@description: 根据id列表查询指标体系关联数据
    * @param idxSystemIdList id列表
    * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO>
    */
    List<MaeIdxSystemRelDTO> getMaeIdxSystemRelDTOByItemIdsList(List<String> idxSystemIdList);

    /**
     *@description: 获取全部指标项与指标体系的关联数据
     * @return java.util.List
     */
    @Select("select rel.id,item.name,rel.sys_id from  Mae_Idx_Item item, mae_idxitem_system_rel rel where item.id = rel.idx_id")
    List<MaeIdxSystemRelDTO> getAllIndexRel();
}
