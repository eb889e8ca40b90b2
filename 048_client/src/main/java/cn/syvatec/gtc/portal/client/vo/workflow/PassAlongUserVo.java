/*
 * One name/value option when choosing pass-along readers.
 */
package cn.syvatec.gtc.portal.client.vo.workflow;

import lombok.Data;

/**
 * 传阅人员选项：name 显示，value 取值
 */
@Data
public class PassAlongUserVo {
    private String name;
    private String value;
}
