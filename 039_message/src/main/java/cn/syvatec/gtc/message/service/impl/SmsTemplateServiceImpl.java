/*
 * Looks up, lists, saves and deletes SMS templates through SmsTemplateRepo, and converts entities
 * with SmsTemplateDtoBuilder. The lookups by code build JPA Specifications: a code must be in a
 * comma-separated list and the platform type must match, with results sorted by sort ascending.
 * Every public method runs in a transaction that rolls back on any Exception, checked ones
 * included. Blank input returns null from the code lookups, every template from the name search,
 * and does nothing in delete.
 */
package cn.syvatec.gtc.message.service.impl;

import cn.syvatec.gtc.message.dao.SmsTemplateRepo;
import cn.syvatec.gtc.message.model.builder.SmsTemplateDtoBuilder;
import cn.syvatec.gtc.message.model.entity.SmsTemplate;
import cn.syvatec.gtc.message.service.SmsTemplateService;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;
import cn.syvatec.gtc.msg.domain.enums.SmsType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description: 短信模板查询、短信模板服务
 */

@Service
@Transactional(rollbackFor = Exception.class)
public class SmsTemplateServiceImpl implements SmsTemplateService {

    @Autowired
    SmsTemplateRepo<SmsTemplate> smsTemplateRepo;

    /**
     * 查询短信模板
     * @param id
     * @return
     */
    @Override
    public SmsTemplateDto findById(String id) {
        // getOne returns a lazy reference and does not query. The row is read when the builder
        // touches its fields, and a missing id raises EntityNotFoundException at that point.
        return SmsTemplateDtoBuilder.buildSample(smsTemplateRepo.getOne(id));
    }

    /**
     * 短信通道短信模板
     *
     * @return
     */
    @Override
    public List<SmsTemplateDto> listTemplate() {
        List<SmsTemplate> smsTemplateList = smsTemplateRepo.findAllByOrderBySort();
        return SmsTemplateDtoBuilder.buildList(smsTemplateList);
    }

    /**
     * 通过短信通道和短信编码查询 模板列表
     *
     * @param type
     * @param codes
     * @return
     */
    @Override
    public List<SmsTemplateDto> findByPlatTypeAndCodes(String type, String codes) {
        // If either argument is null or empty, the result is null, not an empty list, so callers
        // must check for null.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(codes)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Specification<SmsTemplate> spec = (Specification<SmsTemplate> & Serializable) (root, query, cb) -> {

            List<Predicate> whereList = new ArrayList<>();
            // Splitting turns "A,B,A" into {A, B}, which becomes code IN ('A', 'B').
            Collection<String> codeSet = StringUtils.commaDelimitedListToSet(codes);
            whereList.add(cb.in(root.get("code")).value(codeSet));
            whereList.add(cb.equal(root.get("platType"), type));
            // The ordering is set on the query inside the predicate builder, so the results come
            // back sorted by sort ascending.
            query.orderBy(cb.asc(root.get("sort")));
            // Both conditions are combined with AND: a template must have a listed code and the
            // given platform type.
            return cb.and(whereList.toArray(new Predicate[whereList.size()]));
        };
        return SmsTemplateDtoBuilder.buildList(smsTemplateRepo.findAll(spec));
    }

    /**
     * 查询阿里云模板
     *
     * @param codes
     * @return
     */
    @Override
    public List<SmsTemplateDto> findAliTemplateByCodes(String codes) {
        if (StringUtils.isEmpty(codes)) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Specification<SmsTemplate> spec = (Specification<SmsTemplate> & Serializable) (root, query, cb) -> {

            List<Predicate> whereList = new ArrayList<>();
            Collection<String> codeSet = StringUtils.commaDelimitedListToSet(codes);
            whereList.add(cb.in(root.get("code")).value(codeSet));
            // This method is the same as the lookup by type and codes, except that the platform
            // type is fixed to the ALI_PLATFORM name.
            whereList.add(cb.equal(root.get("platType"), SmsType.ALI_PLATFORM.getName()));
            query.orderBy(cb.asc(root.get("sort")));
            return cb.and(whereList.toArray(new Predicate[whereList.size()]));
        };
        return SmsTemplateDtoBuilder.buildList(smsTemplateRepo.findAll(spec));
    }


    /**
     * 查询短信模板
     *
     * @param nameLike
     * @return
     */
    @Override
    public List<SmsTemplateDto> findAllByNameLike(String nameLike) {
        // A null or empty filter returns the full list sorted by sort, not an empty result.
        if (StringUtils.isEmpty(nameLike))
            return listTemplate();
        // The derived query matches names that contain the text anywhere, ordered by sort.
        return SmsTemplateDtoBuilder.buildList(smsTemplateRepo.findAllByNameContainingOrderBySort(nameLike));
    }

    /**
     * 保存短信模板
     *
     * @param smsTemplateDto
     * @return
     */
    @Override
    public SmsTemplateDto save(SmsTemplateDto smsTemplateDto) {
        // When the converter returns null, nothing is saved and the method returns null.
        SmsTemplate smsTemplate = SmsTemplateDtoBuilder.convert(smsTemplateDto);
        if (null != smsTemplate) {
            // The instance returned by save is used because it may not be the instance passed in,
            // and it carries the saved state.
            smsTemplate = smsTemplateRepo.save(smsTemplate);
            return SmsTemplateDtoBuilder.buildSample(smsTemplate);
        }
        return null;
    }

    /**
     * 删除短信模板
     *
     * @param ids
     */
    @Override
    public void deleteByIds(String ids) {
        if (!StringUtils.isEmpty(ids)) {
            Set<String> idSet = StringUtils.commaDelimitedListToSet(ids);
            if (!CollectionUtils.isEmpty(idSet)) {
                // Templates are loaded before they are deleted, so ids with no matching row are
                // skipped without error.
                smsTemplateRepo.deleteAll(smsTemplateRepo.findAllById(idSet));
            }
        }
    }
}
