/*
 * Unchecked exception with an optional message, thrown by the unzip helpers when no .shp file is
 * found.
 */
package cn.syvatec.gtc.dg.dw.mdb.common.exception;

public class BusinessException extends RuntimeException {
    public BusinessException() {
    }

    public BusinessException(String message) {
        super(message);
    }
}
