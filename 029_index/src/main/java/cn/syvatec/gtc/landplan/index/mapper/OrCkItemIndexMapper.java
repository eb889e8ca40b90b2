package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrCkItem;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 底图项  Mapper 接口
 * </p>
 *
 */
public interface OrCkItemIndexMapper extends BaseMapper<OrCkItem> {

    /**
     * 查询当前目录下名称，获取最大排序
     *
     * @return
     */
    Integer findMaxSort();

    /**
     * 根据id查询指标
     *
     * @param id
     * @return
     */
    List<MaeIdxItem> idxItemList(String id);

    /**
     * 加载指标数据
     *
     * @return
     */
    List<Map<String, Object>> idxItemDataList();
    /**
     * 加载指标数据 mysql使用
     *
     * @return
     */
    List<Map<String, Object>> idxItemDataListForMysql();

    /**
     * 根据当前id，查询分类号
     *
     * @param id
     * @return
     */
    List findDyXh(Integer id);

    /**
     * 往底图分拨指标体系中。
     *
     * @param paramMap 必须包含idxSysId 指标体系sys id，以及tool id两个属性
     */
    List<OrCkItemDTO> getOrCkItemRelSystem(@Param("param") Map<String, Object> paramMap);

    /**
     * 往底图分拨界面，在进行指标sys默认分拨的时候，需要查询出底图项中所关联的指标项和指标体系
     *
     * @param routerParamMap 必须包含todId字段.底图规划成果id
     * @return {@link List <    Map   cn.syvatec.gtc.landplan.index.core.properties.RequestParamEnum#ITEM_SYSTEM_UID    指标体系关联表id ,ck_item_id底图项id(分拨表中id),idx_sys_id指标体系id>}
     */
    List<Map<String, String>> getCkItemAndIdxSystemByCkItemId(@Param("param") Map<String, Object> routerParamMap);
}
