/*
 * Adds four finders to the BaseService operations for SysLayerPrar; each finder takes no argument
 * and returns a list of records.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.SysLayerPrar;

import java.util.List;

public interface SysLayerPrarService extends BaseService<SysLayerPrar> {

    public List<SysLayerPrar> findTcpzList();
    public List<SysLayerPrar> findCdpzList();
    public List<SysLayerPrar> findZypzList();
    public List<SysLayerPrar> findScpzList();
}
