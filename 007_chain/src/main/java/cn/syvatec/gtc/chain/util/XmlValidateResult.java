package cn.syvatec.gtc.chain.util;

import lombok.Data;

/**
 * xml 按 xsd 校验的结果：是否通过及错误信息
 */
@Data
public class XmlValidateResult {

    private boolean validated;

    private String errorMsg;
}
