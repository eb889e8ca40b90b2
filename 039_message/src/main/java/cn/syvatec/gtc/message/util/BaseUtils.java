/*
 * Static helpers shared by the message module. They add a trailing slash to a URL, convert objects
 * through a shared Jackson mapper, wrap a value as an SQL LIKE pattern, and build the template
 * parameter string for the Ali SMS senders.
 */
package cn.syvatec.gtc.message.util;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.AnonymousContentDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.util.StringUtils;

public class BaseUtils {

    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * 获取认证地址
     * @param authUrl
     * @return
     */
    public static String getAuthAccountUrl(String authUrl) {
        String authPath = "";
        if (authUrl.lastIndexOf('/') != authUrl.length() - 1) {
            authPath = authUrl.concat("/");
        } else {
            authPath = authUrl;
        }
        return authPath;
    }
    public static <T> T convertValue(Object source, Class<T> valueType) {
        return mapper.convertValue(source, valueType);
    }

    public static String getLikeString(String value){
        if(!StringUtils.isEmpty(value)){
            // For example, "abc" gives "%abc%", while null or "" gives null.
            return "%".concat(value).concat("%");
        }
        return null;
    }

    /**
     * An empty consumer type gives "". An ANONYMOUS consumer's context is parsed as JSON and its
     * content field is used, or "" if parsing yields null. Any other type passes the context
     * through unchanged.
     */
    public static String getAliSmsParamString(String consumerType, String context){
        String paramString="";
        if(!StringUtils.isEmpty(consumerType)){
            if(ConsumerType.ANONYMOUS.getName().equals(consumerType)){
                AnonymousContentDto dto= ObjectMapperUtils.toObject(context, AnonymousContentDto.class);
                if(null!=dto){
                    paramString=dto.getContent();
                }
            }else{
                paramString=context;
            }
        }

        return paramString;
    }


}
