/*
 * Groups shared string keys and numeric defaults into static nested classes: keys for a result
 * map, token claim names with a default token lifetime, and a default transaction timeout.
 */
package cn.syvatec.gtc.zhgk.common.constants;

/**
 * 常量
 */
public class Constants {
    public static class RESULT_MAP {
        public static final String RESULT = "result";
        public static final String MSG = "msg";
        public static final String RET = "ret";
        public static final String DATA = "data";
    }

    public static class TOKEN {
        public static final String TOKEN = "token";
        public static final String VERSION = "version";
        public static final String APP_VERSION = "appVersion";
        public static final String STATE = "state";
        public static final String UID = "uid";
        public static final String IAT = "iat";//创建时间
        public static final String EXT = "ext";//失效时间
        public static final String ENCRYPT = "encrypt";//加密
        /**
         * The product is computed in int: 3600 * 1000 = 3,600,000 milliseconds, which is one hour
         * and fits well within int range.
         */
        public static final long EXT_TIME = 3600 * 1000;//token默认失效时间1小时
    }

    public static class TRANSACTIONAL{
        public static final int TIMEOUT = 3600;   //事物超时默认一小时
    }
}
