package cn.syvatec.gtc.bc.domain.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Answer of a chain call: code (0 success), message and the chaincode's result.
 */
@Data
@Accessors(chain = true)
public class ChainResultDTO {

    private int code = ResultCode.SUCCESS.intValue();

    private String msg;

    private String data;

    public enum ResultCode {
        SUCCESS(0), FAILURE(1);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
