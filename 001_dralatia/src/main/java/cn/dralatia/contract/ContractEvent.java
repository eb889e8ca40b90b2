package cn.dralatia.contract;

/**
 * An event a contract posts: its address, its data and its topics (the name first).
 */
public class ContractEvent {

    private final String contractAddress;

    private final Object data;

    private final String[] topics;

    public ContractEvent(String contractAddress, Object data, String[] topics) {
        this.contractAddress = contractAddress;
        this.data = data;
        this.topics = topics;
    }
}
