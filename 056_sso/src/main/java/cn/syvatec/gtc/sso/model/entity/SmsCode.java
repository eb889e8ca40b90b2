package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信验证码
 */
@Entity
@Table(name = "gt_sms_code")
@Getter
@Setter
public class SmsCode extends BaseEntity {
    private String username;
    private String mobile;
    private String code;
    private String msgType;
}
