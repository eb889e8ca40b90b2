/*
 * Maps a read state to the int stored on a message: 0 for unread, 1 for read.
 */
package cn.syvatec.gtc.msg.domain.enums;

/**
 * 消息已读标识
 */
public enum MsgReadFlag {
    UNREAD(0),
    READ(1);

    private final int value;

    MsgReadFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
