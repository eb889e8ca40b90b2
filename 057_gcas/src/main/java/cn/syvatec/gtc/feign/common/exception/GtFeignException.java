package cn.syvatec.gtc.feign.common.exception;

/**
 * A Feign call answered with an error status; the message is the one the called service gave.
 */
public class GtFeignException extends RuntimeException {

    private final int status;

    public GtFeignException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
