/*
 * Holds one collection's progress log as a lock-free, capped queue, together with start and save
 * flags and their timestamps. Callers set the flags and timestamps through the Lombok-generated
 * accessors. Producers add lines with insertQueue, and a consumer drains them in batches with
 * deleteQueueBySize.
 */
package cn.syvatec.gtc.workflow.utils.cache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.Data;

/**
 * @Description: 同步日志
**/
@Data
public class SyncLogCache {

    /**
     * 该数据是否开始同步
     */
    private boolean start = false;

    /**
     * 开始同步时间
     */
    private long startTime = new Date().getTime();

    /**
     * 第一次保存转移状态
     */
    private boolean save = false;

    /**
     * 第一次保存状态转移时间
     */
    private long saveTime = new Date().getTime();

    /**
     * 进度
     */
    private ConcurrentLinkedQueue<String> logQueue = new ConcurrentLinkedQueue();

    /**
     * 插入进度队列
     * @param txt 数据采集文字
     */
    public Boolean insertQueue(String txt) {
        // Once 10000 lines are waiting, new lines are refused with false; size() on this queue
        // walks every element, so the check grows with queue length.
        if (logQueue.size() < 10000) {
            logQueue.offer(txt);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除并返回日志缓存队列
     * @return
     */
    public List<String> deleteQueueBySize(int size) {
        List<String> dataList = new ArrayList();
        String data = null;
        if (!logQueue.isEmpty()) {
            // Polls up to size lines in FIFO order; with size 3 and two lines left, the third poll
            // returns null and the two lines come back. A size of zero or less yields an empty
            // list.
            for (int i = 0;i < size;i++) {
                data = logQueue.poll();
                if (data == null) {
                    return dataList;
                }
                dataList.add(data);
            }
        }

        return dataList;
    }
}
