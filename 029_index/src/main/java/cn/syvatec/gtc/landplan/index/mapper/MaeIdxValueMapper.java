package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @description 指标值表 Mapper 接口
 */
public interface MaeIdxValueMapper extends BaseMapper<MaeIdxValue> {

    /**
     * @description 指标值分页查询使用SQL
     * @param page
     * @param paramMap
     * @return java.util.List<java.util.HashMap>
     */
    List<HashMap> pageDataList(IPage<HashMap> page, @Param("param") Map<String, Object> paramMap);

    /**
     * @description mysql使用
     * @param page
     * @param paramMap
     * @return com.baomidou.mybatisplus.core.metadata.IPage<java.util.Map>
     */
     IPage<Map<String, Object>> pageDataListForMysql(IPage<Map<String, Object>> page, @Param("param") Map<String, Object> paramMap);

    /**
     * @description 指标值管理分页查询
     * @param iPage
     * @param paramMap
     * @return com.baomidou.mybatisplus.core.metadata.IPage<java.util.Map>
     */
     IPage<Map<String ,Object>> pageMaeIdxValueDataList(IPage<Map<String, Object>> iPage, @Param("param") Map<String, Object> paramMap);
    /**
     * @description 往底图 加载从指标值表中加载数据
     * @param paramMap 参数必须包含idxSysId指标体系id和ckItemId指标体系id_底图项id作为属性参数
     * @return
     */
    List<MaeIdxValue> getIdxValueByIdxId(Map paramMap);

    /**
     * @description 规划权限数据统计
     * @param paramMap
     * @return
     */
    List<HashMap<String,Object>> getGhqkList(HashMap<String,Object> paramMap);

    /**
     * 获取决策考核指标项的绩效评估进行的
     */
    List<MaeIdxValueDTO> getAssessItemValueList(@Param("param") Map<String, Object> paramMap);

    /**
    *@description: 获取决策考核指标值
    * @param paramMap
    */
    List<MaeIdxValue> findAssessMaeValueList(@Param("param") Map paramMap);


    /**
    *@description: 获取指标值详情
    */
    List<MaeIdxValue> findMaeValueDetailsList(@Param("param") Map paramMap);
}
