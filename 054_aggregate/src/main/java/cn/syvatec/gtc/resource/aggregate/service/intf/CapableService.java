package cn.syvatec.gtc.resource.aggregate.service.intf;

import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

/**
 * @description Capacity Service
 */
public interface CapableService {

    /**
     * 查询服务能力信息
     *
     * @param resourceId 资源数据
     * @param type       服务类型
     * @return {@link Capable}
     */
    Capable getCapable(String resourceId, CapableType type);

    /**
     * 查询服务能力信息
     *
     * @param capableId 服务能力id
     * @return {@link Capable}
     */
    Capable getCapable(String capableId);

}
