package com.taobao.api.response;

import com.taobao.api.TaobaoObject;
import com.taobao.api.TaobaoResponse;
import com.taobao.api.internal.mapping.ApiField;

/**
 * Stand-in for the Taobao SDK's SMS send response: the result object with its success flag and
 * message, filled by the real SDK's JSON parser.
 */
public class AlibabaAliqinFcSmsNumSendResponse extends TaobaoResponse {
    @ApiField("result")
    private BizResult result;

    public BizResult getResult() {
        return result;
    }

    public void setResult(BizResult result) {
        this.result = result;
    }

    public static class BizResult extends TaobaoObject {
        @ApiField("success")
        private Boolean success;
        @ApiField("msg")
        private String msg;

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
