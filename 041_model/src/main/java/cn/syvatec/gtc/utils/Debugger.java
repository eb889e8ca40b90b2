/*
 * Times a block used in try-with-resources. The constructor takes the start time and logs "message
 * ...", and close logs the elapsed milliseconds, both at debug level.
 */
package cn.syvatec.gtc.utils;

import org.slf4j.Logger;

/**
 * 调试计时：创建时开始，关闭时以 debug 级别记录耗时
 */
public class Debugger implements AutoCloseable {
    private final Logger log;
    private final String message;
    private final long start;

    public Debugger(Logger log) {
        this(log, "call");
    }

    public Debugger(Logger log, String message) {
        this.log = log;
        this.message = message;
        this.start = System.currentTimeMillis();
        log.debug("{} ...", this.message);
    }

    @Override
    public void close() {
        log.debug("{} done in {} ms", message, System.currentTimeMillis() - start);
    }
}
