/*
 * Holds the name, email, mobile number and body text for a message to a recipient given only by
 * contact details, as a plain serializable bean whose fields stay null until set.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;

/**
 * 匿名用户消息的内容：接收人联系方式及消息正文
 */
public class AnonymousContentDto implements Serializable {
    private String name;
    private String email;
    private String mobile;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
