/*
 * Finds the MAC address behind a client IP by running an external command chosen by MacProperties
 * (nbtstat, arp or snmpwalk) and parsing its standard output line by line. getMacAddress is the
 * only public entry. Each path returns "" when nothing matches or an exception occurs; exceptions
 * are logged as warnings. Every started process is closed through release in a finally block.
 */
package cn.syvatec.gtc.sso.util;

import cn.syvatec.gtc.sso.property.MacProperties;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * @description: 获取mac地址
 */
public class ClientMacUtils {
	private static final Logger log = LoggerFactory.getLogger(ClientMacUtils.class);


	/**
	 * 功能：根据ip地址获取mac地址 参数：ip 返回：mac地址
	 * 
	 * @param ip
	 * @return
	 */
	private static String getNbtstatMacAddress(String ip) {
		String str = "";
		String macAddress = "";
		Process p = null;
		try {
			// ip作为单独参数传入，避免被拆分成额外的命令参数
			p = Runtime.getRuntime().exec(new String[]{"nbtstat", "-A", ip});
			InputStreamReader ir = new InputStreamReader(p.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// At most 9999 lines are read. Only a matching line stops the loop early, and null
			// lines past the end of output are skipped.
			for (int i = 1; i < 10000; i++) {
				str = input.readLine();
				if (str != null) {
					// Takes the first line where "MAC" appears past index 1 and keeps the text
					// after the first "=". split does not trim, so leading spaces stay in the
					// result.
					if (str.indexOf("MAC") > 1) {
						String[] addrs = str.split("=");
						macAddress = addrs[1];
						break;
					}
				}
			}

		} catch (Exception e) {
			log.warn("getNbtstatMACAddress", e);
		} finally {
			release(p);
		}
		return macAddress;
	}

	/**
	 * 功能：根据ip地址获取mac地址 参数：ip 返回：mac地址
	 * 
	 * @param ip
	 * @return
	 */
	private static String getArpMacAddress(String ip) {
		String str = "";
		String macAddress = "";
		Process p = null;
		try {
			// ip作为单独参数传入，避免被拆分成额外的命令参数
			p = Runtime.getRuntime().exec(new String[]{"arp", "-a", ip});
			InputStreamReader ir = new InputStreamReader(p.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			for (int i = 1; i < 10000; i++) {
				str = input.readLine();
				if (str != null) {
					// Lines still marked "incomplete" have no resolved address and are passed
					// over. The address is the fourth space-separated token, and because split("
					// ") yields empty tokens for runs of spaces, that index depends on the exact
					// column spacing.
					if (str.indexOf(ip) > 1 && str.indexOf("incomplete") == -1) {
						String[] addrs = str.split(" ");
						macAddress = addrs[3];
						break;
					}
				}
			}

		} catch (Exception e) {
			log.warn("getArpMACAddress", e);
		} finally {
			release(p);
		}
		return macAddress;
	}

	public static String getMacAddress(String ip, MacProperties macProperties) {
		if (StringUtils.isEmpty(ip)) {
			return "";
		}
		// When lookup is disabled, or the type matches none of the three constants (compared
		// case-sensitively), the result is "".
		if (macProperties.isEnabled()) {
			if (Constant.MAC_NBTSTAT.equals(macProperties.getType())) {
				return getNbtstatMacAddress(ip);
			} else if (Constant.MAC_ARP.equals(macProperties.getType())) {
				return getArpMacAddress(ip);
			} else if (Constant.MAC_SNMP.equals(macProperties.getType())) {
				return getSnmpMacAddress(ip, macProperties);
			}
		}
		return "";
	}

	private static String getSnmpMacAddress(String ip, MacProperties macProperties) {
		String str = "";
		String macAddress = "";
		// An empty list only logs a warning. A null array then fails in the loop below, and that
		// is caught, logged and yields "".
		if (macProperties.getSnmpIp() == null || macProperties.getSnmpIp().length == 0) {
			log.warn("getSnmpMACAddress SnmpIp is empty!!");
		}
		Process p = null;
		try {
			for (String snmpIp : macProperties.getSnmpIp()) {
				// Releases the process from the previous SNMP host before starting the next; on
				// the first pass p is null, so this does nothing.
				release(p);
				p = Runtime.getRuntime().exec("snmpwalk -v "
						.concat(macProperties.getSnmpV()).concat(" -c ").concat(macProperties.getSnmpC())
						.concat(" ").concat(snmpIp).concat(" ipNetToMediaPhysAddress"));
				InputStreamReader ir = new InputStreamReader(p.getInputStream());
				LineNumberReader input = new LineNumberReader(ir);
				for (int i = 1; i < 10000; i++) {
					str = input.readLine();
					if (str != null) {
						// Looks for ".<ip> " so the match is the end of an OID segment, and takes
						// the last token of the line as the address. Returning here still runs the
						// finally block.
						if (str.indexOf("." + ip + " ") > 1) {
							String[] addrs = str.split(" ");
							macAddress = addrs[addrs.length - 1];
							return macAddress;
						}
					}
				}
			}
		} catch (Exception e) {
			log.warn("getSnmpMACAddress", e);
		} finally {
			release(p);
		}
		return macAddress;
	}

	/**
	 * Closes all three process streams and then destroys the process. If one close throws, the
	 * remaining closes are skipped, but destroy still runs.
	 */
	private static void release(Process p) {
		if (p == null) {
			return;
		}
		try {
			p.getInputStream().close();
			p.getOutputStream().close();
			p.getErrorStream().close();
		} catch (IOException e) {
			log.warn("release", e);
		}
		p.destroy();
	}
}
