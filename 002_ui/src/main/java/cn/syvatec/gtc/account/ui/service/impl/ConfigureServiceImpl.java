/*
 * Serves the UI's configuration screens through three clients: LoginModelManagerClient for login
 * model records, ConfigManagerClient for a single configuration that is read with no key and saved
 * whole, and StorageClient for listing and deleting stored resources. Every method is a one-call
 * pass-through except pageResources, which fixes part of the storage query. No state is held apart
 * from the injected clients.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ConfigureService;
import cn.syvatec.gtc.clients.ConfigManagerClient;
import cn.syvatec.gtc.clients.LoginModelManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.domain.enums.FileTypeEnum;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ConfigureServiceImpl implements ConfigureService{

    @Autowired
    private LoginModelManagerClient loginModelManagerClient;

    @Autowired
    private ConfigManagerClient configManagerClient;

    @Autowired
    private StorageClient storageClient;

    @Override
    public LoginModelDto createLoginModel(LoginModelDto configureDto) {
        // Login models are written through the client's createConfigure and updateConfigure
        // methods; the DTO is passed through unchanged in both cases.
        return loginModelManagerClient.createConfigure(configureDto);
    }

    @Override
    public LoginModelDto updateLoginModel(LoginModelDto configureDto) {
        return loginModelManagerClient.updateConfigure(configureDto);
    }

    @Override
    public LoginModelDto findLoginModelByCode(String code) {
        return loginModelManagerClient.findLoginModelByCode(code);
    }

    @Override
    public Page<LoginModelDto> listLoginModels(PageRequest pageRequest,String code,String desc) {
        return loginModelManagerClient.listLoginModels(pageRequest,code,desc);
    }

    /**
     * Removes a login model by id through deleteLoginModel and returns the client's boolean as is.
     */
    @Override
    public boolean deletePage(String id) {
        return loginModelManagerClient.deleteLoginModel(id);
    }

    @Override
    public LoginModelDto findLoginModel(String id) {
        return loginModelManagerClient.findLoginModel(id);
    }

    @Override
    public boolean loginModelExist(String code){
        return loginModelManagerClient.checkCodeExist(code);
    }

    @Override
    public ConfigureDto saveConfigure(ConfigureDto configureDto) {
        return configManagerClient.saveConfigure(configureDto);
    }

    @Override
    public ConfigureDto getConfigure() {
        return configManagerClient.getConfigure();
    }

    @Override
    public PageResult<StorageDto> pageResources(String clientId, String ywbsId, String owner, PageRequest pageRequest, String name) {
        // Lists root storage entries for the given clientId and ywbsId, filtered by name, with the
        // status fixed to ENABLED and the file type fixed to FILE, so only entries matching both
        // come back. The fourth argument is passed as null.
        return storageClient.listRootStorages(pageRequest, clientId, ywbsId ,null,
                name, EnableStatusEnum.ENABLED.intValue(), FileTypeEnum.FILE.intValue());
    }

    @Override
    public boolean deletePageResources(List<String> ids) {
        return storageClient.deleteStorages(ids);
    }
}
