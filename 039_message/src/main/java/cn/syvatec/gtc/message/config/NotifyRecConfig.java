/*
 * Receives notification messages through the inherited hook recNotify and writes each one to the
 * inherited logger at debug level.
 */
package cn.syvatec.gtc.message.config;

import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.rabbitmq.config.NotifyConfigurerAdapter;

import org.springframework.context.annotation.Configuration;

@Configuration
public class NotifyRecConfig extends NotifyConfigurerAdapter {
    @Override
    protected void recNotify(NotifyMsgDto notify) {
        logger.debug(notify.toString());
    }
}
