/*
 * Pairs each interface outcome with a response code and a user-facing message.
 */
package cn.syvatec.gtc.control.common.enums.data;

/**
 * Description:接口响应码
 */
public enum InteractionResponseCode {


    /**
     * Codes repeat: 9093 is used by B10000 and B10006, and 2001 by five constants, so a code alone
     * cannot identify one constant and the constant name or message must tell them apart.
     */
    A0000("100","操作成功！"),
    B10000("9093","未在白名单内，拒绝访问！"),
    B10007("9045","请求频繁，请稍后再试！"),
    B10001("9092","无效 accessToken！"),
    B10002("9005","未使用下发密钥！"),
    B10004("2001","请求参数不合规！"),
    B10005("2001","未找到该业务类型！"),
    B10006("9093","接口用户密码不正确！"),
    B20001("2001","请上传支持格式的附件！"),
    C88888("2001","操作失败，请联系管理员！"),
    C99999("2001","发生异常响应，请联系管理员！");

    /**
     * 响应码
     */
    private final String code;

    /**
     * 响应信息
     */
    private final String msg;

    InteractionResponseCode(String code, String msg) {
        this.code = code;
        this.msg = msg;

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
