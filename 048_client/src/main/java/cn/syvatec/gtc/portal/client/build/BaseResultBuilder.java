/*
 * Marks a BaseResult as failed and fills its message from the exception that caused the failure.
 */
package cn.syvatec.gtc.portal.client.build;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;

public class BaseResultBuilder {
    public static void errorBuild(BaseResult result,Exception e){
        result.setCode(BaseResultCode.FAILURE.intValue());
        // Only the direct cause is checked, so a Feign exception nested deeper, or a null cause,
        // falls through to the outer exception's message.
        if(e.getCause() instanceof GtFeignException){
            GtFeignException exception = (GtFeignException)e.getCause();
            result.setMsg(exception.getMessage());
        }else{
            result.setMsg(e.getMessage());
        }
    }
}
