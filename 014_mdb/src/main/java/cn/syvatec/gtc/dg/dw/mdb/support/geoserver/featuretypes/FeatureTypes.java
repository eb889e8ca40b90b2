package cn.syvatec.gtc.dg.dw.mdb.support.geoserver.featuretypes;

import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.common.RequestHelper;
import com.alibaba.fastjson.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Lists the feature types of a data store on the map server.
 */
@Component
public class FeatureTypes {

    /**
     * Which feature types to list: those published, those not yet published, those with a
     * geometry among the unpublished, or all.
     */
    public enum list {
        configured, available, available_with_geom, all
    }

    @Autowired
    private RequestHelper requestHelper;

    /**
     * The map server's answer: {"list": {"string": [names]}}.
     */
    public JSONObject lstFeatureTypes(String workspace, String storeName, list type) {
        String body = requestHelper.excuteGet(requestHelper.restUrl(
                "/workspaces/" + workspace + "/datastores/" + storeName + "/featuretypes.json?list=" + type.name()));
        return body == null ? null : JSONObject.parseObject(body);
    }
}
