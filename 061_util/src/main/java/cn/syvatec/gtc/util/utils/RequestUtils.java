package cn.syvatec.gtc.util.utils;

import org.apache.commons.lang3.StringUtils;

public class RequestUtils {
    private RequestUtils() {
    }

    /**
     * Resolves a "{service}" at the head of a job's url: by the setting named after the service
     * where there is one, else by the service's address.
     */
    public static String initOptProperties(String url) {
        String name = CommonUtil.getApplicationName(url);
        if (StringUtils.isNotBlank(name)) {
            url = CommonUtil.processUrl(CommonUtil.getServiceUrl(name), url, name);
            String local = CommonUtil.getProperty(name);
            if (StringUtils.isNotEmpty(local)) {
                url = url.replace("{" + name + "}", local);
            }
        }
        return url;
    }
}
