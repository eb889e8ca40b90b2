package cn.syvatec.busi.model;

/**
 * Stand-in for the patrol SDK's per-region/per-year patrol statistics row (called members only).
 */
public class XcTj {
    private String name;
    private String hfwpzs;
    private String hfwpmj;
    private String wfwpzs;
    private String wfwpmj;
    private String xczcs;
    private String xczgl;
    private String xcfgl;
    private String xcdks;
    private String xcdksWy;
    private String xcdksHy;
    private String xcdkmj;
    private String xcdkmjWy;
    private String xcdkmjHy;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHfwpzs() { return hfwpzs; }
    public void setHfwpzs(String hfwpzs) { this.hfwpzs = hfwpzs; }
    public String getHfwpmj() { return hfwpmj; }
    public void setHfwpmj(String hfwpmj) { this.hfwpmj = hfwpmj; }
    public String getWfwpzs() { return wfwpzs; }
    public void setWfwpzs(String wfwpzs) { this.wfwpzs = wfwpzs; }
    public String getWfwpmj() { return wfwpmj; }
    public void setWfwpmj(String wfwpmj) { this.wfwpmj = wfwpmj; }
    public String getXczcs() { return xczcs; }
    public void setXczcs(String xczcs) { this.xczcs = xczcs; }
    public String getXczgl() { return xczgl; }
    public void setXczgl(String xczgl) { this.xczgl = xczgl; }
    public String getXcfgl() { return xcfgl; }
    public void setXcfgl(String xcfgl) { this.xcfgl = xcfgl; }
    public String getXcdks() { return xcdks; }
    public void setXcdks(String xcdks) { this.xcdks = xcdks; }
    public String getXcdksWy() { return xcdksWy; }
    public void setXcdksWy(String xcdksWy) { this.xcdksWy = xcdksWy; }
    public String getXcdksHy() { return xcdksHy; }
    public void setXcdksHy(String xcdksHy) { this.xcdksHy = xcdksHy; }
    public String getXcdkmj() { return xcdkmj; }
    public void setXcdkmj(String xcdkmj) { this.xcdkmj = xcdkmj; }
    public String getXcdkmjWy() { return xcdkmjWy; }
    public void setXcdkmjWy(String xcdkmjWy) { this.xcdkmjWy = xcdkmjWy; }
    public String getXcdkmjHy() { return xcdkmjHy; }
    public void setXcdkmjHy(String xcdkmjHy) { this.xcdkmjHy = xcdkmjHy; }
}
