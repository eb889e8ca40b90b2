/*
 * Result wrapper whose no-argument form reports success.
 */
package cn.syvatec.gtc.busitrack.common;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接口结果：是否成功、信息与数据
 */
@Data
@NoArgsConstructor
public class ResultBean2 {

    /**
     * Only the Throwable constructor sets it false.
     */
    private boolean success = true;

    private String msg;

    private Object data;

    /**
     * 失败结果，信息为异常的信息
     */
    public ResultBean2(Throwable e) {
        this.success = false;
        this.msg = e.getMessage();
    }
}
