/*
 * Exposes REST endpoints under /ui/v1 for start-up settings, and for the configuration that ties a
 * process definition's business key to a setting, allowed roles and start options. saveStartUpLink
 * splits one StartUpConfigVo into three client calls: setting link, role links, then start config,
 * all keyed by the same business key. getStartUpLink reads those three back and merges them into a
 * new StartUpConfigVo. Where an exception's cause is a GtFeignException, the methods rethrow that
 * cause so the remote service's error reaches the caller instead of its wrapper.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.feign.common.exception.GtFeignException;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartKeyDto;
import cn.syvatec.gtc.workflow.domain.define.StartRoleDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;
import cn.syvatec.gtc.workflow.ui.vo.define.StartUpConfigVo;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 启动配置
 */
@RestController
@RequestMapping("/ui/v1")
public class StartUpSettingController extends SessionUserUtils {

    @Autowired
    private StartUpSettingClient startUpSettingClient;

    @RequestMapping(value = "/startUp-config/processDef-list", method = RequestMethod.GET)
    public TableRequestList queryProcessDefLinkConfig(@RequestParam(value = "name", required = false) String name,
                                                      @RequestParam(value = "category", required = false) String category, LayPageable page) {
        // Converts the one-based page number to a zero-based PageRequest; page 2 with limit 20
        // becomes PageRequest(1, 20).
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        Page<ProcessDefLInkConfigDto> processDefLInkConfigDtos = startUpSettingClient.queryProcessDefLinkConfig(name, category, pageable);
        TableRequestList resultList = new TableRequestList<>(processDefLInkConfigDtos.getTotalElements(), processDefLInkConfigDtos.getContent());
        return resultList;
    }

    @RequestMapping(value = "/startUp-config/list", method = RequestMethod.GET)
    public TableRequestList listStartUpSetting(@RequestParam(required = false, value = "name") String name, LayPageable page) {
        // A missing or empty name is sent as the empty string rather than null.
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        Pageable pageable = new PageRequest(page.getPage() - 1, page.getLimit());
        Page<StartSettingDto> SttartSettingDtoPage = startUpSettingClient.listStartUpSetting(name, pageable);
        TableRequestList resultList = new TableRequestList<>(SttartSettingDtoPage.getTotalElements(), SttartSettingDtoPage.getContent());
        return resultList;
    }

    @RequestMapping(value = "/startUp-config/condition", method = RequestMethod.GET)
    public StartSettingDto getStartSettingByBusinessKey(@RequestParam(value = "businessKey") String businessKey) {
        try {
            return startUpSettingClient.getStartSettingByBusinessKey(businessKey);
        } catch (Exception e) {
            // Unwraps the client exception so the GtFeignException carrying the remote error is
            // thrown directly. `throw e` compiles without a throws clause because the try block
            // can only raise unchecked exceptions.
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            }
            throw e;
        }
    }

    @RequestMapping(value = "/startUp-config/{id}", method = RequestMethod.GET)
    public StartSettingDto getStartSetting(@PathVariable(value = "id") String id) {
        return startUpSettingClient.getStartSetting(id);
    }

    @RequestMapping(value = "/startUp-config", method = RequestMethod.POST)
    public void addStartSetting(@RequestBody StartSettingDto startSettingDto) {
        startUpSettingClient.addStartSetting(startSettingDto);
    }

    @RequestMapping(value = "/startUp-config", method = RequestMethod.PUT)
    public void updateStartSetting(@RequestBody StartSettingDto startSettingDto) {
        startUpSettingClient.updateStartSetting(startSettingDto);
    }

    @RequestMapping(value = "/startUp-config/{id}", method = RequestMethod.DELETE)
    public void deleteStartSetting(@PathVariable(value = "id") String id) {
        startUpSettingClient.deleteStartSetting(id);
    }

    @RequestMapping(value = "/startUp-config/procesdef-link", method = RequestMethod.POST)
    public void saveStartUpLink(@RequestBody StartUpConfigVo startUpConfigVo) {
        try {
            // The three saves run one after another with no rollback here, so a failure in the
            // role or config step leaves the earlier link already saved.
            StartKeyDto startKeyDto = new StartKeyDto();
            startKeyDto.setBusinessKey(startUpConfigVo.getBusinessKey());
            startKeyDto.setStartSettingId(startUpConfigVo.getStartSettingId());
            startUpSettingClient.saveStartUpLink(startKeyDto);

            // The role list is always sent, even when empty. Roles ["a", "b"] become two
            // StartRoleDto entries sharing the same business key.
            List<StartRoleDto> startRoleDtos = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(startUpConfigVo.getRoles())) {
                for (String role : startUpConfigVo.getRoles()) {
                    StartRoleDto startRoleDto = new StartRoleDto();
                    startRoleDto.setBusinessKey(startUpConfigVo.getBusinessKey());
                    startRoleDto.setUserRole(role);
                    startRoleDtos.add(startRoleDto);
                }
            }
            startUpSettingClient.saveRoleLink(startUpConfigVo.getBusinessKey(), startRoleDtos);

            StartConfigDto startConfigDto = new StartConfigDto();
            // The start config DTO is filled from the same view object, so its fields come from
            // the request body.
            BeanUtil.copyBean(startUpConfigVo, startConfigDto);
            startUpSettingClient.saveStartConfig(startUpConfigVo.getBusinessKey(), startConfigDto);
        } catch (Exception e) {
            // Same unwrapping as in getStartSettingByBusinessKey, applied to whichever of the
            // three saves failed.
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            }
            throw e;
        }
    }

    @RequestMapping(value = "/startUp-config/procesdef-link", method = RequestMethod.GET)
    public StartUpConfigVo getStartUpLink(@RequestParam(value = "businessKey") String businessKey) {
        try {
            StartUpConfigVo startUpConfigVo = new StartUpConfigVo();
            // Roles are set on the view only when at least one role link exists; otherwise the
            // roles field is left unset.
            List<StartRoleDto> startRoleDtos = startUpSettingClient.getRoleLink(businessKey);
            startUpConfigVo.setBusinessKey(businessKey);
            List<String> roles = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(startRoleDtos)) {
                for (StartRoleDto StartRoleDto : startRoleDtos) {
                    roles.add(StartRoleDto.getUserRole());
                }
                startUpConfigVo.setRoles(roles);
            }
            // The setting id is filled only when a setting is found for this business key.
            StartSettingDto startSettingDto = startUpSettingClient.getStartSettingByBusinessKey(businessKey);
            if (startSettingDto != null) {
                startUpConfigVo.setStartSettingId(startSettingDto.getId());
            }

            StartConfigDto startConfigDto = startUpSettingClient.getStartConfig(businessKey);
            if (startConfigDto != null) {
                // Start config fields are merged into the view after businessKey and
                // startSettingId have been set.
                BeanUtil.copyBean(startConfigDto, startUpConfigVo);
            }
            return startUpConfigVo;
        } catch (Exception e) {
            if (e.getCause() != null && e.getCause() instanceof GtFeignException) {
                throw (GtFeignException) e.getCause();
            }
            throw e;
        }

    }
}
