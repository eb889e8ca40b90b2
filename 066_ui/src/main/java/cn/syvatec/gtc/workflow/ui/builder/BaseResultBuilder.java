/*
 * Fills a BaseResult with the failure code and an error message taken from an exception.
 */
package cn.syvatec.gtc.workflow.ui.builder;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;

public class BaseResultBuilder {

    public static void errorBuild(BaseResult baseResult,Exception e) {
        baseResult.setCode(BaseResultCode.FAILURE.intValue());
        // When the exception wraps a GtFeignException, the message of that cause is used instead
        // of the outer exception's message.
        if (e.getCause() instanceof GtFeignException) {
            GtFeignException gtFeignException = (GtFeignException) e.getCause();
            baseResult.setMsg(gtFeignException.getMessage());
        }else{
            baseResult.setMsg(e.getMessage());
        }
    }
}
