package cn.syvatec.gtc.control.common.service.interf.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteUserInfo;
import cn.syvatec.gtc.control.core.service.BaseService;

/**
    * @description:TWhiteUserInfo Service 接口
    */
public interface TWhiteUserInfoService extends BaseService<TWhiteUserInfo> {


}
