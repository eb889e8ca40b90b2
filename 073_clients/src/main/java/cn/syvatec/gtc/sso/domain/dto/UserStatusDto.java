/*
 * One user's session view: identity, enable, lock and online flags, remote and MAC address, and
 * login and last-request times. Every flag is an Integer and may be null.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 用户在线状态
 */
@Data
public class UserStatusDto implements Serializable {
    private String id;
    private String username;
    private String alias;
    private Integer enabled;
    private Integer locked;
    private Integer online;
    private String remoteAddr;
    private String macAddress;
    private Date loginTime;
    private Date lastRequest;
}
