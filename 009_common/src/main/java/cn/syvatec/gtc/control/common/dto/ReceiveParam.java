/*
 * Carries the inputs of one call: credentials or token, supervision number, project name,
 * interface code, region code, serial number, business type, data-package MD5 and a history flag.
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.control.common.dto;

import cn.syvatec.gtc.control.core.annotation.Comment;

import lombok.Data;

/**
 * 方法传入参数
 */
@Data
public class ReceiveParam {
    @Comment("登录名")
    private String loginId;
    @Comment("密码")
    private String password;
    @Comment("电子监管号")
    private String dzjgh;
    @Comment("token")
    private String token;
    @Comment("项目名称")
    private String projectName;
    @Comment("接口编号")
    private String functionCode;
    @Comment("行政区代码")
    private String regionCode;
    @Comment("流水号")
    private String requestId;
    @Comment("业务类型")
    private String busiType;
    @Comment("数据包MD5")
    private String dataPackageMD5;
    @Comment("是否历史数据")
    private String isHistoryData;
}
