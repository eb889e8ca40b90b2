package cn.syvatec.gtc.resource.aggregate.service.intf;

/**
 * @description AgWmsCapableService : ag_wms
 */
public interface AgWmsCapableService extends ImageService {

}
