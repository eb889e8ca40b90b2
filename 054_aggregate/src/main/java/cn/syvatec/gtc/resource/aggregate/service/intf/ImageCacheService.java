package cn.syvatec.gtc.resource.aggregate.service.intf;

import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import java.util.Map;

/**
 * @description ImageCacheService
 */
public interface ImageCacheService {

    /**
     * 根据服务参数获取缓存信息
     *
     * @param resourceId  资源数据
     * @param capableType 服务类型
     * @param uri         请求地址
     * @param params      请求参数
     * @return 缓存地址
     */
    String getCacheByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params);

}
