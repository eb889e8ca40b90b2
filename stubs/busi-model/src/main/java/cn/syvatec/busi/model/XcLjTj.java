package cn.syvatec.busi.model;

/**
 * Stand-in for the patrol SDK's cumulative patrol totals of a region (returned whole to callers).
 */
public class XcLjTj {
    private String xzqdm;
    private String xczcs;
    private String xcdks;

    public String getXzqdm() { return xzqdm; }
    public void setXzqdm(String xzqdm) { this.xzqdm = xzqdm; }
    public String getXczcs() { return xczcs; }
    public void setXczcs(String xczcs) { this.xczcs = xczcs; }
    public String getXcdks() { return xcdks; }
    public void setXcdks(String xcdks) { this.xcdks = xcdks; }
}
