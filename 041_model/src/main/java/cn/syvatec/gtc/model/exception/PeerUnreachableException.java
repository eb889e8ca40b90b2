/*
 * Unchecked exception, thrown by AbstractPeerService when connecting to a peer host fails.
 */
package cn.syvatec.gtc.model.exception;

/**
 * 同级节点不可达（内部异常）
 */
public class PeerUnreachableException extends RuntimeException {
    public PeerUnreachableException(String message) {
        super(message);
    }
}
