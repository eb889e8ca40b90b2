package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 指标项  Mapper 接口
 * </p>
 *
 */
public interface ItemMapper extends BaseMapper<MaeIdxItem> {


    //往底图 负载指标项
    List getItemNameById(String id);

    /**
     * 根据父级id，获取最大的排序值， 用于设置排序值
     *
     * @param id
     * @return
     */
    Long findMaxSortByParentId(String id);

    /**
     * 根级别的指标项中，获取最大排序值，并返回
     *
     * @return
     */
    Long findMaxSortRoot();

    /**
     * 根据父节点指标体系指标index id ,查询下一子集分类号
     *
     * @param paramMap 参数必须包含key为parent的字段，parent字段的数值为父级的指标项指标项id
     * @return
     */
    List findDyXh(Map paramMap);

    /**
     * 根据tod创建依据ciId 查询指标项和创建依据的关联关系数据
     *
     * @param ciId
     * @return
     */
    List<OrIdxCkRel> getItemByciid(String ciId);

    /**
     * 在只有底图的情况下，根据指标体系idxSysId获取指标项列表
     *
     * @param idxSysId
     * @return
     */
    List<MaeIdxItem> getItemBysysid(String idxSysId);
    /**
     * 在只有底图的情况下，根据指标体系idxSysId获取指标项列表 mysql使用
     *
     * @param idxSysId
     * @return
     */
    List<MaeIdxItem> getItemBysysidForMysql(String idxSysId);

    /**
     * 根据指标项编码查询指标项
     *
     * @param itemCode 指标项编码（唯一）
     * @return
     */
    List<MaeIdxItem> getItemByDm(String itemCode);

    /**
     *@description: 根据指标体系id获取指标项
     * @param sysId 指标体系id
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO>
     */
    @Select("select it.* from MAE_IDXITEM_SYSTEM_REL re,MAE_IDX_ITEM it\n" +
            "         where re.sys_id = #{sysId}\n" +
            "         and it.id = re.idx_id\n" +
            "         order by it.sort")
    List<MaeIdxItemDTO> getItemsBySysId(String sysId);

    /**
     *@description: 统计分析图标中的 监测项目 项目树 中的指标项数据
     * @param sysId
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO>
     */
    @Select("select A.*, R.sys_id\n" +
            "  from ((SELECT I.*\n" +
            "           FROM MAE_IDX_ITEM I\n" +
            "          WHERE I.id in\n" +
            "                (select R.IDX_ID\n" +
            "                   FROM MAE_IDXITEM_SYSTEM_REL R\n" +
            "                  where R.SYS_ID = #{sysId})) A left join\n" +
            "        MAE_IDXITEM_SYSTEM_REL R\n" +
            "        on(R.IDX_ID = A.id and\n" +
            "           R.SYS_ID != #{sysId})) order by sort")
    List<MaeIdxItemDTO> getItemsBySysIdForMonitorTable(String sysId);

    /**
     *@description:自定义sql 检查重复
     * @param paramMap
     * @return java.util.List
     */
    List checkItem(Map paramMap);

    /**
     * @description 获取概况数据
     * @return
     */
    List getShowInMapList();
    /**
     * @description 获取概况数据
     * @return
     */
    List getShowInMapListForMysql();


    /**
     *@description: 获取指标项目层级
     * @param paramMap
     * @return java.util.List
     */
    List getLinkedMapList(Map paramMap);

    /**
     *@description: 根据体系获取删除联级
     * @param id
     */
    void deleteLinkedMap(String id);

    /**
     *@description: 根据跟体系id和指标项排序顺序获取排序数据
     */
    List<MaeIdxItemDTO> IdxItemListByRootSysItemId(Map parentParamMap);
}
