/*
 * Declares saving of a single notification-result record.
 */
package cn.syvatec.gtc.message.manager;

import cn.syvatec.gtc.message.model.entity.ResultNotify;

public interface NotifyManager {
    ResultNotify save(ResultNotify notify);
}
