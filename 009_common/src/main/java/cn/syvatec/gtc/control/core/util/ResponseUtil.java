/*
 * Builds ResultVo answers from MsgEnum. success always uses the default text; fail takes the
 * caller's message together with FAIL's flag and 1.
 */
package cn.syvatec.gtc.control.core.util;

import cn.syvatec.gtc.control.common.model.ResultVo;
import cn.syvatec.gtc.control.core.enums.MsgEnum;

/**
 * 应答对象
 */
public class ResponseUtil {

    public static ResultVo success() {
        return new ResultVo(MsgEnum.SUCCESS.getMc(), MsgEnum.SUCCESS.getDm(), 0);
    }

    public static ResultVo fail(String msg) {
        return new ResultVo(msg, MsgEnum.FAIL.getDm(), 1);
    }
}
