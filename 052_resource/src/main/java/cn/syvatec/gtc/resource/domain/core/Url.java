package cn.syvatec.gtc.resource.domain.core;

/**
 * URL访问地址，类似链接地址。
 */
public interface Url {
    /**
     * 获取URL
     *
     * @return URL
     */
    String getUrl();
}
