/*
 * Unchecked exception carrying a message only; no cause is kept.
 */
package cn.syvatec.gtc.chain.exception;

/**
 * 区块链调用失败
 */
public class BlockChainException extends RuntimeException {

    public BlockChainException(String message) {
        super(message);
    }
}
