package cn.syvatec.app.tools.encryption.standard;

/**
 * Stand-in for the outside library's EncryptResponse (called members only): the outcome of
 * {@link EncryptionStandardProvider#encrypt}; code 0 is success, else msg says why.
 */
public class EncryptResponse {

    private final int code;

    private final String msg;

    private final String data;

    private final String dataSign;

    EncryptResponse(int code, String msg, String data, String dataSign) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.dataSign = dataSign;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getDataSign() {
        return dataSign;
    }
}
