/*
 * OpenFeign client for start-up settings on bpm-define, all under /define/v1/startUp-config.
 * Settings are created, read, updated and deleted by id. Role links and start configuration are
 * read and written per business key, using GET and POST on the same path. It also pages settings
 * and process definitions with their link configuration through PageableEncoderConfiguration.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartKeyDto;
import cn.syvatec.gtc.workflow.domain.define.StartRoleDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (StartUpSettingController).
 */
@FeignClient(name = "bpm-define", contextId = "startUpSettingClient", configuration = PageableEncoderConfiguration.class)
public interface StartUpSettingClient {

    /**
     * Creates a setting from the JSON body and returns the reply body as a String.
     */
    @RequestMapping(value = "/define/v1/startUp-config", method = RequestMethod.POST)
    String addStartSetting(@RequestBody StartSettingDto startSettingDto);

    @RequestMapping(value = "/define/v1/startUp-config/{id}", method = RequestMethod.DELETE)
    void deleteStartSetting(@PathVariable("id") String id);

    /**
     * Reads role links for a business key, and saveRoleLink below writes to the same path with
     * POST.
     */
    @RequestMapping(value = "/define/v1/startUp-config/role-link", method = RequestMethod.GET)
    List<StartRoleDto> getRoleLink(@RequestParam("businessKey") String businessKey);

    @RequestMapping(value = "/define/v1/startUp-config/start-config", method = RequestMethod.GET)
    StartConfigDto getStartConfig(@RequestParam("businessKey") String businessKey);

    @RequestMapping(value = "/define/v1/startUp-config/{id}", method = RequestMethod.GET)
    StartSettingDto getStartSetting(@PathVariable("id") String id);

    /**
     * Looks the setting up by the businessKey query parameter rather than by id.
     */
    @RequestMapping(value = "/define/v1/startUp-config/condition", method = RequestMethod.GET)
    StartSettingDto getStartSettingByBusinessKey(@RequestParam("businessKey") String businessKey);

    /**
     * name is a required parameter here, unlike the optional name filter of
     * queryProcessDefLinkConfig.
     */
    @RequestMapping(value = "/define/v1/startUp-config/list", method = RequestMethod.GET)
    Page<StartSettingDto> listStartUpSetting(@RequestParam("name") String name, Pageable pageable);

    @RequestMapping(value = "/define/v1/startUp-config/processDef-list", method = RequestMethod.GET)
    Page<ProcessDefLInkConfigDto> queryProcessDefLinkConfig(@RequestParam(value = "name", required = false) String name, @RequestParam(value = "category", required = false) String category, Pageable pageable);

    /**
     * Sends the whole role list for the business key as the JSON body.
     */
    @RequestMapping(value = "/define/v1/startUp-config/role-link", method = RequestMethod.POST)
    void saveRoleLink(@RequestParam("businessKey") String businessKey, @RequestBody List<StartRoleDto> startRoleDtos);

    /**
     * businessKey goes in the query and the configuration in the JSON body.
     */
    @RequestMapping(value = "/define/v1/startUp-config/start-config", method = RequestMethod.POST)
    void saveStartConfig(@RequestParam("businessKey") String businessKey, @RequestBody StartConfigDto startConfigDto);

    /**
     * Sends the StartKeyDto as the JSON body, with no query parameters.
     */
    @RequestMapping(value = "/define/v1/startUp-config/config-link", method = RequestMethod.POST)
    void saveStartUpLink(@RequestBody StartKeyDto startKeyDto);

    @RequestMapping(value = "/define/v1/startUp-config", method = RequestMethod.PUT)
    void updateStartSetting(@RequestBody StartSettingDto startSettingDto);
}
