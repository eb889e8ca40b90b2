package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * 功能描述: 多规合一规划实施模型工具表
 *
 *
 */
public interface MaeModelMapper extends BaseMapper<MaeModel> {
    /**
     * selectByToolName
     *
     * @param toolName
     * @return MaeModel
     */
    MaeModel selectByToolName(String toolName);

    /**
     * selectAll
     *
     * @return java.util.List<MaeModel>
     */
    List<MaeModel> selectAll();
}
