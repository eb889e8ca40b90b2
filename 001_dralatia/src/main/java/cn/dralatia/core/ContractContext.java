package cn.dralatia.core;

/**
 * The transaction being executed. From version 4 on, a put of a key already read in the
 * transaction is detected from the changed value instead of being staged.
 */
public final class ContractContext {

    public static int txVersion = 0;

    private ContractContext() {
    }
}
