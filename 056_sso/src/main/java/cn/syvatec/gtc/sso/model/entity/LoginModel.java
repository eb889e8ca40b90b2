/*
 * JPA entity storing a login page template by code and name, with the page body in a text column
 * so it is not limited to the default 255-character string column.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录页面模板
 */
@Entity
@Table(name = "gt_login_model")
@Getter
@Setter
public class LoginModel extends BaseEntity {
    private String code;
    private String name;
    private String description;
    private String pageValue;

    @Column(name = "page_value", columnDefinition = "text")
    public String getPageValue() {
        return pageValue;
    }
}
