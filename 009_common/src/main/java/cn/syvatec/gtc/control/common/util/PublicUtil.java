/*
 * Builds ResultVo answers whose message is the first vararg, or MsgEnum's default text when none
 * is given. Any further messages are ignored.
 */
package cn.syvatec.gtc.control.common.util;

import cn.syvatec.gtc.control.common.model.ResultVo;
import cn.syvatec.gtc.control.core.enums.MsgEnum;

/**
 * 应答对象：只取第一条消息，无消息时用默认提示
 */
public class PublicUtil {

    public static ResultVo success(String... msg) {
        // Calling success() gives msg.length 0, so MsgEnum.SUCCESS's text is used.
        return new ResultVo(msg.length > 0 ? msg[0] : MsgEnum.SUCCESS.getMc(), MsgEnum.SUCCESS.getDm(), 0);
    }

    public static ResultVo fail(String... msg) {
        return new ResultVo(msg.length > 0 ? msg[0] : MsgEnum.FAIL.getMc(), MsgEnum.FAIL.getDm(), 1);
    }
}
