/*
 * A user with an id, a full name and groups as an array.
 */
package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

@Data
public class FlowableUser implements Serializable {
    private String fullName;
    private String[] groups;
    private String id;
}
