/*
 * Declares one operation that sends a message to a list of user names with a parameter map.
 */
package cn.syvatec.gtc.portal.client.service;

import java.util.List;
import java.util.Map;

public interface MessageService {

    /**
     * @param userNameList
     * @param paramsMap
     */
    void sendMsg(List<String> userNameList, Map paramsMap);
}
