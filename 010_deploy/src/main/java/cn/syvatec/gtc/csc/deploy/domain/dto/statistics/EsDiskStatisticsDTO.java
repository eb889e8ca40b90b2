/*
 * Carries disk usage figures for one node, identified by ip. Shard count and sizes are kept as
 * strings, and the used share as a Double. Equality and hashing use only ip, replacing what
 * Lombok's @Data would generate, so a Set keeps at most one entry per ip.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.statistics;

import lombok.Data;

import java.io.Serializable;

@Data
public class EsDiskStatisticsDTO implements Serializable {

    private static final long serialVersionUID = 5725418037885434237L;

    private String shards;

    private String diskUsed;

    private String diskAvail;

    private String diskTotal;

    private Double percent;

    private String ip;

    /**
     * Defaults make a fresh instance show zero usage. Because ip starts empty, two unfilled
     * instances are equal to each other.
     */
    public EsDiskStatisticsDTO() {
        this.shards = "0";
        this.diskUsed = "0";
        this.diskAvail  = "0";
        this.diskTotal = "0";
        this.percent = 0d;
        this.ip = "";
    }

    @Override
    public int hashCode() {
        // ip must be non-null here; a null ip makes this throw NullPointerException.
        return ip.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EsDiskStatisticsDTO) {
            EsDiskStatisticsDTO dto = (EsDiskStatisticsDTO) o;
            // Two objects whose ips are both null are unequal, because the other object's ip must
            // be non-null to match.
            if (dto.getIp() != null && dto.getIp().equals(ip)) {
                return true;
            }
        }
        return false;
    }
}
