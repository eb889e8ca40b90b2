/*
 * Wraps another encoder: encoding is delegated to it, and matching accepts either an exact text
 * match or the wrapped encoder's match.
 */
package cn.syvatec.gtc.chain.config.handler;

import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * 密码匹配：用户的密码已由 Fabric CA 登记(enroll)校验，AuthUserDetails 带的是登录时提交的密码本身，
 * 故与之原样比较；已编码的密码交给被包装的编码器。
 */
public class BlockChainPasswordEncoder implements PasswordEncoder {

    private final PasswordEncoder passwordEncoder;

    public BlockChainPasswordEncoder(PasswordEncoder passwordEncoder) {
        this.passwordEncoder = passwordEncoder;
    }

    @Override
    public String encode(CharSequence rawPassword) {
        return passwordEncoder.encode(rawPassword);
    }

    @Override
    public boolean matches(CharSequence rawPassword, String encodedPassword) {
        // Null on either side never matches, and the wrapped encoder is not consulted.
        if (rawPassword == null || encodedPassword == null) {
            return false;
        }
        // Plain equality is tried first; the wrapped encoder compares only when that fails.
        return encodedPassword.contentEquals(rawPassword) || passwordEncoder.matches(rawPassword, encodedPassword);
    }
}
