/*
 * Message counts: claimable tasks as an Integer that may be null, and notices by level plus a
 * total as ints.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class MessagesNumDto implements Serializable {
    private Integer claimTaskNum;
    private int noticeCommonNum;
    private int noticeSuperNum;
    private int noticeTotal;
    private int noticeUrgentNum;
}
