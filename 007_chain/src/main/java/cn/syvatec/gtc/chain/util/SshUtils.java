/*
 * Runs commands on a remote host over SSH with password login. Both public methods open a fresh
 * session through openSession and close it in finally. exeSessionCmd types commands into an
 * interactive shell and, through readUntil, collects the output between two marker lines.
 * exeSystemCmd runs a single command on an exec channel. Errors are logged, not thrown: the shell
 * variant then returns whatever it collected, and the exec variant returns null.
 */
package cn.syvatec.gtc.chain.util;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通过 ssh 在 peer 主机上执行命令
 */
public class SshUtils {

    private static final Logger logger = LoggerFactory.getLogger(SshUtils.class);

    /**
     * Milliseconds; used for the session and channel connects and as readUntil's overall wait.
     */
    private static final int TIMEOUT = 30000;

    private static Session openSession(String host, String user, String pwd, Integer port) throws JSchException {
        // A null port falls back to 22.
        Session session = new JSch().getSession(user, host, port == null ? 22 : port);
        session.setPassword(pwd);
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect(TIMEOUT);
        return session;
    }

    /**
     * 在交互 shell 中依次执行 cmds，返回输出中 begin 所在行之后、其后首个含 end 的行之前的各行
     */
    public static List<String> exeSessionCmd(String host, String user, String pwd, Integer port, List<String> cmds, String begin, String end) {
        List<String> result = new ArrayList<>();
        Session session = null;
        try {
            session = openSession(host, user, pwd, port);
            ChannelShell shell = (ChannelShell) session.openChannel("shell");
            InputStream in = shell.getInputStream();
            OutputStream out = shell.getOutputStream();
            shell.connect(TIMEOUT);
            for (String cmd : cmds) {
                // All commands are written before any output is read, so they queue up in the
                // shell.
                out.write((cmd + "\n").getBytes(StandardCharsets.UTF_8));
            }
            out.flush();
            List<String> lines = readUntil(shell, in, begin, end);
            shell.disconnect();
            for (String line : lines) {
                // Lines are trimmed, and blank ones are dropped.
                if (!line.trim().isEmpty()) {
                    result.add(line.trim());
                }
            }
        } catch (JSchException | IOException e) {
            logger.error("exeSessionCmd", e);
        } finally {
            if (session != null) {
                session.disconnect();
            }
        }
        // Empty when the session failed or begin never appeared.
        return result;
    }

    /**
     * 执行一条命令，返回其标准输出
     */
    public static String exeSystemCmd(String host, String user, String pwd, Integer port, String cmd) {
        Session session = null;
        try {
            session = openSession(host, user, pwd, port);
            ChannelExec exec = (ChannelExec) session.openChannel("exec");
            exec.setCommand(cmd);
            // The stream is taken before connecting so that no output is missed.
            InputStream in = exec.getInputStream();
            exec.connect(TIMEOUT);
            // Reads until the remote side closes its output, so this waits for the command to end.
            String output = IOUtils.toString(in, StandardCharsets.UTF_8);
            exec.disconnect();
            return output;
        } catch (JSchException | IOException e) {
            logger.error("exeSystemCmd", e);
            return null;
        } finally {
            if (session != null) {
                session.disconnect();
            }
        }
    }

    /**
     * 读取 shell 输出，直到 begin 所在行之后出现含 end 的行(或超时、通道关闭)，返回两者之间的各行
     */
    private static List<String> readUntil(ChannelShell shell, InputStream in, String begin, String end) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // One overall deadline; new output does not extend it.
        long deadline = System.currentTimeMillis() + TIMEOUT;
        List<String> between = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            // Drains only what is already available, so the loop never blocks on read.
            while (in.available() > 0) {
                int n = in.read(b);
                if (n < 0) {
                    break;
                }
                buf.write(b, 0, n);
            }
            // The whole buffer is decoded and rescanned on each pass, so a multibyte character
            // split across reads still decodes whole, and between always reflects one full scan.
            between.clear();
            int state = 0;
            for (String line : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("\r?\n|\r")) {
                // Example: output lines "x", "B", "1", "2", "E" with begin "B" and end "E" give
                // ["1", "2"]. The begin line itself is never checked for end, and any line
                // containing begin counts, an echoed command included.
                if (state == 0 && line.contains(begin)) {
                    state = 1;
                } else if (state == 1 && line.contains(end)) {
                    return between;
                } else if (state == 1) {
                    between.add(line);
                }
            }
            // A closed channel sends no more output, so waiting longer would be useless.
            if (shell.isClosed()) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for callers and stops waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // On timeout or close, the lines seen after begin so far are returned, or none if begin
        // never appeared.
        return between;
    }
}
