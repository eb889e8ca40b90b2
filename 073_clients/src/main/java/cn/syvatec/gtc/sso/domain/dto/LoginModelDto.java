/*
 * A login page template identified by id and code, with a name, a description and a string value.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 登录页面模板
 */
@Data
public class LoginModelDto implements Serializable {
    private String id;
    private String code;
    private String name;
    private String description;
    private String value;
}
