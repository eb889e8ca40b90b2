/*
 * Carries one URL access rule for a client: its URL, method and access type, the ids, names and
 * operation codes it covers, and its sequence number. It also holds a list of selected access ids
 * and full lists of roles and scopes. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package cn.syvatec.gtc.account.ui.vo;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class UrlAccessConfigVo implements Serializable {
    private static final long serialVersionUID = 6822573415005468921L;
    private String id;

    private String name;

    private String clientId;

    private String accessType;

    private String acccessTypeName;

    private String accessIds;

    private String accessNames;

    private String optCodes;

    private String optCodeNames;

    private String optRef;

    private String refName;

    private String url;

    private String method;

    private Integer sequenceNumber;

    private List<String> selectAccessIds;

    private List<RoleDto> allRoles;

    private List<ScopeDto> allScopes;
}
