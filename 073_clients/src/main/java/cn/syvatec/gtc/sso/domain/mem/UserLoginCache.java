/*
 * Records one login as a serializable entry: username, remote and MAC address, and the login time.
 */
package cn.syvatec.gtc.sso.domain.mem;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 用户登录缓存：在线用户的登录信息
 */
@Data
public class UserLoginCache implements Serializable {
    private String username;
    private String remoteAddr;
    private String macAddress;
    private Date loginTime;
}
