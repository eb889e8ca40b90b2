/*
 * Manages process start-up templates and the records tied to a business key: template CRUD with
 * paging, the key-to-template link, start roles and start config. Paged queries use PageHelper,
 * which applies to the next MyBatis query on the thread, with Spring's zero-based page number
 * turned into PageHelper's one-based one. Link, role and config saves replace instead of update:
 * old rows for the key are deleted and fresh rows with random UUID ids inserted. A template can be
 * deleted only while no start-key row references it.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.StartConfigMapper;
import cn.syvatec.gtc.workflow.define.dao.StartKeyMapper;
import cn.syvatec.gtc.workflow.define.dao.StartRoleMapper;
import cn.syvatec.gtc.workflow.define.dao.StartSettingMapper;
import cn.syvatec.gtc.workflow.define.entity.StartConfigBean;
import cn.syvatec.gtc.workflow.define.entity.StartKeyBean;
import cn.syvatec.gtc.workflow.define.entity.StartRoleBean;
import cn.syvatec.gtc.workflow.define.entity.StartSettingBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineConfigServce;
import cn.syvatec.gtc.workflow.define.service.StartUpSettingService;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartKeyDto;
import cn.syvatec.gtc.workflow.domain.define.StartRoleDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * 描述: 流程发起服务相关方法
 */
@Service
@Transactional
public class StartUpSettingServiceImpl implements StartUpSettingService {
    @Autowired
    private StartKeyMapper startKeyMapper;

    @Autowired
    private StartRoleMapper startRoleMapper;

    @Autowired
    private StartSettingMapper startSettingMapper;

    @Autowired
    private StartConfigMapper startConfigMapper;

    @Autowired
    private ProcessDefineConfigServce processDefineConfigServce;

    @Override
    public Page<ProcessDefLInkConfigDto> queryProcessDefLinkConfig(String name, String category, Pageable pageable) throws Exception {
        // Pageable counts pages from 0 and PageHelper from 1, hence the +1; page 0 of size 10
        // becomes PageHelper page 1.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ProcessDefLInkConfigDto> processDefLInkConfigDtos = startSettingMapper.queryProcessDefLinkConfig(name, category);
        PageInfo<ProcessDefLInkConfigDto> pageInfo = new PageInfo<>(processDefLInkConfigDtos);
        // The total comes from PageInfo because the list returned under startPage carries the full
        // row count, not just this page's size.
        return new PageImpl<>(processDefLInkConfigDtos, pageable, pageInfo.getTotal());
    }

    @Override
    public Page<StartSettingDto> listStartUpSetting(String name, Pageable pageable) throws Exception {
        // startPage affects only the next query, so the select below is paged while the count at
        // 400 returns the full number of matches.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());


        Example example = new Example(StartSettingBean.class);
        Example.Criteria criteria = example.createCriteria();
        // A null or empty name applies no name filter.
        if (!StringUtils.isEmpty(name)) {
            // Contains-match: name "ab" becomes the pattern "%ab%"; any % or _ typed in name act
            // as wildcards.
            criteria.andLike("name", "%" + name + "%");
        }
        // Copying into a plain ArrayList discards PageHelper's page data, which is why the total
        // is counted separately.
        List<StartSettingBean> startSettingBeans = new ArrayList<>(startSettingMapper.selectByExample(example));
        long total = startSettingMapper.selectCountByExample(example);
        List<StartSettingDto> startSettingDtoList = BeanUtil.copyBeanList(startSettingBeans, StartSettingDto.class);
        return new PageImpl<>(startSettingDtoList, pageable, total);
    }

    @Override
    public StartSettingDto getStartSetting(String id) throws Exception {
        StartSettingDto startSettingDto = new StartSettingDto();
        StartSettingBean startSettingBean = startSettingMapper.selectByPrimaryKey(id);
        BeanUtil.copyBean(startSettingBean, startSettingDto);
        return startSettingDto;
    }

    @Override
    public StartSettingDto getStartSettingByBusinessKey(String businessKey) throws Exception {
        StartSettingDto startSettingDto = new StartSettingDto();
        // When the key has no define config or the config names no template, an empty DTO is
        // returned rather than null.
        ProcessDefineConfigDto processDefineConfigDto = processDefineConfigServce.getProcessDefineConfigByProcessDefKey(businessKey);
        if (processDefineConfigDto != null && !StringUtils.isEmpty(processDefineConfigDto.getStartSettingId())) {
            startSettingDto = getStartSetting(processDefineConfigDto.getStartSettingId());
        }
        return startSettingDto;
    }

    @Override
    public String addStartSetting(StartSettingDto startSettingDto) throws Exception {
        StartSettingBean startSettingBean = new StartSettingBean();
        BeanUtil.copyBean(startSettingDto, startSettingBean);
        // A new UUID always replaces any id the DTO carried; insertSelective leaves columns of
        // null fields out of the insert.
        startSettingBean.setId(UUID.randomUUID().toString());
        startSettingMapper.insertSelective(startSettingBean);
        return startSettingBean.getId();
    }

    @Override
    public void updateStartSetting(StartSettingDto startSettingDto) throws Exception {
        StartSettingBean startSettingBean = new StartSettingBean();
        BeanUtil.copyBean(startSettingDto, startSettingBean);
        // Update by the DTO's id; fields left null keep their stored values.
        startSettingMapper.updateByPrimaryKeySelective(startSettingBean);
    }

    @Override
    public void deleteStartSetting(String id) throws Exception {
        StartKeyBean startKeyBean = new StartKeyBean();
        startKeyBean.setStartSettingId(id);
        // Counts start-key rows pointing at this template. Example: a count of 2 throws with that
        // count in the message and the template row stays.
        Integer count = startKeyMapper.selectCount(startKeyBean);
        if (count > 0) {
            throw new Exception("该模板有" + count + "条关联，无法删除！");
        } else {
            startSettingMapper.deleteByPrimaryKey(id);
        }
    }

    @Override
    public void saveStartUpLink(StartKeyDto startKeyDto) throws Exception {
        StartKeyBean startKeyBean = new StartKeyBean();
        StartKeyBean delStartKeyBean = new StartKeyBean();
        BeanUtil.copyBean(startKeyDto, startKeyBean);
        // Only businessKey is set on the delete filter, so every link row of that key is removed
        // before the single new row is inserted.
        delStartKeyBean.setBusinessKey(startKeyDto.getBusinessKey());
        startKeyBean.setId(UUID.randomUUID().toString());
        startKeyMapper.delete(delStartKeyBean);
        startKeyMapper.insert(startKeyBean);
    }

    @Override
    public List<StartRoleDto> getRoleLink(String businessKey) throws Exception {
        List<StartRoleDto> startRoleDtos = new ArrayList<>();
        StartRoleBean startRoleBean = new StartRoleBean();
        startRoleBean.setBusinessKey(businessKey);
        // Matches on the entity's non-null fields, here only the business key.
        List<StartRoleBean> startRoleBeans = startRoleMapper.select(startRoleBean);
        startRoleDtos = BeanUtil.copyBeanList(startRoleBeans, StartRoleDto.class);
        return startRoleDtos;
    }

    @Override
    public StartConfigDto getStartConfig(String businessKey) throws Exception {

        StartConfigBean queryStartConfigBean = new StartConfigBean();
        queryStartConfigBean.setBusinessKey(businessKey);
        List<StartConfigBean> startConfigBeanList = startConfigMapper.select(queryStartConfigBean);
        // Null when the key has no config; if several rows exist only the first returned is used.
        if (CollectionUtils.isEmpty(startConfigBeanList)) return null;
        StartConfigDto startConfigDto = new StartConfigDto();
        BeanUtil.copyBean(startConfigBeanList.get(0), startConfigDto);
        return startConfigDto;
    }

    @Override
    public void saveRoleLink(String businessKey, List<StartRoleDto> startRoleDtos) throws Exception {
        List<StartRoleBean> startRoleBeans = BeanUtil.copyBeanList(startRoleDtos, StartRoleBean.class);
        // Old roles are deleted only for a non-empty key; the inserted rows keep the business key
        // from each DTO, not from this parameter.
        if (!StringUtils.isEmpty(businessKey)) {
            StartRoleBean startRoleBean = new StartRoleBean();
            startRoleBean.setBusinessKey(businessKey);
            startRoleMapper.delete(startRoleBean);
        }
        if (!CollectionUtils.isEmpty(startRoleBeans)) {
            for (StartRoleBean insertStartRoleBean : startRoleBeans) {
                // Each role gets a new UUID, so ids in the incoming DTOs are not reused.
                insertStartRoleBean.setId(UUID.randomUUID().toString());
                startRoleMapper.insert(insertStartRoleBean);
            }
        }

    }

    @Override
    public void saveStartConfig(String businessKey, StartConfigDto startConfigDto) {
        StartConfigBean startConfigBean = new StartConfigBean();
        StartConfigBean delStartConfigBean = new StartConfigBean();
        BeanUtil.copyBean(startConfigDto, startConfigBean);
        // The parameter key wins; the DTO's key is used only when the parameter is null or empty,
        // and both the delete filter and the new row use the chosen key.
        String key = StringUtils.isEmpty(businessKey) ? startConfigDto.getBusinessKey() : businessKey;
        delStartConfigBean.setBusinessKey(key);
        startConfigBean.setBusinessKey(key);
        startConfigBean.setId(UUID.randomUUID().toString());
        startConfigMapper.delete(delStartConfigBean);
        startConfigMapper.insert(startConfigBean);
    }


}
