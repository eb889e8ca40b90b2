/*
 * Runs once at startup, as a Spring ApplicationRunner after the context is ready, to make sure two
 * storage folders exist. For each of download and ydgl-ztghxm it looks the folder up by name
 * through the injected StorageController. It creates the folder with a null parent only when that
 * lookup returns null.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.service.impl;

import cn.syvatec.gtc.landplan.ghpx.ui.web.StorageController;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * @description 应用启动
 */
@Component
public class ApplicationRunnerImpl implements ApplicationRunner {

    @Autowired
    public StorageController storageController;
    @Override
    public void run(ApplicationArguments args) throws Exception {
        StorageDto s = storageController.listStoragesByName("download", "download");
        if (s == null) {
            s = storageController.createFolder("download", null, "download");
        }
        StorageDto storageDto = storageController.listStoragesByName("ydgl-ztghxm", "ydgl-ztghxm");
        if (storageDto == null) {
            storageDto = storageController.createFolder("ydgl-ztghxm", null, "ydgl-ztghxm");
        }
    }
}
