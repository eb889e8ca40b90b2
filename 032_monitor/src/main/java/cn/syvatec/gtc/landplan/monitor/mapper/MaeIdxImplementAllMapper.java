package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplementAll;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 多规合一规划实施评估监测预警评价指标系统管理实施数据
 *
 *
 */
public interface MaeIdxImplementAllMapper extends BaseMapper<MaeIdxImplementAll> {
    /**
     * 目标总览表格中的重要基期数查询
     * @param map 查询参数
     * @return list
     */
    List<Map<String, Object>> getBaseDataList(Map map);

    //目标总览表格固定4行，左右表头，不需要合并单元格，两个字段从前端向后台传值即可
    //附加参数：行政区名称[更具分页变化]，父节点名称[展开子集时手动获取传参],当前期,规划期名称，当前期名称
    /**
     * java方言，根据前端需求传递的参数，填充数据库数据
     * @param params 方法参数
     * @return list
     */
     List<HashMap> fillDataList(HashMap params);
}
