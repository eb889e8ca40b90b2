/*
 * Backs the admin page for editing menu modules, which are held by a remote module service. init
 * fills the model with every registered client and every module type. list returns a nested,
 * sorted tree of ModuleVO built level by level from that service. Save, delete and the
 * code-uniqueness check each call the same ModuleManagerClient. Deletion removes a whole subtree,
 * deepest nodes first.
 */
package cn.syvatec.gtc.portal.build.web.admin.config;

import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.portal.build.vo.ModuleVO;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 菜单管理自定义页面控制类
 */
@RequestMapping(value = "/admin/config/menu")
@Controller
public class MenuController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    ClientManagerClient clientManagerClient;
    @Autowired
    ModuleTypeManagerClient moduleTypeManagerClient;
    @Autowired
    ModuleManagerClient moduleManagerClient;

    @GetMapping(value = "")
    public String init(Model model) {
        // The first request asks for up to 1000 clients. If that spans more than one page, a
        // second request is made with the page size set to the total element count, so the model
        // receives every client in a single page. For example, 1500 clients give 2 pages, and the
        // request is repeated with a size of 1500.
        PageRequest pageRequest =  new PageRequest(0,1000);
        Page<ClientDto> clientDtoPage = clientManagerClient.listClients(pageRequest,null,null);
        if(clientDtoPage != null) {
            if(clientDtoPage.getTotalPages() > 1) {
                pageRequest =  new PageRequest(0,(int)clientDtoPage.getTotalElements());
                clientDtoPage = clientManagerClient.listClients(pageRequest,null,null);
            }
            // If the first call returns null, clientDtoList is never added to the model.
            model.addAttribute("clientDtoList", clientDtoPage.getContent());
        }
        List<ModuleTypeDto> moduleTypeDtoList = moduleTypeManagerClient.findAll();
        model.addAttribute("moduleTypeDtoList", moduleTypeDtoList);
        model.addAttribute("portalClientId", "portalClientId");
        return "views/config/menu";
    }

    @GetMapping(value = "/list")
    @ResponseBody
    public Object list(String id,String clientId) {
        // At least one of id or clientId must be non-blank, otherwise null is returned. Unlike the
        // dictionary page, an exception here is logged and then rethrown rather than swallowed.
        if(StringUtils.isNotBlank(id)||StringUtils.isNotBlank(clientId)) {
            try {
                return recursionModuleList(id,clientId);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw e;
            }
        }
        return null;
    }

    /**
     * A blank id loads the root modules of clientId; otherwise it loads the direct children of id.
     * Every module marked as a parent has its children filled by a recursive call, so the remote
     * service is called once per parent node in the tree. A level with no modules yields null
     * rather than an empty list.
     */
    private List<ModuleVO> recursionModuleList(String id,String clientId) {
        List<ModuleVO> moduleVoList = null;
        List<ModuleDto> moduleDtoList = null;
        if(StringUtils.isEmpty(id)) {
            moduleDtoList = moduleManagerClient.getRootModules(clientId);
        } else {
            moduleDtoList = moduleManagerClient.findJuniorModules(id);
        }
        if (CollectionUtils.isNotEmpty(moduleDtoList)) {
            moduleVoList = new ArrayList<>(moduleDtoList.size());
            for (ModuleDto moduleDto : moduleDtoList) {
                String moduleDtoJsonStr = JSON.toJSONString(moduleDto);
                ModuleVO moduleVo = JSON.parseObject(moduleDtoJsonStr, ModuleVO.class);
                moduleVoList.add(moduleVo);
                if (moduleVo.getIsParent()) {
                    moduleVo.setChildren(recursionModuleList(moduleVo.getId(),clientId));
                }
            }
            // Each level is sorted after its children are attached, using ModuleVO's natural
            // ordering; the sort does not change the nested lists.
            Collections.sort(moduleVoList);
        }
        return moduleVoList;
    }

    @PostMapping(value = "/save")
    @ResponseBody
    public ModuleDto save(ModuleDto moduleDto) {
        if (moduleDto != null) {
            try {
                // When an id is given, the stored module is fetched and only code, name,
                // sequenceNumber, type, url, method and icon are copied onto it, so its other
                // stored fields keep the server's values. createModule is called for updates as
                // well as inserts. If the id is not found, the submitted DTO is sent unchanged.
                // Any exception makes the method return null.
                if (StringUtils.isNotBlank(moduleDto.getId())) {
                    ModuleDto module = moduleManagerClient.getModuleById(moduleDto.getId());
                    if(module != null){
                        module.setCode(moduleDto.getCode());
                        module.setName(moduleDto.getName());
                        module.setSequenceNumber(moduleDto.getSequenceNumber());
                        module.setType(moduleDto.getType());
                        module.setUrl(moduleDto.getUrl());
                        module.setMethod(moduleDto.getMethod());
                        module.setIcon(moduleDto.getIcon());
                        return moduleManagerClient.createModule(module);
                    } else {
                        return moduleManagerClient.createModule(moduleDto);
                    }
                }else {
                    return moduleManagerClient.createModule(moduleDto);
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return null;
    }

    @PostMapping(value = "/delete")
    @ResponseBody
    public boolean delete(String id) {
        // A blank id returns false without calling the service.
        if (StringUtils.isNotBlank(id)) {
            try {
                recursiveDelete(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Deletion is depth-first, so children are removed before their parent. For a chain A → B → C,
     * the order is C, then B, then A. Each node is fetched again and deleted only if it still
     * exists. If a call fails partway, the nodes already deleted stay deleted, and delete returns
     * false.
     */
    private void recursiveDelete(String id) {
        List<ModuleDto> moduleList = moduleManagerClient.findJuniorModules(id);
        if(CollectionUtils.isNotEmpty(moduleList)) {
            moduleList.forEach(module -> recursiveDelete(module.getId()));
        }
        ModuleDto moduleDto =  moduleManagerClient.getModuleById(id);
        if(moduleDto != null) {
            moduleManagerClient.deleteModule(id);
        }
    }

    @GetMapping(value = "/check")
    @ResponseBody
    public boolean validOnlyCode(String id, String code) {
        // A blank code returns true without a remote call; a failed check returns false.
        if (StringUtils.isNotBlank(code)) {
            try {
                return moduleManagerClient.validOnlyCode(id, code);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return true;
    }

    @GetMapping(value = "/getIconList")
    @ResponseBody
    public List getIconList() throws Exception {
        //读取文件
        String line = null;
        BufferedReader bufferReader = null;
        try {
            InputStream inputStream = Resource.class.getResourceAsStream("/pom.xml");
            bufferReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferReader.readLine()) != null) {
                System.out.println(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferReader != null) {
                    bufferReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
