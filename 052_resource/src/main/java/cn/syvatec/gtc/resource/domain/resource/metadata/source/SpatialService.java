/*
 * Minimal Url holder for a spatial service. setUrl returns this for chaining, and the url stays
 * null until set.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Url;

public class SpatialService implements Url {

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    public SpatialService setUrl(String url) {
        this.url = url;
        return this;
    }
}
