/*
 * Serves the shared dictionary client contract over HTTP by passing every call straight to the
 * dictionary service and returning its result unchanged. Only the base path is set here. The
 * methods carry no mapping annotations of their own, so their routes and verbs come from the
 * interface they implement, and the tests reach them under the base path.
 */
package cn.syvatec.gtc.util.modules.dictionary.web.rest;

import cn.syvatec.gtc.util.modules.dictionary.service.DictionaryService;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The dictionary as {@link DictionaryClient} calls it; each call goes to {@link DictionaryService}.
 */
@RestController
@RequestMapping("/rest/v1/dictionary")
public class DictionaryController implements DictionaryClient {
    @Autowired
    private DictionaryService dictionaryService;

    @Override
    public DictionaryDTO save(DictionaryDTO dictionary) {
        return dictionaryService.save(dictionary);
    }

    @Override
    public DictionaryDTO update(DictionaryDTO dictionary) {
        return dictionaryService.update(dictionary);
    }

    @Override
    public List<DictionaryDTO> updateBatch(List<DictionaryDTO> dictionaries) {
        return dictionaryService.updateBatch(dictionaries);
    }

    /**
     * Either argument may name the node; the tests delete by code alone, and the node's
     * descendants go with it.
     */
    @Override
    public void delete(String id, String code) {
        dictionaryService.delete(id, code);
    }

    @Override
    public DictionaryDTO findById(String id) {
        return dictionaryService.findById(id);
    }

    @Override
    public List<DictionaryDTO> findRoots(String clientId, String regionCode) {
        return dictionaryService.findRootsByClientIdAndRegionCode(clientId, regionCode);
    }

    @Override
    public List<DictionaryDTO> findRootsWithExts(String clientId, String regionCode, String ext1, String ext2) {
        return dictionaryService.findRootsByClientIdAndRegionCodeAndExt1AndExt2(clientId, regionCode, ext1, ext2);
    }

    /**
     * The client passes like last, but the service takes it before ext1 and ext2. Keep this
     * reordering when editing either signature, since the types alone will not catch ext1 and ext2
     * being swapped.
     */
    @Override
    public List<DictionaryDTO> findNodes(String clientId, String regionCode, String name, String ext1, String ext2, boolean like) {
        return dictionaryService.findNodes(clientId, regionCode, name, like, ext1, ext2);
    }

    /**
     * Direct children only; findChildrenRecursive below takes the same arguments, reordered in the
     * same way.
     */
    @Override
    public List<DictionaryDTO> findChildren(String clientId, String regionCode, String id, String code, String name, String ext1, String ext2, boolean like) {
        return dictionaryService.findDirectChildren(clientId, regionCode, id, code, name, like, ext1, ext2);
    }

    @Override
    public List<DictionaryDTO> findChildrenRecursive(String clientId, String regionCode, String id, String code, String name, String ext1, String ext2, boolean like) {
        return dictionaryService.findChildrenRecursive(clientId, regionCode, id, code, name, like, ext1, ext2);
    }

    @Override
    public List<DictionaryDTO> listRootTree(String clientId, String regionCode, String ext1, String ext2) {
        return dictionaryService.listRootTree(clientId, regionCode, ext1, ext2);
    }

    @Override
    public List<String> listAllClientId() {
        return dictionaryService.listAllClientId();
    }
}
