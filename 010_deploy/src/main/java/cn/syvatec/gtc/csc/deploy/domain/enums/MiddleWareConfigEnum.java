/*
 * Maps a middleware name to the file name and directory of its configuration, and NGINX is the
 * only constant. value() returns "Nginx", the same string as MiddleWareType.NGINX's value.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

/**
 * 中间件配置枚举
 */
public enum MiddleWareConfigEnum {


    NGINX("Nginx","nginx.conf","/etc/nginx");
    private String value;
    private String configName;

    private String configPath;

    MiddleWareConfigEnum(String value,String configName,String configPath) {
        this.value = value;
        this.configName = configName;
        this.configPath = configPath;
    }

    public String value(){
        return this.value;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigPath() {
        return configPath;
    }
}
