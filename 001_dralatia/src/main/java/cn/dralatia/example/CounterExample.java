package cn.dralatia.example;

import cn.dralatia.contract.BaseContract;
import cn.dralatia.core.HyperMap;
import cn.dralatia.core.LedgerProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Example: a contract that counts the calls of each sender in a {@link HyperMap}. Each call runs
 * as its own transaction on a fresh contract instance, as the runtime does: the runtime sets the
 * call's sender, loads the map from the ledger and commits the map's changes after the call.
 */
public class CounterExample {

    public static class Counter extends BaseContract {

        private HyperMap<String, Integer> counts;

        /**
         * This sender's count, this call included.
         */
        public int count() {
            Integer n = counts.get(getSender());
            n = n == null ? 1 : n + 1;
            counts.put(getSender(), n);
            return n;
        }
    }

    /**
     * Runs one call per sender against the contract at {@code address}; gives each call's count.
     */
    public static List<Integer> run(LedgerProxy ledger, String address, String... senders) {
        List<Integer> counts = new ArrayList<>();
        for (String sender : senders) {
            Counter counter = new Counter();
            counter.setContractAddress(address);
            counter.setSender(sender);
            counter.counts = ledger.loadMap(address, "counts", String.class, Integer.class);
            counter.onCreated();
            counts.add(counter.count());
            counter.onPreCommit();
            ledger.commit(counter.counts);
            counter.onCommitted();
        }
        return counts;
    }

    public static void main(String[] args) {
        LedgerProxy ledger = new LedgerProxy();
        System.out.println(run(ledger, "0x01", "alice", "bob", "alice"));
        HyperMap<String, Integer> counts = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        for (String sender : counts.keySet()) {
            System.out.println(sender + ": " + counts.get(sender));
        }
    }
}
