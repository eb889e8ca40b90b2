/*
 * Carries system settings. The session and login-failure limits are primitive ints that default to
 * 0 when absent; the rest covers login and public landing URLs and models, SMS validity, password
 * and offline settings, and the CA server and type.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 系统配置
 */
@Data
public class ConfigureDto implements Serializable {
    private String id;
    private String code;
    private int invalidSessions;
    private int loginFailTimePermit;
    private int failTimeReset;
    private String loginSuccessUrl;
    private String loginModel;
    private Integer smsValidTime;
    private String modifyPwd;
    private Integer offlineTime;
    private String publicSuccessUrl;
    private String publicLoginModel;
    private String caServer;
    private String caType;
}
