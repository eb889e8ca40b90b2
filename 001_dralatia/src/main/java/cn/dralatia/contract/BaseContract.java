/*
 * Keeps the per-call execution context of a contract (sender, origin, transaction hash, block
 * number and timestamp, contract address and a native ledger context handle) and gives subclasses
 * read access through final getters. Each setter first passes the calling class name and an
 * operation tag to HPCSecurity.checkAccessAllowed, and writes the field only after that call
 * returns. Reading extra data and posting events both reach native methods with the handle from
 * getContext, so setContext must have stored a non-zero value first. CrossCall loads other
 * contracts or libraries through this contract's class loader, and the lifecycle hooks are empty
 * for subclasses to override.
 */
package cn.dralatia.contract;

import cn.dralatia.reflector.ISCClassLoader;

import com.google.gson.Gson;

import cn.dralatia.reflector.Method;
import java.util.Arrays;

public abstract class BaseContract implements BaseContractInterface {

    // sender of the current call
    private String sender = "0x000000000000000000000000000000000000000000000000000000000000000000";
    private String origin = "0x000000000000000000000000000000000000000000000000000000000000000000";
    // current transaction hash
    private String txHash = "0x000000000000000000000000000000000000000000000000000000000000000000";
    // current block timestamp
    private long blockTimestamp = 0L;
    // current block number
    private long blockNumber = 0L;
    // current contract address
    private String contractAddress = "0x000000000000000000000000000000000000000000000000000000000000000000";
    // context used to operate state
    private long context;

    /**
     * Created lazily by getValueFromExtraInTx or event, whichever runs first, and reused
     * afterwards.
     */
    private Gson gson;

    public void setContext(long ctx) {
        // The caller's class name, minus its last character, is checked against a per-operation
        // tag; every setter in this file and getContext repeat this guard.
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setContext");
        this.context = ctx;
    }

    public long getContext() {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_getContext");
        // Zero means setContext has not run yet, so getValueFromExtraInTx and event fail here
        // instead of handing a zero handle to native code.
        if (this.context == 0) {
            throw new RuntimeException("can not operation ledger before contract init!");
        }
        return this.context;
    }

    public final String getSender() {
        return sender;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getTxHash() {
        return txHash;
    }

    public final long getBlockTimestamp() {
        return blockTimestamp;
    }

    public final long getBlockNumber() {
        return blockNumber;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setSender(String sender) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setSender");
        this.sender = sender;
    }

    public void setTxHash(String txHash) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setTxHash");
        this.txHash = txHash;
    }

    public void setOrigin(String origin) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setOrigin");
        this.origin = origin;
    }

    public void setBlockNumber(long blockNumber) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setBlockNumber");
        this.blockNumber = blockNumber;
    }

    public void setBlockTimestamp(long blockTimestamp) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setBlockTimestamp");
        this.blockTimestamp = blockTimestamp;
    }

    public void setContractAddress(String contractAddress) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "BaseContract_setContractAddress");
        this.contractAddress = contractAddress;
    }

    /**
     * Takes the context handle, a transaction hash and a path as bytes; a null or zero-length
     * result is treated by getValueFromExtraInTx as not found.
     */
    private native byte[] getValueFromExtra0(long ctx, byte[] txHashBytes, byte[] pathBytes);

    /**
     * A null path returns null before any native call, while a null or empty native result throws.
     * For String the bytes become text unchanged; any other class is parsed from that text as
     * JSON, so the bytes 42 with Integer.class yield 42. Both conversions use the platform default
     * charset.
     */
    public <T> T getValueFromExtraInTx(Class<T> clazz, String txHash, String path) {
        if (path == null) {
            return null;
        }
        if (gson == null) {
            gson = new Gson();
        }
        byte[] resBytes = getValueFromExtra0(getContext(), txHash.getBytes(), path.getBytes());
        if (resBytes == null || resBytes.length == 0) {
            throw new RuntimeException("can't get result in " + path + " from extra");
        }

        if (clazz.getName().equals(String.class.getName())) {
            return (T) new String(resBytes);
        } else {
            return gson.fromJson(new String(resBytes), clazz);
        }
    }

    /**
     * Passes the literal "current" in place of a hash; how it is resolved is left to the native
     * lookup.
     */
    public String getValueFromExtra(String path) {
        return getValueFromExtraInTx(String.class, "current", path);
    }

    public String getValueFromExtra(String txHash, String path) {
        return getValueFromExtraInTx(String.class, txHash, path);
    }

    private native void postEvent(long ctx, byte[] data);

    /**
     * Prepends name to the topics, wraps the result with the contract address and data in a
     * ContractEvent and posts its JSON natively. For name "Transfer" and topics "a", "b" the array
     * is ["Transfer", "a", "b"].
     */
    public final void event(Object data, String name, String... topics) {
        if (gson == null) {
            gson = new Gson();
        }

        // Nulls are rejected before anything is built, so nothing reaches postEvent; an empty
        // topics array is allowed and gives a one-element array holding just the name.
        if (name == null || topics == null) {
            throw new RuntimeException("name or topics can not be null");
        }

        for (String topic : topics) {
            if (topic == null) {
                throw new RuntimeException("topic can not be null");
            }
        }

        String[] topicAll = new String[topics.length + 1];
        topicAll[0] = name;

        System.arraycopy(topics, 0, topicAll, 1, topicAll.length - 1);

        ContractEvent event = new ContractEvent(contractAddress, data, topicAll);

        postEvent(getContext(), gson.toJson(event).getBytes());
    }

    /**
     * Both fields are written only through guarded setters and are read by getCrossContract to
     * choose between the contract and library loaders.
     */
    public class CrossCall {
        private String crossAddress;
        private boolean isLibrary;

        public void setCrossAddress(String crossAddress) {
            String callClass = new String(Method.getCaller().class_.name);
            HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "Cross_setter");
            this.crossAddress = crossAddress;
        }

        public void setLibrary(boolean library) {
            String callClass = new String(Method.getCaller().class_.name);
            HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "Cross_setter");
            isLibrary = library;
        }

        /**
         * The unchecked cast means a wrong T fails with ClassCastException only where the result
         * is assigned.
         */
        public final <T extends BaseContractInterface> T getCrossContract() {
            if (isLibrary) {
                return getLibrary();
            } else {
                return getContract();
            }
        }

        /**
         * Requires the enclosing contract's class loader to be an ISCClassLoader, which builds the
         * instance at crossAddress from the enclosing contract; onCreated runs on it before it is
         * returned.
         */
        private <T extends BaseContractInterface> T getContract() {
            BaseContract contract;
            try {
                ISCClassLoader sccLoader = (ISCClassLoader) BaseContract.this.getClass().getClassLoader();
                contract = sccLoader.getContractInstance(crossAddress, BaseContract.this);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw new RuntimeException("init contract failed: " + e.getMessage());
                } else {
                    throw new RuntimeException("init contract failed: " + Arrays.toString(e.getStackTrace()));
                }
            }
            contract.onCreated();
            return (T) contract;
        }

        /**
         * Same flow as getContract, but through getLibraryInstance and with a library-specific
         * error prefix.
         */
        private <T extends BaseContractInterface> T getLibrary() {

            BaseContract library;
            try {
                ISCClassLoader sccLoader = (ISCClassLoader) BaseContract.this.getClass().getClassLoader();
                library = sccLoader.getLibraryInstance(crossAddress, BaseContract.this);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw new RuntimeException("init library failed: " + e.getMessage());
                } else {
                    throw new RuntimeException("init library failed: " + Arrays.toString(e.getStackTrace()));
                }
            }
            library.onCreated();
            return (T) library;
        }
    }

    /**
     * Empty bodies, so a subclass overrides only the hooks it needs.
     */
    @Override
    public void onInit() {

    }

    @Override
    public void onCreated() {

    }

    @Override
    public void onPreCommit() {

    }

    @Override
    public void onCommitted() {

    }
}
