/*
 * Decides whether any department on a record matches one of the current user's departments,
 * comparing only by name.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserFilerUtils {
    private static final Logger logger = LoggerFactory.getLogger(UserFilerUtils.class);

    /**
     * 判断记录中的部门是否有当前登录人员所属的部门（按部门名称匹配）
     *
     * @param orgRecordList
     * @param currentLoginUserOrgList
     * @return
     */
    public static boolean isCurrentUserDepart(List<OrganizationDto> orgRecordList, List<OrganizationDto> currentLoginUserOrgList) {
        // A null or empty user list is logged and gives false. A null or empty record list also
        // gives false, but without logging.
        if (CollectionUtils.isNotEmpty(currentLoginUserOrgList)) {
            if (orgRecordList != null && orgRecordList.size() > 0) {
                // A record org matches when some user org has a non-null, non-empty name equal to
                // its name. For example, records {Sales, null} checked against user orgs {Sales,
                // ""} match only on Sales, so the result is true.
                List<OrganizationDto> ORGList = orgRecordList.stream().filter(list01 -> currentLoginUserOrgList.stream().anyMatch(list02 -> list02.getName() != null && !list02.getName().equals("") && list02.getName().equals(list01.getName()))).collect(Collectors.toList());
                return ORGList.size() > 0;
            }
        }else {
            logger.info("当前登录人员没有配置部门信息");
        }
        return false;
    }
}
