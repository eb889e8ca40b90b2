/*
 * Full user record sent to and received from the user endpoints. enabled starts at 1, locked at 0
 * and admin at 0, so a new user built without setting them is enabled, unlocked and not an admin;
 * the other Integer flags start as null. It also carries profile fields and nested role and
 * organization lists.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 用户信息
 */
@Data
public class UserDto implements Serializable {
    private String id;
    private String username;
    private String password;
    private String alias;
    private Integer enabled = 1;
    private Integer locked = 0;
    private Date expired;
    private Integer admin = 0;
    private Integer modifyPwd;
    private Integer onlineStatus;
    private Integer onLeave;
    private String signId;
    private String pictureId;
    private String sequenceNumber;
    private String caNumber;
    private String mobile;
    private String email;
    private String gender;
    private String birthday;
    private String title;
    private String idCard;
    private String address;
    private Date createAt;
    private Date updateAt;
    private List<RoleDto> roleRecordList;
    private List<OrganizationDto> orgRecordList;
}
