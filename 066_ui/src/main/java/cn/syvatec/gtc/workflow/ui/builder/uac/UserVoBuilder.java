/*
 * Converts UserDto objects into UserVo view objects, one at a time or as a list, and buildList
 * passes each element to build.
 */
package cn.syvatec.gtc.workflow.ui.builder.uac;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.ui.vo.uac.UserVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class UserVoBuilder {
    /**
     * Copies id, alias and username through chained setters, and returns null for a null dto.
     */
    public static UserVo build(UserDto dto) {
        if (null!=dto) {
            UserVo userVo = new UserVo();
            userVo.setId(dto.getId())
                    .setAlias(dto.getAlias())
                    .setUsername(dto.getUsername());
            return userVo;
        }
        return null;
    }

    public static List<UserVo> buildList(Collection<UserDto> userDtos) {
        // A null or empty collection gives an immutable empty list. Otherwise the result is a new
        // mutable list in iteration order, and a null element yields a null entry.
        if (!CollectionUtils.isEmpty(userDtos)) {
            List<UserVo> userVos = new ArrayList<>();
            userDtos.stream().forEach(dto -> {
                userVos.add(build(dto));
            });
            return userVos;
        }
        return Collections.emptyList();
    }
}
