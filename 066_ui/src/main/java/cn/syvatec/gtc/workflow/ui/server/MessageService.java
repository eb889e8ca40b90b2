package cn.syvatec.gtc.workflow.ui.server;

import java.util.List;
import java.util.Map;

/**
 * 消息服务
 */
public interface MessageService {
    /**
     * 发送通知短信
     *
     * @param userNameList 用户名
     * @param paramsMap    短信内容参数
     */
    void sendMsg(List<String> userNameList, Map paramsMap);
}
