package stubs.chain;

import com.google.protobuf.ByteString;

import io.grpc.Server;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.hyperledger.fabric.protos.common.Common.Block;
import org.hyperledger.fabric.protos.common.Common.ChannelHeader;
import org.hyperledger.fabric.protos.common.Common.Envelope;
import org.hyperledger.fabric.protos.common.Common.Header;
import org.hyperledger.fabric.protos.common.Common.Payload;
import org.hyperledger.fabric.protos.common.Common.Status;
import org.hyperledger.fabric.protos.msp.Identities.SerializedIdentity;
import org.hyperledger.fabric.protos.orderer.Ab.BroadcastResponse;
import org.hyperledger.fabric.protos.orderer.Ab.SeekInfo;
import org.hyperledger.fabric.protos.orderer.Ab.SeekPosition;
import org.hyperledger.fabric.protos.orderer.AtomicBroadcastGrpc;
import org.hyperledger.fabric.protos.peer.Chaincode.ChaincodeInvocationSpec;
import org.hyperledger.fabric.protos.peer.Chaincode.ChaincodeSpec;
import org.hyperledger.fabric.protos.peer.DeliverGrpc;
import org.hyperledger.fabric.protos.peer.EndorserGrpc;
import org.hyperledger.fabric.protos.peer.FabricProposal.ChaincodeAction;
import org.hyperledger.fabric.protos.peer.FabricProposal.ChaincodeProposalPayload;
import org.hyperledger.fabric.protos.peer.FabricProposal.Proposal;
import org.hyperledger.fabric.protos.peer.FabricProposal.SignedProposal;
import org.hyperledger.fabric.protos.peer.FabricProposalResponse.Endorsement;
import org.hyperledger.fabric.protos.peer.FabricProposalResponse.ProposalResponse;
import org.hyperledger.fabric.protos.peer.FabricProposalResponse.ProposalResponsePayload;
import org.hyperledger.fabric.protos.peer.FabricProposalResponse.Response;
import org.hyperledger.fabric.protos.peer.PeerEvents.DeliverResponse;
import org.hyperledger.fabric.protos.peer.PeerEvents.FilteredBlock;
import org.hyperledger.fabric.protos.peer.PeerEvents.FilteredTransaction;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for a Fabric peer and orderer on one gRPC port (setting chain.peer.port, 7051): the peer
 * endorses proposals (runs the chaincode on {@link ChainLedger}, signs the answer with its
 * certificate) and delivers blocks; the orderer takes transactions and cuts each into a block.
 * Plain text gRPC, no TLS; service discovery is not offered.
 */
@Component
public class FabricPeerStandIn {

    private final ChainLedger ledger;

    private final ChainAuthority authority;

    private final int port;

    private Server server;

    public FabricPeerStandIn(ChainLedger ledger, ChainAuthority authority, @Value("${chain.peer.port:7051}") int port) {
        this.ledger = ledger;
        this.authority = authority;
        this.port = port;
    }

    @PostConstruct
    public void start() throws Exception {
        server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .addService(new Endorser()).addService(new Deliver()).addService(new Orderer()).build().start();
    }

    @PreDestroy
    public void stop() {
        server.shutdownNow();
    }

    private class Endorser extends EndorserGrpc.EndorserImplBase {
        @Override
        public void processProposal(SignedProposal request, StreamObserver<ProposalResponse> observer) {
            try {
                Proposal proposal = Proposal.parseFrom(request.getProposalBytes());
                ChannelHeader header = ChannelHeader.parseFrom(Header.parseFrom(proposal.getHeader()).getChannelHeader());
                ChaincodeSpec spec = ChaincodeInvocationSpec.parseFrom(ChaincodeProposalPayload.parseFrom(proposal.getPayload()).getInput()).getChaincodeSpec();
                List<String> args = new ArrayList<>();
                spec.getInput().getArgsList().forEach(a -> args.add(a.toStringUtf8()));
                String fn = args.isEmpty() ? "" : args.remove(0);
                String chaincode = spec.getChaincodeId().getName();
                // The cscc system chaincode answers only GetConfigBlock, and only for a known
                // channel; any other call goes to the ledger, which reports the chaincode as not
                // found.
                if ("cscc".equals(chaincode) && "GetConfigBlock".equals(fn) && ledger.channel(args.get(0)) != null) {
                    respond(observer, spec, 200, "", ledger.channel(args.get(0)).block(0).toByteArray());
                    return;
                }
                // The proposal's signature and creator are not checked, and no endorsement policy
                // or access control applies, unlike on a Fabric peer.
                ChainLedger.Result result = ledger.execute(header.getChannelId(), chaincode, fn, args, header.getTxId());
                respond(observer, spec, result.status, result.message, result.payload);
            } catch (Exception e) {
                observer.onError(io.grpc.Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
            }
        }

        private void respond(StreamObserver<ProposalResponse> observer, ChaincodeSpec spec, int status, String message, byte[] payload) throws Exception {
            // The answer is endorsed whatever its status and carries no proposal hash or
            // read-write set, whereas a Fabric peer sends no endorsement when the status is 400 or
            // more.
            Response response = Response.newBuilder().setStatus(status).setMessage(message).setPayload(ByteString.copyFrom(payload)).build();
            ByteString responsePayload = ProposalResponsePayload.newBuilder()
                    .setExtension(ChaincodeAction.newBuilder().setResponse(response).setChaincodeId(spec.getChaincodeId()).build().toByteString())
                    .build().toByteString();
            ByteString endorser = SerializedIdentity.newBuilder().setMspid(authority.getMspId())
                    .setIdBytes(ByteString.copyFromUtf8(ChainAuthority.pem(authority.getPeerCert()))).build().toByteString();
            Endorsement endorsement = Endorsement.newBuilder().setEndorser(endorser)
                    .setSignature(ByteString.copyFrom(authority.signAsPeer(responsePayload.concat(endorser).toByteArray()))).build();
            observer.onNext(ProposalResponse.newBuilder().setVersion(1).setResponse(response)
                    .setPayload(responsePayload).setEndorsement(endorsement).build());
            observer.onCompleted();
        }
    }

    private class Deliver extends DeliverGrpc.DeliverImplBase {
        @Override
        public StreamObserver<Envelope> deliver(StreamObserver<DeliverResponse> observer) {
            return seek(observer, false);
        }

        @Override
        public StreamObserver<Envelope> deliverFiltered(StreamObserver<DeliverResponse> observer) {
            return seek(observer, true);
        }

        /** Sends the blocks from the sought position on, then each new block while the stream is open. */
        private StreamObserver<Envelope> seek(StreamObserver<DeliverResponse> observer, boolean filtered) {
            return new StreamObserver<Envelope>() {
                private ChainLedger.Channel channel;
                private Consumer<Block> listener;

                @Override
                public void onNext(Envelope envelope) {
                    try {
                        Payload payload = Payload.parseFrom(envelope.getPayload());
                        String channelId = ChannelHeader.parseFrom(payload.getHeader().getChannelHeader()).getChannelId();
                        channel = ledger.channel(channelId);
                        if (channel == null) {
                            send(DeliverResponse.newBuilder().setStatus(Status.NOT_FOUND).build());
                            observer.onCompleted();
                            return;
                        }
                        SeekPosition start = SeekInfo.parseFrom(payload.getData()).getStart();
                        // The stop position and seek behaviour are ignored, so the stream stays
                        // open and never sends a closing status. A start beyond the height also
                        // gets the next new block, where a peer waits for the block asked for:
                        // seeking block 10 at height 5 sends block 5 as soon as it is cut.
                        long from = start.hasSpecified() ? start.getSpecified().getNumber()
                                : start.hasOldest() ? 0 : channel.height() - 1;
                        listener = block -> send(toResponse(block, channelId, filtered));
                        for (Block block : channel.blocksFrom(from, listener)) {
                            send(toResponse(block, channelId, filtered));
                        }
                    } catch (Exception e) {
                        observer.onError(io.grpc.Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
                    }
                }

                private void send(DeliverResponse response) {
                    synchronized (observer) {
                        try {
                            observer.onNext(response);
                        } catch (RuntimeException e) {
                            close();
                        }
                    }
                }

                private void close() {
                    if (channel != null && listener != null) {
                        channel.removeListener(listener);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    close();
                }

                @Override
                public void onCompleted() {
                    // The client half-closes once it has asked for blocks; later blocks still go out, as from a peer.
                }
            };
        }

        private DeliverResponse toResponse(Block block, String channelId, boolean filtered) {
            if (!filtered) {
                return DeliverResponse.newBuilder().setBlock(block).build();
            }
            FilteredBlock.Builder fb = FilteredBlock.newBuilder().setChannelId(channelId).setNumber(block.getHeader().getNumber());
            for (ByteString data : block.getData().getDataList()) {
                try {
                    ChannelHeader ch = ChannelHeader.parseFrom(Payload.parseFrom(Envelope.parseFrom(data).getPayload()).getHeader().getChannelHeader());
                    // The validation code stays at its default, VALID, and no chaincode actions
                    // are included.
                    fb.addFilteredTransactions(FilteredTransaction.newBuilder().setTxid(ch.getTxId()).setTypeValue(ch.getType()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return DeliverResponse.newBuilder().setFilteredBlock(fb).build();
        }
    }

    private class Orderer extends AtomicBroadcastGrpc.AtomicBroadcastImplBase {
        @Override
        public StreamObserver<Envelope> broadcast(StreamObserver<BroadcastResponse> observer) {
            return new StreamObserver<Envelope>() {
                @Override
                public void onNext(Envelope envelope) {
                    Status status;
                    try {
                        // No signature, endorsement or conflict check is made before the held
                        // writes take effect, whereas a Fabric peer marks such transactions
                        // invalid when it commits them.
                        status = ledger.order(envelope) ? Status.SUCCESS : Status.NOT_FOUND;
                    } catch (Exception e) {
                        status = Status.BAD_REQUEST;
                    }
                    observer.onNext(BroadcastResponse.newBuilder().setStatus(status).build());
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onCompleted() {
                    observer.onCompleted();
                }
            };
        }
    }
}
