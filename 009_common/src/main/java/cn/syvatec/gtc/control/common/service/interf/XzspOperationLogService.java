package cn.syvatec.gtc.control.common.service.interf;

import cn.syvatec.gtc.control.common.entity.XzspOperationLog;
import cn.syvatec.gtc.control.core.service.BaseService;

    /**
    * @description:XzspOperationLog Service 接口
    */
public interface XzspOperationLogService extends BaseService<XzspOperationLog> {
}
