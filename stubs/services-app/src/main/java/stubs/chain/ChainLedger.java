package stubs.chain;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.hyperledger.fabric.protos.common.Common.Block;
import org.hyperledger.fabric.protos.common.Common.BlockData;
import org.hyperledger.fabric.protos.common.Common.BlockHeader;
import org.hyperledger.fabric.protos.common.Common.BlockMetadata;
import org.hyperledger.fabric.protos.common.Common.ChannelHeader;
import org.hyperledger.fabric.protos.common.Common.Envelope;
import org.hyperledger.fabric.protos.common.Common.Header;
import org.hyperledger.fabric.protos.common.Common.HeaderType;
import org.hyperledger.fabric.protos.common.Common.Metadata;
import org.hyperledger.fabric.protos.common.Common.Payload;
import org.hyperledger.fabric.protos.common.Configtx.Config;
import org.hyperledger.fabric.protos.common.Configtx.ConfigEnvelope;
import org.hyperledger.fabric.protos.common.Configtx.ConfigGroup;
import org.hyperledger.fabric.protos.common.Configtx.ConfigValue;
import org.hyperledger.fabric.protos.msp.MspConfig.FabricMSPConfig;
import org.hyperledger.fabric.protos.msp.MspConfig.MSPConfig;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the ledgers of a Fabric network's channels, kept in memory: per channel its blocks
 * (block 0 is the channel's configuration, naming the organisation's MSP and root certificate), and
 * per chaincode the current value of each key with its history. Every chaincode installed here
 * (setting chain.chaincodes, "name:version") answers the functions of the chaincodes the chain
 * service generates: save (key, JSON; or JSON alone, keyed by the transaction id), delete, query,
 * history and richQueryWithPagination. Writes take effect when the orderer gets the transaction.
 */
@Component
public class ChainLedger {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final ChainAuthority authority;

    private final Map<String, String> chaincodes = new LinkedHashMap<>();

    private final Map<String, Channel> channels = new LinkedHashMap<>();

    private final Map<String, List<String[]>> pending = new ConcurrentHashMap<>();

    public ChainLedger(ChainAuthority authority,
                       @Value("${chain.channels:mychannel}") String[] channelNames,
                       @Value("${chain.chaincodes:mycc:1.0}") String[] chaincodeList) throws Exception {
        this.authority = authority;
        for (String cc : chaincodeList) {
            String[] nv = cc.split(":", 2);
            chaincodes.put(nv[0], nv.length > 1 ? nv[1] : "1.0");
        }
        for (String name : channelNames) {
            Channel channel = new Channel();
            channels.put(name, channel);
            channel.append(Arrays.asList(configEnvelope(name)));
        }
    }

    public Map<String, String> getChaincodes() {
        return chaincodes;
    }

    public List<String> getChannelNames() {
        return new ArrayList<>(channels.keySet());
    }

    public Channel channel(String name) {
        return channels.get(name);
    }

    private Envelope configEnvelope(String channelName) throws Exception {
        FabricMSPConfig fabricMsp = FabricMSPConfig.newBuilder().setName(authority.getMspId())
                .addRootCerts(ByteString.copyFromUtf8(ChainAuthority.pem(authority.getCaCert()))).build();
        ConfigValue msp = ConfigValue.newBuilder().setValue(MSPConfig.newBuilder().setType(0)
                .setConfig(fabricMsp.toByteString()).build().toByteString()).build();
        ConfigGroup org = ConfigGroup.newBuilder().putValues("MSP", msp).build();
        ConfigGroup application = ConfigGroup.newBuilder().putGroups(authority.getMspId(), org).build();
        Config config = Config.newBuilder().setChannelGroup(ConfigGroup.newBuilder().putGroups("Application", application)).build();
        ChannelHeader header = ChannelHeader.newBuilder().setType(HeaderType.CONFIG_VALUE).setChannelId(channelName).build();
        Payload payload = Payload.newBuilder()
                .setHeader(Header.newBuilder().setChannelHeader(header.toByteString()))
                .setData(ConfigEnvelope.newBuilder().setConfig(config).build().toByteString()).build();
        return Envelope.newBuilder().setPayload(payload.toByteString()).build();
    }

    /** Result of running a chaincode function: status (200 ok), message and payload. */
    public static class Result {
        final int status;
        final String message;
        final byte[] payload;

        Result(int status, String message, String payload) {
            this.status = status;
            this.message = message;
            this.payload = payload == null ? new byte[0] : payload.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** Runs a chaincode function for a proposal; writes are held until the transaction is ordered. */
    public Result execute(String channelName, String chaincode, String fn, List<String> args, String txId) {
        Channel channel = channels.get(channelName);
        if (channel == null) {
            return new Result(500, "channel " + channelName + " not found", null);
        }
        if (!chaincodes.containsKey(chaincode)) {
            return new Result(500, "chaincode " + chaincode + " not found", null);
        }
        try {
            switch (fn) {
                case "save": {
                    if (args.isEmpty()) {
                        return new Result(500, "Incorrect number of arguments. Expecting 1 or 2", null);
                    }
                    String key = args.size() > 1 ? args.get(0) : txId;
                    String value = args.get(args.size() > 1 ? 1 : 0);
                    JSON.readTree(value);
                    pending.put(txId, Arrays.<String[]>asList(new String[]{chaincode, key, value}));
                    return new Result(200, "", key);
                }
                case "delete": {
                    String key = args.get(0);
                    if (channel.value(chaincode, key) == null) {
                        return new Result(500, key + " does not exist", null);
                    }
                    pending.put(txId, Arrays.<String[]>asList(new String[]{chaincode, key, null}));
                    return new Result(200, "", key);
                }
                case "query": {
                    String value = channel.value(chaincode, args.get(0));
                    return value == null ? new Result(500, args.get(0) + " does not exist", null) : new Result(200, "", value);
                }
                case "history":
                    return new Result(200, "", channel.history(chaincode, args.get(0)).toString());
                case "richQueryWithPagination":
                    return new Result(200, "", channel.page(chaincode, args.get(0),
                            args.size() > 1 && !args.get(1).isEmpty() ? Integer.parseInt(args.get(1)) : 10,
                            args.size() > 2 ? args.get(2) : "").toString());
                default:
                    return new Result(500, "Invalid function name: " + fn, null);
            }
        } catch (Exception e) {
            return new Result(500, String.valueOf(e.getMessage()), null);
        }
    }

    /** The orderer got a transaction: its held writes take effect and it is cut into a new block. */
    public boolean order(Envelope envelope) throws Exception {
        ChannelHeader header = ChannelHeader.parseFrom(Payload.parseFrom(envelope.getPayload()).getHeader().getChannelHeader());
        Channel channel = channels.get(header.getChannelId());
        if (channel == null) {
            return false;
        }
        List<String[]> writes = pending.remove(header.getTxId());
        channel.commit(writes == null ? new ArrayList<>() : writes, header.getTxId());
        channel.append(Arrays.asList(envelope));
        return true;
    }

    /** One channel: blocks, current values, histories and the deliver streams waiting for blocks. */
    public static class Channel {
        private final List<Block> blocks = new ArrayList<>();
        private final Map<String, TreeMap<String, String>> state = new ConcurrentHashMap<>();
        private final Map<String, ArrayNode> histories = new ConcurrentHashMap<>();
        private final List<Consumer<Block>> listeners = new ArrayList<>();

        public synchronized List<Block> blocksFrom(long number, Consumer<Block> listener) {
            listeners.add(listener);
            return new ArrayList<>(blocks.subList((int) Math.min(number, blocks.size()), blocks.size()));
        }

        public synchronized void removeListener(Consumer<Block> listener) {
            listeners.remove(listener);
        }

        public synchronized long height() {
            return blocks.size();
        }

        synchronized String value(String chaincode, String key) {
            return state.computeIfAbsent(chaincode, k -> new TreeMap<>()).get(key);
        }

        synchronized ArrayNode history(String chaincode, String key) {
            return histories.getOrDefault(chaincode + '\u0000' + key, JSON.createArrayNode());
        }

        synchronized void commit(List<String[]> writes, String txId) throws Exception {
            for (String[] w : writes) {
                TreeMap<String, String> values = state.computeIfAbsent(w[0], k -> new TreeMap<>());
                if (w[2] == null) {
                    values.remove(w[1]);
                } else {
                    values.put(w[1], w[2]);
                }
                ObjectNode entry = JSON.createObjectNode();
                entry.put("TxId", txId);
                entry.put("Timestamp", System.currentTimeMillis());
                entry.put("IsDelete", w[2] == null);
                entry.set("Value", w[2] == null ? null : JSON.readTree(w[2]));
                histories.computeIfAbsent(w[0] + '\u0000' + w[1], k -> JSON.createArrayNode()).add(entry);
            }
        }

        /** Records whose top-level fields equal those of the selector ({"selector":{..}} or {..}), after the bookmark key. */
        synchronized ObjectNode page(String chaincode, String selector, int size, String bookmark) throws Exception {
            JsonNode query = selector == null || selector.isEmpty() ? JSON.createObjectNode() : JSON.readTree(selector);
            if (query.has("selector")) {
                query = query.get("selector");
            }
            ArrayNode records = JSON.createArrayNode();
            String last = "";
            TreeMap<String, String> values = state.computeIfAbsent(chaincode, k -> new TreeMap<>());
            for (Map.Entry<String, String> e : (bookmark == null || bookmark.isEmpty() ? values : values.tailMap(bookmark, false)).entrySet()) {
                if (records.size() >= size) {
                    break;
                }
                JsonNode record = JSON.readTree(e.getValue());
                boolean match = true;
                for (Iterator<Map.Entry<String, JsonNode>> it = query.fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> f = it.next();
                    match &= f.getValue().equals(record.get(f.getKey()));
                }
                if (match) {
                    ObjectNode r = records.addObject();
                    r.put("Key", e.getKey());
                    r.set("Record", record);
                    last = e.getKey();
                }
            }
            ObjectNode page = JSON.createObjectNode();
            page.set("Records", records);
            page.put("FetchedRecordsCount", records.size());
            page.put("Bookmark", last);
            return page;
        }

        synchronized void append(List<Envelope> envelopes) throws Exception {
            BlockData.Builder data = BlockData.newBuilder();
            envelopes.forEach(e -> data.addData(e.toByteString()));
            byte[] previous = blocks.isEmpty() ? new byte[0]
                    : MessageDigest.getInstance("SHA-256").digest(blocks.get(blocks.size() - 1).getHeader().toByteArray());
            BlockHeader header = BlockHeader.newBuilder().setNumber(blocks.size())
                    .setPreviousHash(ByteString.copyFrom(previous))
                    .setDataHash(ByteString.copyFrom(MessageDigest.getInstance("SHA-256").digest(data.build().toByteArray()))).build();
            byte[] valid = new byte[envelopes.size()];
            ByteString empty = Metadata.getDefaultInstance().toByteString();
            Block block = Block.newBuilder().setHeader(header).setData(data)
                    .setMetadata(BlockMetadata.newBuilder().addMetadata(empty).addMetadata(empty)
                            .addMetadata(ByteString.copyFrom(valid)).addMetadata(empty)).build();
            blocks.add(block);
            for (Consumer<Block> listener : new ArrayList<>(listeners)) {
                listener.accept(block);
            }
        }

        synchronized Block block(int number) {
            return blocks.get(number);
        }
    }
}
