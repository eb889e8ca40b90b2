package cn.syvatec.gtc.sso.config;

import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.starter.gcas.util.ClientIpUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * 密码匹配算法接口，用于验证密码是否匹配
 */
public class GtPasswordEncoder implements PasswordEncoder {
    private PasswordEncoder passwordEncoder;
    private String anonymousEnable;
    private String anonymousPassword;
    public GtPasswordEncoder(PasswordEncoder passwordEncoder,String anonymousEnable,String anonymousPassword){
        this.passwordEncoder=passwordEncoder;
        this.anonymousEnable=anonymousEnable;
        this.anonymousPassword=anonymousPassword;
    }
    @Override
    public String encode(CharSequence charSequence) {
        return passwordEncoder.encode(charSequence);
    }

    @Override
    public boolean matches(CharSequence charSequence, String s) {
        String type = BaseUtils.getRequestParam(null,"loginType");
        if("CA".equals(type)){
            HttpServletRequest request = ClientIpUtils.getRequest();
            Object o = request.getAttribute("CA_AUTH_RESULT");
            if("true".equals(o)){
                return true;
            }else{
                return false;
            }
        }
        if("true".equals(anonymousEnable) && StringUtils.equals(charSequence,anonymousPassword)){
            return  true;
        }
        return  passwordEncoder.matches(charSequence,s);
    }
}
