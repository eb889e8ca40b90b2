/*
 * Contract for fetching an image, or a cache location as a string, from a service URL, a sub-path
 * and query parameters.
 */
package cn.syvatec.gtc.resource.aggregate.service.intf;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;

import java.util.Map;

public interface SplitService {

    FileBean getImageByUrl(String url, String uri, Map<String, String> params);

    String getCacheByUrl(String url, String uri, Map<String, String> params);
}
