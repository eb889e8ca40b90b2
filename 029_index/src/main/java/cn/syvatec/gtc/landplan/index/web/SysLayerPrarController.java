/*
 * Serves stored configuration strings under rest/layer-prar. Each GET endpoint asks
 * SysLayerPrarService for its own list of SysLayerPrar rows and returns one column of the first
 * row. When the list is null or empty, the endpoint returns null, which gives an empty response
 * body.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.index.entity.SysLayerPrar;
import cn.syvatec.gtc.landplan.index.service.interf.SysLayerPrarService;

import io.swagger.annotations.Api;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/layer-prar")
@Api(value = "SysLayerPrarController", tags = "获取一张蓝图配置json接口")
public class SysLayerPrarController {
    @Autowired
    SysLayerPrarService sysLayerPrarService;

    @GetMapping("getCdpz")
    public String getCdpz() {
        List<SysLayerPrar> sysLayerPrars = sysLayerPrarService.findCdpzList();
        if (sysLayerPrars != null && !sysLayerPrars.isEmpty()) {
            // Only the first row counts; any further rows in the list are ignored. The other three
            // getters follow the same pattern.
            return sysLayerPrars.get(0).getCdpz();
        }
        return null;
    }

    @GetMapping("getScpz")
    public String getScpz() {
        List<SysLayerPrar> sysLayerPrars = sysLayerPrarService.findScpzList();
        if (sysLayerPrars != null && !sysLayerPrars.isEmpty()) {
            return sysLayerPrars.get(0).getScpz();
        }
        return null;
    }

    @GetMapping("getZYpz")
    public String getZYpz() {
        List<SysLayerPrar> sysLayerPrars = sysLayerPrarService.findZypzList();
        if (sysLayerPrars != null && !sysLayerPrars.isEmpty()) {
            return sysLayerPrars.get(0).getZypz();
        }
        return null;
    }

    @GetMapping("getTcpz")
    public String getTcpz() {
        List<SysLayerPrar> sysLayerPrars = sysLayerPrarService.findTcpzList();
        if (sysLayerPrars != null && !sysLayerPrars.isEmpty()) {
            return sysLayerPrars.get(0).getTcpz();
        }
        return null;
    }

    private SysLayerPrar getJson() {
        // Unlike the endpoints, this has no empty check, so an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<SysLayerPrar> sysLayerPrars = sysLayerPrarService.list();
        return sysLayerPrars.get(0);
    }


}
