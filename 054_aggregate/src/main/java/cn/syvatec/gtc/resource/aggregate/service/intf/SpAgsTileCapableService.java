package cn.syvatec.gtc.resource.aggregate.service.intf;

/**
 * @description SpAgsTileCapableService：切图服务
 */
public interface SpAgsTileCapableService extends ImageService {

}
