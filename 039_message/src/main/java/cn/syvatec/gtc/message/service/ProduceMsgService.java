package cn.syvatec.gtc.message.service;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;

/**
 * @description: 用户消息服务，及时发送消息
 */
public interface ProduceMsgService {

    /**
     * 同步信息处理
     * @param msg
     * @return
     */
    ProduceMsgDto saveProduceMsgSync(ProduceMsgDto msg);

    /**
     * 异步信息处理
     * @param msg
     */
    void saveProduceMsgAsync(ProduceMsgDto msg);
}
