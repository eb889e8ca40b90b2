/*
 * Implements the dictionary tree service over a repository of nodes, each carrying a parent link,
 * a level, a rootId and a path of ancestor ids joined by "-". Creation and moves compute level,
 * rootId and path from the parent, and subtree reads, deletes and moves all select nodes whose
 * path starts with an ancestor's path. Lookups by id or code go through getParent, which returns
 * null when neither key is given and throws ApiException when a given key matches nothing. Search
 * without a parent falls back to findTarget, a DictionarySpec filter on client, region, name,
 * like-matching and the two ext fields.
 */
package cn.syvatec.gtc.util.modules.dictionary.service.impl;

import cn.syvatec.gtc.util.exception.ApiException;
import cn.syvatec.gtc.util.modules.dictionary.bean.Dictionary;
import cn.syvatec.gtc.util.modules.dictionary.builder.DictionaryBuilder;
import cn.syvatec.gtc.util.modules.dictionary.dao.DictionaryRepo;
import cn.syvatec.gtc.util.modules.dictionary.dao.spec.DictionarySpec;
import cn.syvatec.gtc.util.modules.dictionary.service.DictionaryService;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典Impl
 */
@Service
@Transactional(readOnly = true)
public class DictionaryServiceImpl implements DictionaryService {

    /**
     * Single repository for every read and write; repository results are mapped to DictionaryDTO
     * through DictionaryBuilder.
     */
    @Autowired
    DictionaryRepo<Dictionary> dicRepo;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public DictionaryDTO save(DictionaryDTO dto) throws ApiException {
        // Throws if a parent id or code is given but not found; with neither given the node
        // becomes a root.
        Dictionary parent = getParent(dto.getParentId(), dto.getParentCode());
        // Codes are checked against all nodes, not only those of the same client or region.
        Dictionary dictionary = dicRepo.findByCode(dto.getCode());
        if (dictionary != null) {
            throw new ApiException("节点已存在：code重复");
        }
        // A root gets a null rootId and level 0; a child under a level-1 parent gets level 2 and
        // the tree's root id.
        String rootId = getRootIdByParent(parent);
        int level = parent == null ? 0 : parent.getLevel() + 1;
        // A child always takes the parent's client and region, overriding whatever the DTO
        // carries.
        if (parent != null) {
            dto.setClientId(parent.getClientId());
            dto.setRegionCode(parent.getRegionCode());
        }
        dictionary = DictionaryBuilder.reverseBuild(dto, parent);
        dictionary.setRootId(rootId);
        dictionary.setLevel(level);
        // Path depends on the generated id, so it is set inside the private save after the first
        // write.
        Dictionary dic = save(dictionary, parent);
        return DictionaryBuilder.build(dic);
    }

    /**
     * Looks up by id first and falls back to code only when the id is empty; returns null when
     * neither finds a node.
     */
    @Override
    @Transactional
    public DictionaryDTO update(DictionaryDTO dto) {
        Dictionary dic = null;
        if(StringUtils.isNotEmpty(dto.getId())){
            dic = dicRepo.findById(dto.getId()).orElse(null);
        }else {
            if(StringUtils.isNotEmpty(dto.getCode())){
                dic = dicRepo.findByCode(dto.getCode());
            }
        }
        if(dic == null) {
            return null;
        }
        // Every listed field is overwritten from the DTO, nulls included, except a code that another
        // node already uses; parent, path and rootId are not touched.
        dic.setClientId(dto.getClientId());
        dic.setRegionCode(dto.getRegionCode());
        dic.setName(dto.getName());
        dic.setWeight(dto.getWeight());
        dic.setExt1(dto.getExt1());
        dic.setExt2(dto.getExt2());
        // Lets a node keep or reuse its own code; a code owned by a different node leaves the old
        // code in place without an error.
        Dictionary sameCode = dicRepo.findByCode(dto.getCode());
        if (sameCode == null || sameCode.getId().equals(dic.getId())) {
            dic.setCode(dto.getCode());
        }
        dic.setAuthCode(dto.getAuthCode());
        dic.setLevel(dto.getLevel());
        dic.setWeight(dto.getWeight());
        dic.setLevel(dto.getLevel());
        return DictionaryBuilder.build(dicRepo.save(dic));
    }

    @Override
    public DictionaryDTO findById(String id) {
        return DictionaryBuilder.build(dicRepo.findById(id).orElse(null));
    }

    /**
     * Each DTO is matched by id, else by code; matched nodes are changed in memory and written
     * together at the end, while unmatched DTOs are created through save(dto).
     */
    @Override
    @Transactional
    public List<DictionaryDTO> updateBatch(List<DictionaryDTO> dtos) {
        List<Dictionary> dictionaries = Lists.newLinkedList();
        List<DictionaryDTO> returnList = new ArrayList<>();
        dtos.forEach(
                dto -> {
                    Dictionary dic = null;
                    if(StringUtils.isNotEmpty(dto.getId())){
                        dic = dicRepo.findById(dto.getId()).orElse(null);
                    }else {
                        if(StringUtils.isNotEmpty(dto.getCode())){
                            dic = dicRepo.findByCode(dto.getCode());
                        }
                    }
                    if (dic != null) {
                        // When the incoming code differs, only the code is changed, and only if no
                        // node has it; every other field in that DTO is ignored.
                        if (!dic.getCode().equals(dto.getCode())) {
                            Dictionary temp = dicRepo.findByCode(dto.getCode());
                            if (null == temp) {
                                dic.setCode(dto.getCode());
                            }
                        } else {
                            dic.setClientId(dto.getClientId());
                            dic.setRegionCode(dto.getRegionCode());
                            dic.setName(dto.getName());
                            dic.setWeight(dto.getWeight());
                            dic.setExt1(dto.getExt1());
                            dic.setExt2(dto.getExt2());
                            // A node that has a parent is moved when the DTO names a different
                            // parent: a blank parentId makes it a root, an unknown parentId leaves
                            // it where it is.
                            if(dic.getParent() !=null&&!dic.getParent().getId().equals(dto.getParentId())){
                                if(StringUtils.isBlank(dto.getParentId())){
                                    moveTo(dic, null);
                                }else {
                                    Dictionary parent = dicRepo.findById(dto.getParentId()).orElse(null);
                                    if(parent!=null){
                                        moveTo(dic, parent);
                                    }
                                }
                            }
                            // Attaches a root to a parent; a node that the block above has just
                            // turned into a root still has a blank parentId here, so it is not
                            // reattached.
                            if(dic.getParent() == null && StringUtils.isNotBlank(dto.getParentId())){
                                Dictionary parent = dicRepo.findById(dto.getParentId()).orElse(null);
                                if(parent!=null){
                                    moveTo(dic, parent);
                                }
                            }
                        }
                        dictionaries.add(dic);
                        // The caller's DTO is returned for updated nodes, not a rebuilt copy of
                        // the saved entity.
                        returnList.add(dto);
                    } else {
                        // A DTO whose save fails, such as a duplicate code or a missing parent, is
                        // dropped from the result and does not stop the batch.
                        try {
                            returnList.add(save(dto));
                        } catch (ApiException e) {
                        }
                    }
                }
        );
        // Persists only matched nodes; children moved by moveTo were already saved there.
        dicRepo.saveAll(dictionaries);
        return returnList;
    }

    /**
     * Removes a node and its whole subtree; an id takes precedence over a code, and an unknown or
     * empty key does nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(String parentId, String parentCode) {
        Dictionary parent = null;
        if (StringUtils.isNotEmpty(parentId)) {
            parent = dicRepo.findById(parentId).orElse(null);
        } else if (StringUtils.isNotEmpty(parentCode)) {
            parent = dicRepo.findByCode(parentCode);
        }
        if (parent != null) {
            dicRepo.deleteById(parent.getId());
            // The path prefix matches the node's own path and every descendant's, since each
            // descendant path starts with its ancestors' path.
            List<Dictionary> dics = dicRepo.findByPathLikeOrderByWeight(parent.getPath()+"%");
            dicRepo.deleteAll(dics);
        }
    }

    @Override
    public List<DictionaryDTO> findDirectChildren(String clientId, String regionCode, String parentId, String parentCode, String name,Boolean like,String ext1,String ext2) {
        List<DictionaryDTO> dtos = Lists.newLinkedList();
        Set<DictionaryDTO> dictionaryDTOS = new LinkedHashSet<>();

        // Uses the client-scoped lookup, so a parent code is resolved within clientId when one is
        // given.
        Dictionary parent = getParent(parentId, parentCode, clientId);
        if (parent != null) {
            List<Dictionary> dictionaries = dicRepo.findByParentIdOrderByWeight(parent.getId());
            dtos.addAll(DictionaryBuilder.buildList(dictionaries));
        } else {
            // With no parent key, collects the direct children of every node matching the filters;
            // the LinkedHashSet drops DTOs equal under DictionaryDTO equality while keeping
            // first-seen order.
            List<Dictionary> parents = findTarget(clientId, regionCode, name,like, ext1, ext2);
            for(Dictionary item:parents){
                List<Dictionary> dics = dicRepo.findByParentIdOrderByWeight(item.getId());
                if(dics !=null){
                    dictionaryDTOS.addAll(DictionaryBuilder.buildList(dics));
                }
            }
            dtos.addAll(dictionaryDTOS);
        }
        return dtos;
    }

    /**
     * Returns a whole subtree, starting node included, e.g. parent path "a1" yields "a1", "a1-b2"
     * and "a1-b2-c3".
     */
    @Override
    public List<DictionaryDTO> findChildrenRecursive(String clientId, String regionCode, String parentId, String parentCode, String name,Boolean like,String ext1,String ext2) {
        List<DictionaryDTO> dictionaryDTOS = Lists.newLinkedList();
        Set<DictionaryDTO> dtoSet = new LinkedHashSet<>();
        // Unlike findDirectChildren, a parent code here is looked up without the client filter.
        Dictionary parent = getParent(parentId, parentCode);
        if (parent != null) {
            List<Dictionary> dics = dicRepo.findByPathLikeOrderByWeight(parent.getPath()+"%");
            if(dics !=null){
                dictionaryDTOS = DictionaryBuilder.buildList(dics);
            }
        } else {
            List<Dictionary> parents = findTarget(clientId, regionCode, name,like, ext1, ext2);
            for(Dictionary item:parents){
                List<Dictionary> dics = dicRepo.findByPathLikeOrderByWeight(item.getPath()+"%");
                if(dics !=null){
                    dtoSet.addAll(DictionaryBuilder.buildList(dics));
                }
            }
            dictionaryDTOS.addAll(dtoSet);
        }
        return dictionaryDTOS;
    }

    @Override
    public List<DictionaryDTO> findNodes(String clientId, String regionCode, String name,Boolean like,String ext1,String ext2) {
        List<DictionaryDTO> dictionaryDTOList = Lists.newLinkedList();
        dictionaryDTOList.addAll(DictionaryBuilder.buildList(findTarget(clientId, regionCode, name,like, ext1, ext2)));
        return dictionaryDTOList;

    }

    /**
     * With an id or code, returns the node and then each ancestor up to the root, leaf first.
     */
    @Override
    public List<DictionaryDTO> findNodeWithStructure(String clientId, String regionCode, String id, String code, String name,Boolean like,String ext1,String ext2) {
        List<DictionaryDTO> dictionaryDTOList = Lists.newLinkedList();
        Set<DictionaryDTO> dictionaryDTOS = new LinkedHashSet<>();

        Dictionary dic = getParent(id, code);
        if (dic != null) {
            while (dic.getParent() != null) {
                dictionaryDTOS.add(DictionaryBuilder.build(dic));
                dic = dic.getParent();
            }
            dictionaryDTOS.add(DictionaryBuilder.build(dic));
        } else {
            // Without id, code or name the result is empty, since the filter search runs only when
            // a name is given.
            if (StringUtils.isNotEmpty(name)) {
                List<Dictionary> dictionaries = findTarget(clientId, regionCode, name,like, ext1, ext2);
                for(Dictionary item:dictionaries){
                    List<String> ids = Lists.newLinkedList();
                    if (StringUtils.isNotEmpty(item.getPath())) {
                        // A path such as "a1-b2-c3" becomes ids a1, b2 and c3, so each matched
                        // node is returned with all its ancestors.
                        ids = Arrays.asList(item.getPath().split("-"));
                    }
                    List<Dictionary> dics = dicRepo.findAllById(ids);
                    if (dics != null) {
                        dictionaryDTOS.addAll(DictionaryBuilder.buildList(dics));
                    }
                }

            }
        }
        dictionaryDTOList.addAll(dictionaryDTOS);
        return dictionaryDTOList;
    }

    @Override
    public List<DictionaryDTO> findRootsByClientIdAndRegionCode(String clientId, String regionCode) {
        return DictionaryBuilder.buildList(findRoots(clientId, regionCode));
    }

    @Override
    public List<DictionaryDTO> findRootsByClientIdAndRegionCodeAndExt1AndExt2(String clientId, String regionCode, String ext1, String ext2) {
        return DictionaryBuilder.buildList(findRootsWithExts(clientId, regionCode, ext1, ext2));
    }

    /**
     * Builds a flat tree: for each root matching client, region and ext filters, appends that
     * root's whole subtree, so results are grouped per root.
     */
    @Override
    public List<DictionaryDTO> listRootTree(String clientId, String regionCode, String ext1, String ext2) {
        List<DictionaryDTO> res = Lists.newLinkedList();
        List<Dictionary> roots = findRootsWithExts(clientId, regionCode, ext1, ext2);
        for(Dictionary root: roots){
            List<Dictionary> dics = dicRepo.findByPathLikeOrderByWeight(root.getPath()+"%");
            if(dics !=null){
                res.addAll(DictionaryBuilder.buildList(dics));
            }
        }
        return res;
    }

    /**
     * 设置path后保存
     *
     * @param dic
     * @param parent
     * @return
     */
    private Dictionary save(Dictionary dic, Dictionary parent) {
        // A root's path is its own id; a child's path is the parent path plus "-" and its id, e.g.
        // "a1" then "a1-b2". The first save gives the entity its id when the caller set none.
        dic = dicRepo.save(dic);
        if (parent == null) {
            dic.setPath(dic.getId());
        } else {
            dic.setPath(parent.getPath()+"-"+dic.getId());
        }
        // Second write stores the path now that the id is known, and flushes it at once.
        dic = dicRepo.saveAndFlush(dic);
        return dic;
    }

    /**
     * Re-parents a node and rewrites path, rootId and level of all its descendants; the node
     * itself is only changed in memory and must be saved by the caller.
     */
    private void moveTo(Dictionary dic, Dictionary parent) {
        String oldPath = dic.getPath();
        int oldLevel = dic.getLevel();
        // Descendants are read before the node's path changes; the "-" in the pattern excludes the
        // node itself.
        List<Dictionary> children = dicRepo.findByPathLikeOrderByWeight(oldPath + "-%");
        dic.setParent(parent);
        dic.setRootId(getRootIdByParent(parent));
        dic.setLevel(parent == null ? 0 : parent.getLevel() + 1);
        dic.setPath(parent == null ? dic.getId() : parent.getPath() + "-" + dic.getId());
        // When the node becomes a root its own rootId is null, so its descendants take the node's
        // id as their root.
        String rootId = dic.getRootId() == null ? dic.getId() : dic.getRootId();
        for (Dictionary child : children) {
            // Swaps the old prefix for the new one, e.g. moving "a1-b2" (level 1) under root "x9"
            // turns child "a1-b2-c3" into "x9-b2-c3", level 2 - 1 + 1 = 2.
            child.setPath(dic.getPath() + child.getPath().substring(oldPath.length()));
            child.setRootId(rootId);
            child.setLevel(child.getLevel() - oldLevel + dic.getLevel());
        }
        dicRepo.saveAll(children);
    }


    /**
     * Every filter field is passed as given; how null fields and the like flag shape the query is
     * decided by DictionarySpec.
     */
    private List<Dictionary> findTarget(String clientId, String regionCode, String name,Boolean like,String ext1,String ext2) {
        DictionarySpec spec = new DictionarySpec();
        spec.setClientId(clientId);
        spec.setRegionCode(regionCode);
        spec.setName(name);
        spec.setLike(like);
        spec.setExt1(ext1);
        spec.setExt2(ext2);
        return dicRepo.findAll(spec);
    }

    /**
     * Level 0 marks root nodes, as set by save and moveTo.
     */
    private List<Dictionary> findRoots(String clientId, String regionCode) {
        DictionarySpec spec = new DictionarySpec();
        spec.setLevel(0);
        spec.setClientId(clientId);
        spec.setRegionCode(regionCode);
        return dicRepo.findAll(spec);
    }

    private List<Dictionary> findRootsWithExts(String clientId, String regionCode, String ext1, String ext2) {
        DictionarySpec spec = new DictionarySpec();
        spec.setLevel(0);
        spec.setClientId(clientId);
        spec.setRegionCode(regionCode);
        spec.setExt1(ext1);
        spec.setExt2(ext2);
        return dicRepo.findAll(spec);
    }

    /**
     * An id takes precedence over a code; returns null only when both are empty, and throws when
     * the chosen key matches no node.
     */
    private Dictionary getParent(String parentId, String parentCode) throws ApiException {
        Dictionary parent = null;
        if (StringUtils.isNotEmpty(parentId)) {
            parent = dicRepo.findById(parentId).orElse(null);
            if (parent == null) {
                throw new ApiException("父节点不存在...");
            }
        } else if (StringUtils.isNotEmpty(parentCode)) {
            parent = dicRepo.findByCode(parentCode);
            if (parent == null) {
                throw new ApiException("父节点不存在...");
            }
        }
        return parent;
    }

    /**
     * Same contract as the two-key lookup, except that a code is matched within clientId when
     * clientId is non-empty.
     */
    private Dictionary getParent(String parentId, String parentCode,String clientId) throws ApiException {
        Dictionary parent = null;
        if (StringUtils.isNotEmpty(parentId)) {
            parent = dicRepo.findById(parentId).orElse(null);
            if (parent == null) {
                throw new ApiException("父节点不存在...");
            }
        } else if (StringUtils.isNotEmpty(parentCode)) {
            if(StringUtils.isNotEmpty(clientId)){
                parent = dicRepo.findByCodeAndClientId(parentCode,clientId);
            }else {
                parent = dicRepo.findByCode(parentCode);
            }
            if (parent == null) {
                throw new ApiException("父节点不存在...");
            }
        }
        return parent;
    }

    /**
     * Roots store a null rootId, so a root parent gives its own id and a deeper parent passes on
     * its rootId; no parent gives null.
     */
    private String getRootIdByParent(Dictionary parent) {
        String rootId = null;
        if (parent != null) {
            if (parent.getRootId() == null) {
                rootId = parent.getId();
            } else {
                rootId = parent.getRootId();
            }
        }
        return rootId;

    }

    /**
     * Returns whatever client ids the repository query lists.
     */
    @Override
    public List<String> listAllClientId() {
        return dicRepo.listAllClientId();
    }
}
