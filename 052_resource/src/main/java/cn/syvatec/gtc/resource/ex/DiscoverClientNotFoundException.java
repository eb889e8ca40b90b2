/*
 * Unchecked exception whose message embeds the app id, so appId "demo" gives "App id : demo not
 * found ".
 */
package cn.syvatec.gtc.resource.ex;

/**
 * Description  找不到服务异常
 */
public class DiscoverClientNotFoundException extends RuntimeException {

    public DiscoverClientNotFoundException(String appId) {
        super("App id : " + appId + " not found ");
    }
}
