/*
 * Turns login, logout, SMS and forced-disconnect events into side effects on three channels. These
 * are the login cache held by UrlAccessCacheUtils, the onlineStatus field on the user row, and
 * messages handed to MessageProducer. A successful login caches the ip, a MAC address looked up
 * from that ip, and the login time, marks the user online, and may publish a Spring audit event;
 * logout removes the cache entry and marks the user offline. SMS codes and disconnect notices are
 * built as ProduceMsgDto values and published on the messageThreadPool executor, so callers do not
 * wait on the broker.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.AnonymousContentDto;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ProducerType;
import cn.syvatec.gtc.msg.domain.enums.SmsBuildType;
import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;
import cn.syvatec.gtc.sso.audit.AuditLogProperties;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.domain.mem.UserLoginCache;
import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.SmsCode;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.property.MacProperties;
import cn.syvatec.gtc.sso.property.MessageProperties;
import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.sso.util.ClientMacUtils;
import cn.syvatec.gtc.sso.util.Constant;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.audit.AuditEvent;
import org.springframework.boot.actuate.audit.listener.AuditApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.session.SessionInformation;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

/**
 * 登录、登出、短信与会话挤出时的记录与消息：在线状态写入用户登录缓存与用户表，
 * 登录成功发布审计事件，短信与下线提示经 RabbitMQ 发往消息中心
 */
@Service
public class MsgManagerImpl implements MsgManager {
    private static final Logger log = LoggerFactory.getLogger(MsgManagerImpl.class);

    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;
    /**
     * Lazily resolved on first use; only changeOnlineStatus calls it.
     */
    @Autowired
    @Lazy
    private UserManager userManager;
    @Autowired
    private MessageProducer messageProducer;
    @Autowired
    private MessageProperties messageProperties;
    @Autowired
    private MacProperties macProperties;
    @Autowired
    private AuditLogProperties auditLogProperties;
    @Autowired
    private ApplicationEventPublisher publisher;
    /**
     * Named executor on which send runs every publish, off the caller's thread.
     */
    @Resource(name = "messageThreadPool")
    private ExecutorService messageThreadPool;
    /**
     * Falls back to "security" when the property is absent; it is copied into each login audit
     * event as logClassify.
     */
    @Value("${logging.classify.defaulted:security}")
    private String classify;

    @Override
    public void loginSuccessMsg(UserDetails userDetails, HttpServletRequest request) {
        String ip = BaseUtils.getLoginIp(request);
        UserLoginCache cache = new UserLoginCache();
        cache.setUsername(userDetails.getUsername());
        cache.setRemoteAddr(ip);
        cache.setMacAddress(ClientMacUtils.getMacAddress(ip, macProperties));
        cache.setLoginTime(new Date());
        // The cache entry is written before the status change, so it exists even when no user row
        // matches the username.
        urlAccessCacheUtils.setUserLoginCache(userDetails.getUsername(), cache);
        changeOnlineStatus(userDetails.getUsername(), EnableStatusEnum.ENABLED);
        // Publishing is gated by configuration; the event carries the username as principal,
        // LOGIN_SUCCESS as type, and remoteAddr plus logClassify as data.
        if (auditLogProperties.isAuthenticationSuccess()) {
            Map<String, Object> data = new HashMap<>();
            data.put("remoteAddr", ip);
            data.put("logClassify", classify);
            publisher.publishEvent(new AuditApplicationEvent(new AuditEvent(userDetails.getUsername(), Constant.LOGIN_SUCCESS, data)));
        }
    }

    @Override
    public void logoutMsg(HttpServletRequest request, Authentication authentication) {
        // Uses authentication.getName() as the username for both steps; a null authentication
        // throws here.
        urlAccessCacheUtils.removeUserLoginCache(authentication.getName());
        changeOnlineStatus(authentication.getName(), EnableStatusEnum.DISABLED);
    }

    /**
     * Reads and saves through UserManager; this class declares no transaction of its own, so the
     * read and the save are not joined here, and an unknown username changes nothing.
     */
    private void changeOnlineStatus(String username, EnableStatusEnum status) {
        User user = userManager.findByUsername(username);
        if (user != null) {
            // The enum's intValue is what the user row stores as online status.
            user.setOnlineStatus(status.intValue());
            userManager.saveUser(user);
        }
    }

    @Override
    public void smsMsg(SmsCode sms, User user) {
        // The template receives the code as its only argument; e.g. template "code %s" with code
        // 123456 gives "code 123456".
        String content = String.format(messageProperties.getSmsTemplate(), sms.getCode());
        if (user == null) {
            // 匿名消费者：消息中心从内容中读取手机号与正文
            AnonymousContentDto anonymous = new AnonymousContentDto();
            anonymous.setMobile(sms.getMobile());
            anonymous.setContent(content);
            // The plain text is replaced by this JSON, so for anonymous recipients it travels only
            // inside the wrapper.
            content = ObjectMapperUtils.toJson(anonymous);
        }
        ProduceMsgDto msg = new ProduceMsgDto();
        // Consumer type and consumer change together: anonymous with the mobile number, or
        // personal with the username; the build type is LOCAL and the producer is this system's
        // client id.
        msg.setClientId(messageProperties.getClientId()).setMsgType(sms.getMsgType())
                .setMsgContent(content).setSmsBuildType(SmsBuildType.LOCAL.getValue())
                .setProducer(messageProperties.getClientId()).setProducerType(ProducerType.SYSTEM.getName())
                .setConsumerType(user == null ? ConsumerType.ANONYMOUS.getName() : ConsumerType.PERSONAL.getName())
                .setConsumer(user == null ? sms.getMobile() : user.getUsername())
                .setOptions(OperationType.SMS.getName()).setOptTime(new Date());
        send(msg);
    }

    @Override
    public void disconnect(SessionInformation sessionInformation, String loginIp) {
        // Only UserDetails principals have a username to address, so a null session or any other
        // principal type returns without sending.
        if (sessionInformation == null || !(sessionInformation.getPrincipal() instanceof UserDetails)) {
            return;
        }
        String username = ((UserDetails) sessionInformation.getPrincipal()).getUsername();
        ProduceMsgDto msg = new ProduceMsgDto();
        // The disconnect template is formatted with loginIp; unlike SMS, the option is SAVE and
        // the consumer is always personal.
        msg.setClientId(messageProperties.getClientId()).setMsgTitle("下线通知")
                .setMsgContent(String.format(messageProperties.getDisconnectTemplate(), loginIp))
                .setProducer(messageProperties.getClientId()).setProducerType(ProducerType.SYSTEM.getName())
                .setConsumerType(ConsumerType.PERSONAL.getName()).setConsumer(username)
                .setOptions(OperationType.SAVE.getName()).setOptTime(new Date());
        send(msg);
    }

    private void send(ProduceMsgDto msg) {
        // The broker call runs on the pool, and any exception there is logged at warn and dropped
        // without retry; a task rejected by the pool, however, throws from execute on the caller's
        // thread.
        messageThreadPool.execute(() -> {
            try {
                messageProducer.send(msg);
            } catch (Exception e) {
                log.warn("send message", e);
            }
        });
    }
}
