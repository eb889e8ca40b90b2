/*
 * MyBatis-Plus mapper for MaeIdxExcel that adds one paged query with no filter arguments.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation.MaeIdxExcel;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

/**
 * 地图评估-指标 Mapper 接口
 */
public interface MaeIdxExcelMapper extends BaseMapper<MaeIdxExcel> {

    /**
     * Page size and page number come only from the Page argument.
     */
    IPage<MaeIdxExcel> selectMaeIdxExcelByPage(Page<MaeIdxExcel> page);
}
