package cn.syvatec.gtc.resource.aggregate.service.intf;

/**
 * @description SpmRestCapableService
 */
public interface SpmRestCapableService extends ImageService, ImageCacheService {


}
