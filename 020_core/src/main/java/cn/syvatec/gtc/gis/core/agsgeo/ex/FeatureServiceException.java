/*
 * Unchecked exception for ArcGIS format conversion that records which operation failed alongside
 * the message.
 */
package cn.syvatec.gtc.gis.core.agsgeo.ex;

/**
 * 要素服务（ArcGIS 格式转换）中的异常：出错的操作与信息
 */
public class FeatureServiceException extends RuntimeException {

    /**
     * 出错的操作
     */
    public enum Method {
        /**
         * This is the only operation defined; a new conversion needs its own constant here.
         */
        GEOJSON_TO_ESRI_TYPE
    }

    private final Method method;

    public FeatureServiceException(Method method, String message) {
        super(message);
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
