package cn.syvatec.gtc.control.common.mapper.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteUserInfo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
* @Description: 白名单用户信息表 Mapper 接口
*/
public interface TWhiteUserInfoMapper extends BaseMapper<TWhiteUserInfo> {

}
