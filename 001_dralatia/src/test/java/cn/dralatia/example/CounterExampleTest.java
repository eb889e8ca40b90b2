/*
 * Drives the counter example against one in-memory ledger. The tests check that counts persist
 * across separate runs and stay apart per address, and that a removal or a re-put commits to the
 * expected size. The last test checks that contract code cannot set its own sender.
 */
package cn.dralatia.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dralatia.core.HyperMap;
import cn.dralatia.core.LedgerProxy;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CounterExampleTest {

    @Test
    public void countsLiveInTheLedgerAcrossCalls() {
        LedgerProxy ledger = new LedgerProxy();
        // Alice, bob, alice give 1, 1, 2, because alice's second call reads the 1 committed by her
        // first call.
        assertEquals(Arrays.asList(1, 1, 2), CounterExample.run(ledger, "0x01", "alice", "bob", "alice"));
        // A new run on the same ledger continues from alice's committed 2, giving 3.
        assertEquals(Arrays.asList(3), CounterExample.run(ledger, "0x01", "alice"));
        // another contract address has its own state
        assertEquals(Arrays.asList(1), CounterExample.run(ledger, "0x02", "alice"));

        // A fresh load after all commits shows the two senders of the first address; alice's count
        // under the second address is not part of it.
        HyperMap<String, Integer> counts = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        assertEquals(2, counts.size());
        assertEquals(new HashSet<>(Arrays.asList("alice", "bob")), counts.keySet());
        assertTrue(counts.containsValue(3));
    }

    @Test
    public void removedKeyIsGoneAfterCommit() {
        LedgerProxy ledger = new LedgerProxy();
        CounterExample.run(ledger, "0x01", "alice", "bob");
        HyperMap<String, Integer> counts = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        // The two-argument remove succeeds because bob's stored count is 1.
        assertTrue(counts.remove("bob", 1));
        ledger.commit(counts);
        HyperMap<String, Integer> after = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        // After the removal is committed and the map reloaded, only alice remains.
        assertEquals(1, after.size());
        assertFalse(after.containsKey("bob"));
    }

    @Test
    public void removedKeyPutAgainCountsOnce() {
        LedgerProxy ledger = new LedgerProxy();
        CounterExample.run(ledger, "0x01", "alice", "bob");
        HyperMap<String, Integer> counts = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        counts.remove("bob");
        // put answers null because bob was removed earlier in this same map; the committed 1 is
        // not returned.
        assertEquals(null, counts.put("bob", 5));
        ledger.commit(counts);
        // The reloaded size is 2, so the removed and re-put key is counted once.
        assertEquals(2, ledger.loadMap("0x01", "counts", String.class, Integer.class).size());
    }

    @Test
    public void mapReadBeforeCommitCommitsAgain() {
        LedgerProxy ledger = new LedgerProxy();
        CounterExample.run(ledger, "0x01", "alice");
        HyperMap<String, Integer> counts = ledger.loadMap("0x01", "counts", String.class, Integer.class);
        // Only a read comes before this commit, and afterwards the map must report no pending
        // update.
        counts.get("alice");
        ledger.commit(counts);
        assertFalse(counts.isUpdated());
    }

    @Test(expected = SecurityException.class)
    public void contractCodeMayNotSetItsOwnSender() {
        // The anonymous subclass is itself contract code, so setSender from its initializer is
        // expected to throw SecurityException.
        new CounterExample.Counter() {
            {
                setSender("mallory");
            }
        };
    }
}
