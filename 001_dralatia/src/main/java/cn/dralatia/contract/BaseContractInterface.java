package cn.dralatia.contract;

/**
 * The life of a contract: deployed (onInit), loaded for a call (onCreated), about to commit its
 * state (onPreCommit), committed (onCommitted).
 */
public interface BaseContractInterface {

    void onInit();

    void onCreated();

    void onPreCommit();

    void onCommitted();
}
