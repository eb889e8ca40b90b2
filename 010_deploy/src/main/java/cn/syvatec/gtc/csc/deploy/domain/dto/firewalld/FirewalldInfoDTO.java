/*
 * Serializable Lombok data holder for an open flag and two lists of firewall rule objects.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.firewalld;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class FirewalldInfoDTO implements Serializable {

    /**
     * Starts false unless a setter changes it.
     */
    private boolean open = false;
    private List<FirewalldRuleDTO> ownIpRoles;
    private List<FirewalldRuleDTO> customRoles;
}
