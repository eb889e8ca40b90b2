package cn.syvatec.gtc.control.common.mapper.push;

import cn.syvatec.gtc.control.common.entity.push.PushBjxx;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 报件信息表 Mapper 接口
 * </p>
 *
 */
public interface PushBjxxMapper extends BaseMapper<PushBjxx> {

}
