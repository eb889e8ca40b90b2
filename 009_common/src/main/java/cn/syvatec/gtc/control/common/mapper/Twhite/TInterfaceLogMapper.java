package cn.syvatec.gtc.control.common.mapper.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TInterfaceLog;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* @Description: 接口调用日志表 Mapper 接口
*/
public interface TInterfaceLogMapper extends BaseMapper<TInterfaceLog> {

}
