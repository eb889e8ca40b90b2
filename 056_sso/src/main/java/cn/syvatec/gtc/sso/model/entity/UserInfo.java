/*
 * JPA entity for a user's personal details, kept apart from the account row. User reaches it
 * through user_info_id and saves it by cascade, and every field is a plain string, including the
 * birthday.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户基本信息
 */
@Entity
@Table(name = "gt_user_info")
@Getter
@Setter
public class UserInfo extends BaseEntity {
    private String mobile;
    private String email;
    private String gender;
    private String birthday;
    private String title;
    private String idCard;
    private String address;
}
