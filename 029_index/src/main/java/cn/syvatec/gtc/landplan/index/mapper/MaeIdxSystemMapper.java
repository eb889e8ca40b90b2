package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
* <p>
    *  Mapper 接口
    * </p>
*
*/
public interface MaeIdxSystemMapper extends BaseMapper<MaeIdxSystem> {
    /**
     * @param id
     * @return java.lang.Integer
     * @description 根据父级id获取最大排序, 用于新增时的自动排序
     **/
    Integer findMaxSortByParentId(String id);

    /**
     * @return java.lang.Integer
     * @description 根级别的指标体系中，获取最大排序
     **/
    Integer findMaxSortRoot();

    /**
     * 根据父节点指标体系指标sys id ,查询下一子集分类号
     * @param paramMap 参数必须包含key为parent的字段，parent字段的数值为父级的指标体系指标sys id
     * @return
     */
    List<MaeIdxSystem> findDyXh(Map paramMap);

    /**
     * 获取指标体系根数据
     */
    List getSystemDataList();

    /**
     * 获取指标体系根数据 mysql使用
     */
    List getSystemDataListForMysql();

    /**
     * 根据tool ciId 底图规划成果id 查询出分拨指标项关联表中获取指标体系关联的体系根来
     * @param ciId 底图规划成果id
     * @return java.util.List<cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem>
     */
    @Select("select  t.* from MAE_IDX_SYSTEM t,OR_IDX_CK_REL t1\n" +
            "        where t1.idx_id=t.id\n" +
            "        and t1.ci_id=#{ciId}")
    List<MaeIdxSystem> getSysRootByCiId(String ciId);

    /**
     *@description: 指标上图 自定义sql 根据父级id获取下一级指标
     */
    List<MaeIdxSystem>  findShowIndexSystemSortByParentId(@Param("parentId") String parentId);
}
