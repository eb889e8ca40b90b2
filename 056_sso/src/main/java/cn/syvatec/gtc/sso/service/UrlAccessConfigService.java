/*
 * Declares save, bulk delete by a collection of ids, lookup by id, and listing filtered through a
 * UrlAccessConfigSpec.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.dao.spec.UrlAccessConfigSpec;
import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;

import java.util.Collection;
import java.util.List;

public interface UrlAccessConfigService {

    UrlAccessConfigDto save(UrlAccessConfigDto urlAccessConfigDto);

    /**
     * Accepts any Collection of ids, so one call removes several entries.
     */
    void delete(Collection<String> ids);

    List<UrlAccessConfigDto> list(UrlAccessConfigSpec urlAccessConfigSpec);

    UrlAccessConfigDto queryById(String id);
}
