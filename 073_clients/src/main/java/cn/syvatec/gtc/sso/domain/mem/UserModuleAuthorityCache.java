/*
 * Serializable holder of an initialization time and a string-to-string authority map, with Lombok
 * accessors.
 */
package cn.syvatec.gtc.sso.domain.mem;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 用户模块权限缓存
 */
@Data
public class UserModuleAuthorityCache implements Serializable {
    private long initTime;
    private Map<String, String> authorities;
}
