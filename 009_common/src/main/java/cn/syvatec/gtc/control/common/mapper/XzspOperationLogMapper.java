package cn.syvatec.gtc.control.common.mapper;

import cn.syvatec.gtc.control.common.entity.XzspOperationLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 操作日志表 Mapper 接口
 * </p>
 *
 */
public interface XzspOperationLogMapper extends BaseMapper<XzspOperationLog> {

}
