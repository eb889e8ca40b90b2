/*
 * Converts users between the User and UserInfo entities and the UserDto view. Reads go through
 * userToUserDetail, which fills the view field by field and attaches sample lists of roles and
 * organizations. buildUserRecord, buildUserRecords and buildRecordsPage reuse it, while
 * buildSampleRecords does a plain property copy without associations. buildUserDetail adds the
 * UserInfo properties on top of that. Writes go the other way: userDetatilToUser updates a User
 * from a view and encodes any new password with the given PasswordEncoder, and
 * userDetailToUserInfo copies view fields into UserInfo.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.AuthUserDetails;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.model.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * @Description 用户领域Record构建器
 **/
public class UserViewBuilder {

    /**
     * 获取用户列表
     * @param userPage  {@link Page< User >}
     * @param pageable  分页信息
     * @return  {@link Page<UserDto >}
     */
    public static Page<UserDto> buildRecordsPage(Page<User> userPage,Pageable pageable){
        List<User> userList = userPage.getContent();
        List<UserDto> records = new ArrayList<>();
        if(userList != null){
            for(User user: userList){
                records.add(buildUserRecord(user));
            }
        }
        // The total comes from the source page, so paging metadata covers every matching user
        // while the content holds only this page's converted records.
        return new PageImpl<>(records,pageable,userPage.getTotalElements());
    }

    /**
     * 用户视图DTO转成实体
     * @param userDetail  用户领域视图
     * @param user   用户领域实体
     * @param passwordEncoder  密码加密
     */
    public static void userDetatilToUser(UserDto userDetail, User user,PasswordEncoder passwordEncoder){
        // Nothing is changed unless the view, the user and the encoder are all present.
        if(null != userDetail && null != user && null != passwordEncoder){
            user.setUsername(userDetail.getUsername());
            user.setExpired(userDetail.getExpired());
            // A null or blank password leaves the stored hash untouched. Otherwise the raw value
            // is encoded before it is stored.
            if(userDetail.getPassword() != null && !"".equals(userDetail.getPassword().trim())) {
                // The old hash is captured before it is overwritten, because the check below
                // compares the new raw password against it.
                String oldPassword = user.getPassword();
                user.setPassword(passwordEncoder.encode(userDetail.getPassword()));
                // Marked modified when the new password differs from the stored one; a new user has none yet.
                if(oldPassword != null && !passwordEncoder.matches(userDetail.getPassword(),oldPassword)){
                    user.setModifyPwd(EnableStatusEnum.ENABLED.intValue());
                }
            }
            user.setSignId(userDetail.getSignId());
            user.setPictureId(userDetail.getPictureId());
            user.setAlias(userDetail.getAlias());
            user.setEnabled(userDetail.getEnabled());
            user.setLocked(userDetail.getLocked());
            user.setSequenceNumber(userDetail.getSequenceNumber());
            user.setCaNumber(userDetail.getCaNumber());

        }
    }

    /**
     * 实体转换实体视图
     * @param user  {@link User}
     * @return  {@link UserDto}
     */
    public static UserDto userToUserRecord(User user){
        UserDto record = new UserDto();
        // password and the associations are excluded, so this view never carries the hash,
        // userInfo, roles or orgs.
        BeanUtils.copyProperties(user,record,new String[]{"loginFailureLog","userInfo","roles","orgs","password"});
        return record;
    }


    /**
     * 用户视图构建
     * @param user  {@link User}
     * @return  {@link UserDto}
     */
    public static UserDto buildUserRecord(User user){
        UserDto record = new UserDto();
        // It fills the view through userToUserDetail, so the record includes the mobile number and
        // role and organization samples.
        userToUserDetail(user,record);
        return record;
    }

    /**
     * 简要视图
     * @param users {@link List<User>} 用户领域实体列表
     * @return  {@link List<UserDto>} 用户简要视图列表
     */
    public static List<UserDto> buildSampleRecords(List<User> users){
        List<UserDto> records = new ArrayList<>();
        // Each user becomes a flat copy without roles, organizations, userInfo or password.
        for(User user : users){
            UserDto record = userToUserRecord(user);
            records.add(record);
        }
        return records;
    }

    /**
     * 用户视图列表构建
     * @param users {@link List<User>} 用户领域实体列表
     * @return  {@link List<UserDto>} 用户视图列表
     */
    public static List<UserDto> buildUserRecords(List<User> users){
        List<UserDto> records = new ArrayList<>();
        for(User user : users){
            UserDto record = buildUserRecord(user);
            records.add(record);
        }
        return records;
    }

   /**
    * 功能描述:视图实体转成用户实细信息
    * @param  userDetail  用户详细信息
    * @param  userInfo   用户基本信息
    */
   public static void userDetailToUserInfo(UserDto userDetail,UserInfo userInfo){
        if(null != userDetail && null != userInfo){
            // id is excluded, so the UserInfo keeps its own id.
            BeanUtils.copyProperties(userDetail,userInfo,new String[]{"id"});
        }
   }

    /**
     *  构建用户详细信息
     * @param userInfo  用户基本信息
     * @param userDetail  用户详细信息
     *  */
    public static void userInfoToUserDetail(UserInfo userInfo,UserDto userDetail){
        if(null != userInfo && null != userDetail){
            // id is excluded, so the view keeps the user id set earlier by userToUserDetail.
            BeanUtils.copyProperties(userInfo,userDetail,new String[]{"id"});
        }
    }

    /**
     *  用户实体数据填充到用户视图，含角色与机构关联数据
     * @param user   用户领域实体信息
     * @param userDetail  用户视图
     */
    public static void userToUserDetail(User user,UserDto userDetail){
        if(null != user && null != userDetail) {
            userDetail.setId(user.getId());
            userDetail.setExpired(user.getExpired());
            userDetail.setEnabled(user.getEnabled());
            userDetail.setLocked(user.getLocked());
            userDetail.setAlias(user.getAlias());
            userDetail.setUsername(user.getUsername());
            userDetail.setSignId(user.getSignId());
            userDetail.setPictureId(user.getPictureId());
            userDetail.setSequenceNumber(user.getSequenceNumber());
            // The mobile number comes from the linked UserInfo, not from User itself.
            userDetail.setMobile(user.getUserInfo().getMobile());
            // When roles or orgs are null, the matching view list is left unset. An empty role
            // collection gives an immutable empty list.
            if (user.getRoles() != null) {
                userDetail.setRoleRecordList(RoleViewBuilder.buildSampleRecords(user.getRoles()));
            }
            if (user.getOrgs() != null) {
                userDetail.setOrgRecordList(OrganizationViewBuilder.buildSampleRecords(user.getOrgs()));
            }
            userDetail.setCaNumber(user.getCaNumber());
        }
    }

    /**
     *  构建用户详细信息视图
     * @param user   用户领域实体信息
     *  @return {@link UserDto} 用户视图
     */
    public static UserDto buildUserDetail(User user){
        UserDto userDetail = new UserDto();
        userToUserDetail(user,userDetail);
        // This runs after the user fields are copied, so UserInfo properties with the same names
        // overwrite them, except id.
        userInfoToUserDetail(user.getUserInfo(),userDetail);
        return userDetail;
    }

    /**
     * 构建当前登录用户信息
     * @param principal {@link AuthUserDetails}  权限用户信息
     * @return  {@link UserDto}
     */
    public static UserDto buildByAuthentication(AuthUserDetails principal) {
        UserDto userDetail = new UserDto();
        BeanUtils.copyProperties(principal, userDetail);
        // The password is cleared after the copy, so the principal's password never reaches the
        // returned view.
        userDetail.setPassword(null);
        return userDetail;
    }
}
