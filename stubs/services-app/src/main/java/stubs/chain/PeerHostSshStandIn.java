/*
 * Answers ssh logins and commands for a peer host, drawing channel and chaincode facts from
 * ChainLedger; only the exact command lines matched below get an answer, and any other line that a
 * real bash or peer CLI would run is answered with "command not found".
 */
package stubs.chain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the ssh login of the machine that runs the Fabric peer (setting chain.ssh.port, 2222;
 * user/password chain.ssh.user / chain.ssh.password). Its shell knows the commands the chain service
 * sends: "docker exec -it cli bash" enters the peer's cli container, where "peer channel list" and
 * "peer chaincode list --installed | --instantiated -C ch" answer from {@link ChainLedger}; "exit"
 * leaves. As a single command it runs "cat 'file'" on this machine's files.
 */
@Component
public class PeerHostSshStandIn {

    private static final String HOST_PROMPT = "[peer@peer-host ~]$ ";

    private static final String CLI_PROMPT = "root@cli:/opt/gopath/src/github.com/hyperledger/fabric/peer# ";

    private static final String INSTANTIATED = "peer chaincode list --instantiated -C '";

    private final ChainLedger ledger;

    private final SshServer server = SshServer.setUpDefaultServer();

    public PeerHostSshStandIn(ChainLedger ledger, @Value("${chain.ssh.port:2222}") int port,
                              @Value("${chain.ssh.user:peer}") String user, @Value("${chain.ssh.password:peerpw}") String password) {
        this.ledger = ledger;
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
        server.setShellFactory(channel -> new Shell(null));
        server.setCommandFactory((channel, command) -> new Shell(command));
    }

    @PostConstruct
    public void start() throws IOException {
        server.start();
    }

    @PreDestroy
    public void stop() throws IOException {
        server.stop(true);
    }

    private class Shell implements Command, Runnable {
        private final String command;
        private InputStream in;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback exit;

        Shell(String command) {
            this.command = command;
        }

        @Override
        public void run() {
            int code = 0;
            try {
                if (command != null) {
                    code = runCommand(command);
                } else {
                    shell();
                }
                out.flush();
            } catch (Exception e) {
                code = 1;
            }
            exit.onExit(code);
        }

        private int runCommand(String cmd) throws IOException {
            // An exec command runs only when it has the form cat 'path'; any other command returns
            // 127, where a real bash would run it.
            if (cmd.startsWith("cat '") && cmd.endsWith("'")) {
                Path file = Paths.get(cmd.substring(5, cmd.length() - 1).replace("'\\''", "'"));
                // A directory or any other non-regular path gets "No such file or directory",
                // whereas GNU cat reports "Is a directory" for a directory.
                if (!Files.isRegularFile(file)) {
                    err.write(("cat: " + file + ": No such file or directory\n").getBytes(StandardCharsets.UTF_8));
                    err.flush();
                    return 1;
                }
                out.write(Files.readAllBytes(file));
                return 0;
            }
            err.write(("bash: " + cmd + ": command not found\n").getBytes(StandardCharsets.UTF_8));
            err.flush();
            return 127;
        }

        private void shell() throws Exception {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            boolean inCli = false;
            write(HOST_PROMPT);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                StringBuilder answer = new StringBuilder();
                if (!inCli && line.equals("docker exec -it cli bash")) {
                    inCli = true;
                } else if (line.equals("exit")) {
                    if (!inCli) {
                        write("logout\r\n");
                        return;
                    }
                    inCli = false;
                } else if (inCli && line.equals("peer channel list")) {
                    answer.append("Channels peers has joined: \n");
                    ledger.getChannelNames().forEach(c -> answer.append(c).append('\n'));
                } else if (inCli && line.equals("peer chaincode list --installed")) {
                    answer.append("Get installed chaincodes on peer:\n");
                    for (Map.Entry<String, String> cc : ledger.getChaincodes().entrySet()) {
                        // The Id is the SHA-256 of "name:version" alone, so two installs with the
                        // same name and version always show the same Id, whatever their code.
                        answer.append(String.format("Name: %s, Version: %s, Path: %s-%s, Id: %s\n", cc.getKey(), cc.getValue(),
                                cc.getKey(), cc.getValue(), id(cc.getKey() + ":" + cc.getValue())));
                    }
                } else if (inCli && line.startsWith(INSTANTIATED) && line.endsWith("'")) {
                    String channel = line.substring(INSTANTIATED.length(), line.length() - 1);
                    if (ledger.channel(channel) == null) {
                        answer.append("Error: error getting channel (").append(channel).append("): channel not found\n");
                    } else {
                        answer.append("Get instantiated chaincodes on channel ").append(channel).append(":\n");
                        // Every chaincode in the ledger is listed for any channel that exists,
                        // whereas Fabric lists only the chaincodes instantiated on that channel.
                        for (Map.Entry<String, String> cc : ledger.getChaincodes().entrySet()) {
                            answer.append(String.format("Name: %s, Version: %s, Path: %s-%s, Escc: escc, Vscc: vscc\n",
                                    cc.getKey(), cc.getValue(), cc.getKey(), cc.getValue()));
                        }
                    }
                } else if (!line.isEmpty()) {
                    answer.append("bash: ").append(line.split(" ")[0]).append(": command not found\n");
                }
                write(answer.toString().replace("\n", "\r\n") + (inCli ? CLI_PROMPT : HOST_PROMPT));
            }
        }

        private String id(String s) throws Exception {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
        }

        private void write(String s) throws IOException {
            out.write(s.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        @Override
        public void setInputStream(InputStream in) {
            this.in = in;
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            this.err = err;
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            this.exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) {
            new Thread(this, "peer-host-shell").start();
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }
}
