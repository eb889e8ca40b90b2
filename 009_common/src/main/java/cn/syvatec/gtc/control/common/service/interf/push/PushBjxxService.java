package cn.syvatec.gtc.control.common.service.interf.push;

import cn.syvatec.gtc.control.common.entity.push.PushBjxx;
import cn.syvatec.gtc.control.core.service.BaseService;

    /**
    * @description: 白名单推送报警消息 Service 接口
    */
public interface PushBjxxService extends BaseService<PushBjxx> {

}
