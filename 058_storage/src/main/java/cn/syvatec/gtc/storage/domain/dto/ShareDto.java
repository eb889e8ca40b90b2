package cn.syvatec.gtc.storage.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A share of storage entries. opened 1 is a public link, 0 one that asks for the password;
 * time is a {@link cn.syvatec.gtc.storage.domain.enums.ShareTimeEnum} time. authorized and flag
 * carry the result of a password check back to the page.
 */
@Data
public class ShareDto implements Serializable {
    private String id;
    private String clientId;
    private String spaceId;
    private String owner;
    private String name;
    private List<String> nodeIds;
    private String time;
    private int opened;
    private String password;
    private String authority;
    private int downloadCount;
    private Date createAt;
    private Date expireAt;
    private boolean authorized;
    private String flag;
}
