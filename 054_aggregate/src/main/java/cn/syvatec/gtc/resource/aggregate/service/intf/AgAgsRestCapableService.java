package cn.syvatec.gtc.resource.aggregate.service.intf;

/**
 * @description ag_ags_rest
 */
public interface AgAgsRestCapableService extends ImageService, ImageCacheService {
}
