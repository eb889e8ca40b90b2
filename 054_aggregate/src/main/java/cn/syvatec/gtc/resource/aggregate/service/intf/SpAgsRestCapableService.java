package cn.syvatec.gtc.resource.aggregate.service.intf;

/**
 * @description SpAgsRestCapableService
 */
public interface SpAgsRestCapableService extends ImageService, ImageCacheService {


}
