/*
 * Turns a caught exception into a failure result. It reuses the given result or creates one, and
 * sets the FAILURE code. The message comes from a GtFeignException cause when the exception wraps
 * one, otherwise from the exception itself.
 */
package cn.syvatec.gtc.account.ui.util;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;

public class BaseBuilder {
    public static BaseResultDto errorBuild(BaseResultDto result,Exception e){
        if(null == result){
            result = new BaseResultDto();
        }
        result.setCode(BaseResultDto.BaseResultCode.FAILURE.intValue());
        if(e.getCause() instanceof GtFeignException){
            GtFeignException exception = (GtFeignException) e.getCause();
            result.setMsg(exception.getMessage());
        }else{
            result.setMsg(e.getMessage());
        }
        return result;
    }
}
