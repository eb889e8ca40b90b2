/*
 * Builds the success form of ResponseData: every constructor passes true, and code and message
 * default unless the three-argument constructor supplies them.
 */
package cn.syvatec.gtc.resource.config.response;

/**
 * 描述： 成功数据响应格式
 */
public class SuccessResponseData extends ResponseData {
    public SuccessResponseData(){
        super(true, DEFAULT_SUCCESS_CODE, "请求成功", null);
    }

    public SuccessResponseData(Object object){
        super(true, DEFAULT_SUCCESS_CODE, "请求成功", object);
    }

    public SuccessResponseData(Integer code, String message, Object object){
        super(true, code, message, object);
    }
}
