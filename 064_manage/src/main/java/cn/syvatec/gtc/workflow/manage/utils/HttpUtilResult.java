/*
 * Holds the status code and body text of one HTTP exchange, and derives a readable error message
 * from a JSON body.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;

import java.util.Map;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description HttpUtilResult
 */
public class HttpUtilResult {

    /**
     * Stays 0 until a request sets it.
     */
    private Integer statusCode = 0;

    private String resultJson;

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Looks for a "message" field, then for a "message" inside that value. For example,
     * {"message":"{\"message\":\"denied\"}"} gives "denied". If the inner value yields no map, the
     * outer message text is returned instead. When nothing is found, the raw body is returned, and
     * it may be null.
     */
    public String errorMsg(){
        String message = "";
        if(!StringUtils.isEmpty(this.resultJson)){
            Map<String,Object> bodyMap = ObjectMapperUtils.toObject(this.resultJson, Map.class);
            if(!CollectionUtils.isEmpty(bodyMap)){
                Object msg = bodyMap.get("message");
                if(!StringUtils.isEmpty(msg)){
                    // A nested object is used as is; otherwise "message" must be a string value.
                    Map<String,Object> msgMap = msg instanceof Map ? (Map<String,Object>) msg
                            : ObjectMapperUtils.toObject((String) msg, Map.class);
                    if(!CollectionUtils.isEmpty(msgMap)){
                        message += msgMap.get("message");
                    }else{
                        message = msg.toString();
                    }
                }
            }
        }
        if(StringUtils.isEmpty(message)){
            return this.resultJson;
        }else{
            return message;
        }
    }

    @Override
    public String toString() {
        return "[statusCode="+statusCode+", resultJson="+ resultJson+"]";
    }
}
