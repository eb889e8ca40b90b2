/*
 * Built once from a UserDto, copying its username, alias and email into id, fullName and email for
 * the designer's people picker. A null DTO throws NullPointerException in the constructor.
 */
package cn.syvatec.gtc.workflow.ui.vo;

import cn.syvatec.gtc.sso.domain.dto.UserDto;

/**
 * 模型设计器选人：id 为用户名，fullName 为姓名
 */
public class UserView {
    public UserView(UserDto userDto) {
        this.id = userDto.getUsername();
        this.fullName = userDto.getAlias();
        this.email = userDto.getEmail();
    }

    private String id;
    private String fullName;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
