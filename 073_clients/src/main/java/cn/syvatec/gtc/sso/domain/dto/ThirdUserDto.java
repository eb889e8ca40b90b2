/*
 * A third-party login, given as a username, a token and a client id.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 第三方登录用户
 */
@Data
public class ThirdUserDto implements Serializable {
    private String username;
    private String token;
    private String clientId;
}
