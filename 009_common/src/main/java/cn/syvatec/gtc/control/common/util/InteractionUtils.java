/*
 * Static factories for InteractionResponseDto replies. Each reply pairs a result flag from
 * InteractionResponseStatus with a code from InteractionResponseCode and carries either that
 * code's own message or one the caller supplies. Access-rejection replies take the UNAUTHORIZED
 * flag, error replies FAIL and success replies SUCCESS. Only success(String, Object) carries a
 * data payload; every other factory uses the three-argument constructor.
 */
package cn.syvatec.gtc.control.common.util;

import cn.syvatec.gtc.control.common.dto.interaction.InteractionResponseDto;
import cn.syvatec.gtc.control.common.enums.data.InteractionResponseCode;
import cn.syvatec.gtc.control.common.enums.data.InteractionResponseStatus;

import org.apache.commons.lang3.StringUtils;

public class InteractionUtils {

    /**
     * Private constructor prevents instantiation, so the class is used only through its static
     * methods.
     */
    private InteractionUtils(){}

    public static InteractionResponseDto<Object> unauthorized(){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.UNAUTHORIZED.isResult(),
                InteractionResponseCode.B10000.getCode(),
                InteractionResponseCode.B10000.getMsg()
        );
    }

    /**
     * Same flag and code as unauthorized(), but the caller's message replaces B10000's own, even
     * when it is null or blank.
     */
    public static InteractionResponseDto<Object> unauthorized(String message){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.UNAUTHORIZED.isResult(),
                InteractionResponseCode.B10000.getCode(),
                message
        );
    }

    /**
     * Uses the UNAUTHORIZED flag with code B10007 and the caller's message. No overload falls back
     * to B10007's own message.
     */
    public static InteractionResponseDto<Object> frequently(String message) {
        return new InteractionResponseDto<>(
                InteractionResponseStatus.UNAUTHORIZED.isResult(),
                InteractionResponseCode.B10007.getCode(),
                message
        );
    }

    /**
     * Token rejection uses the FAIL flag rather than UNAUTHORIZED, with code B10001 and its own
     * message.
     */
    public static InteractionResponseDto<Object> invalidToken(){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.B10001.getCode(),
                InteractionResponseCode.B10001.getMsg()
        );
    }

    public static InteractionResponseDto<Object> disaccordingArgs(){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.B10004.getCode(),
                InteractionResponseCode.B10004.getMsg()
        );
    }


    /**
     * The message is passed as given, even if null or blank; exception(String) is the only factory
     * that falls back to a default text.
     */
    public static InteractionResponseDto<Object> disaccordingArgs(String message){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.B10004.getCode(),
                message
        );
    }
    /**
     * 解密异常
     */
    public static InteractionResponseDto<Object> decryptException(){
        // Decryption failures are reported with the FAIL flag and code B10002.
        return new InteractionResponseDto<>(
                InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.B10002.getCode(),
                InteractionResponseCode.B10002.getMsg()
        );
    }

    public static InteractionResponseDto<Object> exception(){
        return new InteractionResponseDto<>(InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.C99999.getCode(),
                InteractionResponseCode.C99999.getMsg()
        );
    }

    /**
     * A null, empty or whitespace-only message is replaced by C99999's own message, so exception("
     * ") yields the same text as exception().
     */
    public static InteractionResponseDto<Object> exception(String message){
        return new InteractionResponseDto<>(InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.C99999.getCode(),
                StringUtils.defaultIfBlank(message, InteractionResponseCode.C99999.getMsg())
        );
    }

    public static InteractionResponseDto<Object> errorPassword(){
        return new InteractionResponseDto<>(InteractionResponseStatus.FAIL.isResult(),
                InteractionResponseCode.B10006.getCode(),
                InteractionResponseCode.B10006.getMsg()
        );
    }

    /**
     * Every success variant uses code A0000 and the SUCCESS flag; the variants differ only in
     * message and data.
     */
    public static InteractionResponseDto<Object> success(){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.SUCCESS.isResult(),
                InteractionResponseCode.A0000.getCode(),
                InteractionResponseCode.A0000.getMsg()
        );
    }

    public static InteractionResponseDto<Object> success(String message){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.SUCCESS.isResult(),
                InteractionResponseCode.A0000.getCode(),
                message
        );
    }

    /**
     * The only factory that attaches data, via the four-argument constructor alongside the
     * caller's message.
     */
    public static InteractionResponseDto<Object> success(String message,  Object data){
        return new InteractionResponseDto<>(
                InteractionResponseStatus.SUCCESS.isResult(),
                InteractionResponseCode.A0000.getCode(),
                message,
                data
        );
    }
}
