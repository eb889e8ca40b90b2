package cn.syvatec.gtc.dg.dw.mdb.support.geoserver.layers;

import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.common.RequestHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reads and switches a layer on the map server.
 */
@Component
public class Layers {

    @Autowired
    private RequestHelper requestHelper;

    /**
     * The layer's description as JSON text ({"layer": {...}}), or null when there is none.
     */
    public String getLayerInfo(String layerName) {
        return requestHelper.excuteGet(requestHelper.restUrl("/layers/" + layerName + ".json"));
    }

    /**
     * Turns a layer on or off; true when the map server accepts it.
     */
    public boolean enabledLayer(String layerName, boolean enable) {
        return requestHelper.excutePut(requestHelper.restUrl("/layers/" + layerName + ".json"),
                "{\"layer\":{\"enabled\":" + enable + "}}");
    }
}
