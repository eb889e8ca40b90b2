/*
 * Spring service over the LspDict dictionary table that mixes DictMapper statements, MyBatis-Plus
 * wrapper queries and tree lookups inherited from TreeServiceImpl. Most lookups resolve one entry
 * from a dic_key or parent id, then expand it through listAllStartWithId or a direct-child mapper
 * query. getDicTreeList rebuilds a flat entry list into nested LspDictTreeDTO nodes in memory.
 * getDictStrByKey reduces the mapper's default list to a single key or a comma-joined key list.
 * That list feeds findDirectDictListByParentId, while the xzq default methods pick the entry whose
 * description is "on".
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.model.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.index.entity.DictCkRel;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.mapper.DictMapper;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class DictServiceImpl extends TreeServiceImpl<DictMapper, LspDict> implements DictService  {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public LspDict findValueByKey(String key){
        QueryWrapper<LspDict> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("dic_key", key);
        // selectOne yields null when no row has this dic_key and throws when more than one does,
        // so callers rely on dic_key being unique.
        return baseMapper.selectOne(queryWrapper);
    }

    @Override
    public List<LspDict> findRootDicts() {
        QueryWrapper<LspDict> queryWrapper = new QueryWrapper<>();
        // Roots here are rows whose parent_id equals the empty string; listByKeyAndPid instead
        // treats NULL or "-1" as having no parent.
        queryWrapper.eq("parent_id", "");
        return baseMapper.selectList(queryWrapper);
    }

    @Override
    public Integer findMaxSortByParentId(String parentId) {
        return baseMapper.findMaxSortByParentId(parentId);
    }

    @Override
    public List<LspDict> getRootList() {
        return baseMapper.getRootList();
    }

    @Override
    public Integer findMaxSortRoot() {
        return baseMapper.findMaxSortRoot();
    }

    @Override
    public List findDyXh(String pId, Integer sort) {
        // The raw map's keys pid and sort are the names the findDyXh statement reads.
        Map params = new HashMap();
        params.put("pid", pId);
        params.put("sort", sort);
        return baseMapper.findDyXh(params);
    }

    @Override
    public List findNodeIdById(String id) {
        // Takes only the ids of the entries returned by listAllStartWithId; findParentId delegates
        // here, so both give the same list for the same id.
        return listAllStartWithId(id, null).stream().map(LspDict::getId).collect(Collectors.toList());
    }

    @Override
    public List findParentId(String parentId) {
        return findNodeIdById(parentId);
    }

    @Override
    public List<LspDict> getXzqDataByDictKey(Map<String, Object> param){
        String xzqdmsq = MapUtils.getString(param, "xzqdmSq");
        String xzqdmSxq = MapUtils.getString(param, "xzqdmSxq");
        String xzqdm = MapUtils.getString(param, "xzqdm");
        String showType = MapUtils.getString(param, "showType");
        // If xzqdm matches no entry, the method returns an empty list, not null.
        LspDict lspDict = findByDicKey(xzqdm);
        List<LspDict> returnList = new ArrayList<>();
        if(lspDict != null){
            List<LspDict>  lspDicts = listAllStartWithId(lspDict.getId(), null);
            // A blank showType returns the whole expanded list. "sxq" filters against the xzqdmSq
            // string and "sq" against xzqdmSxq, and any other value yields an empty list.
            if(StringUtils.isNotBlank(showType)){
                for (LspDict dict:lspDicts){
                    if(StringUtils.equals(showType, "sxq")){
                        // contains is a substring test on the comma-joined string. With xzqdmSq
                        // "110101,110102", the key "1101" is excluded as well, while a null list
                        // or a null dicKey excludes nothing.
                        if(!StringUtils.contains(xzqdmsq, dict.getDicKey()))
                            returnList.add(dict);
                    }else if (StringUtils.equals(showType, "sq")){
                        if(!StringUtils.contains(xzqdmSxq, dict.getDicKey()))
                            returnList.add(dict);
                    }
                }
            }else{
                return lspDicts;
            }
        }
        return returnList;
    }
    @Override
    public List<LspDict> findDictListByDictKey(String dictKey){
        return listAllByDicKey(dictKey);
    }
    @Override
    public List<LspDict> listByKeyAndPid(String dictKey, String parentId){
        Map<String,Object> params = new HashMap(2);
        params.put("dictKey",dictKey);
        params.put("parentId",parentId);
        QueryWrapper<LspDict> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("DIC_KEY",dictKey);
        // The and() lambda wraps the NULL-or-"-1" test in parentheses, so the DIC_KEY condition
        // still applies to both branches.
        if (StringUtils.isBlank(parentId)) {
            queryWrapper.and(w -> w.isNull("PARENT_ID").or().eq("PARENT_ID","-1"));
        }else{
            queryWrapper.eq("PARENT_ID",parentId);
        }
        List<LspDict> lspDicts = list(queryWrapper);
        // Only the first matching row is expanded, and the method returns null rather than an
        // empty list when nothing matches.
        if(CollectionUtils.isNotEmpty(lspDicts)){
            LspDict lspDict = lspDicts.get(0);
            String id = lspDict.getId();
            return listAllStartWithId(id, null);
        }
        return null;
    }

    @Override
    public List<LspDict> findDirectDictListByDictKey(String dictKey){
        return baseMapper.findDirectDictListByDictKey(dictKey);
    }

    /**
     * 查询pid下的字典项
     */
    @Override
    public List<LspDict> findDirectDictListByParentId(String parentId){
        Map<String, Object> params = new HashMap<>(2);
        params.put("parentId",parentId);
        //行政区划输入此次展示行政区划、市辖区
        params.put("xzqdmSx",getDictStrByKey(getDefalutListByDicKey(),"sxq"));
        return baseMapper.findDirectDictListByParentId(params);
    }

    public List<LspDictDTO> getDictList(String dictKey){
        List<LspDict> lspDictList = findDictListByDictKey(dictKey);
        return EntityTransf.getLspDictList(lspDictList);
    }

    /**
     * Package-private, unlike getDictList; both convert through EntityTransf after their own
     * lookup.
     */
    List<LspDictDTO> getDirectDictList(String dictKey){
        List<LspDict> directDictListByDictKey = findDirectDictListByDictKey(dictKey);
        return EntityTransf.getLspDictList(directDictListByDictKey);
    }

    @Override
    public List<DictCkRel> getDictCkRelListByCiId(String ciId) {
        return baseMapper.getDictCkRelListByCiId(ciId);
    }

    @Override
    public List checkDict(Map map) {
        return baseMapper.checkDict(map);
    }

    @Override
    public List<LspDict> checkDictByDicKey(Map map) {
        return baseMapper.checkDictByDicKey(map);
    }

    @Override
    public List<LspDictTreeDTO> getDicTreeList(String key) {
        List<LspDict> dictListByDictKey = findDictListByDictKey(key);
        List<LspDictTreeDTO> lspDictTreeDTOArrayList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(dictListByDictKey)){
            for(LspDict lspDict : dictListByDictKey){
                LspDictTreeDTO lspDictTreeDTO = new LspDictTreeDTO();
               // BeanUtils.copyProperties copies only properties whose names and types match
               // between LspDict and LspDictTreeDTO.
               BeanUtils.copyProperties(lspDict,lspDictTreeDTO);
               lspDictTreeDTOArrayList.add(lspDictTreeDTO);
            }
        }
        // A node is a root when its parentId equals no id in this list, so the top entries of a
        // subset become roots even if they have parents in the table.
        List<LspDictTreeDTO> rootNodes = getRootNodes(lspDictTreeDTOArrayList);

        for (LspDictTreeDTO rootNode : rootNodes) {
            List<LspDictTreeDTO> childTreeObjects = getChildTreeObjects1(lspDictTreeDTOArrayList, rootNode.getId());
            rootNode.setChildrenList(childTreeObjects);
        }
        return rootNodes;
    }

    /**
     * Each child whose parentId equals the given id gets its own subtree filled by recursionFn
     * before it is added.
     */
    private List<LspDictTreeDTO> getChildTreeObjects1(List<LspDictTreeDTO> list, String parentId) {
        List<LspDictTreeDTO> returnList = new ArrayList<>();
        for (LspDictTreeDTO res : list) {
            if (StringUtils.equals(res.getParentId(),parentId)) {
                recursionFn(list, res);
                returnList.add(res);
            }
        }
        return returnList;
    }

    /**
     * 递归列表
     */
    private void recursionFn(List<LspDictTreeDTO> list, LspDictTreeDTO t) {

        // 得到子节点列表
        List<LspDictTreeDTO> childrenList = getChildList(list, t);
        // The child list is rebuilt on each visit, so setChildrenList replaces any earlier
        // children rather than adding to them.
        t.setChildrenList(childrenList);
        for (LspDictTreeDTO nextChild : childrenList) {
            if (this.hasChild(list, nextChild)) {
                for (LspDictTreeDTO node : childrenList) {
                    recursionFn(list, node);
                }
            }
        }
    }

    /**
     * 得到子节点列表
     */
    private List<LspDictTreeDTO> getChildList(List<LspDictTreeDTO> list, LspDictTreeDTO t) {
        // This is a linear scan of the whole list on each call, matching by parentId equals the
        // node's id.
        List<LspDictTreeDTO> childrenList = new ArrayList<>();
        for (LspDictTreeDTO child:list) {
            if(StringUtils.equals(child.getParentId(),t.getId())){
                childrenList.add(child);
            }
        }
        return childrenList;
    }

    /**
     * 判断是否有子节点
     */
    private boolean hasChild(List<LspDictTreeDTO> list, LspDictTreeDTO t) {
        // This rebuilds the full child list just to test whether it is empty.
        return getChildList(list, t).size() > 0;
    }

    /**
     * Calls rootNode once per entry, so the cost grows with the square of the list size.
     */
    private List<LspDictTreeDTO> getRootNodes(List<LspDictTreeDTO> treeNodesList){
        List<LspDictTreeDTO> rootNodes = new ArrayList<>();
        for(LspDictTreeDTO n:treeNodesList){
            boolean rootNode = rootNode(n, treeNodesList);
            if (rootNode) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    public boolean rootNode(LspDictTreeDTO node,List<LspDictTreeDTO> treeNodesList){
        // Stays true unless some entry's id equals this node's parentId; a null parentId matches
        // only an entry with a null id.
        boolean isRootNode = true;
        for(LspDictTreeDTO n:treeNodesList){
            if(StringUtils.equals(node.getParentId(),n.getId())){
                isRootNode = false;
                break;
            }
        }
        return isRootNode;
    }

    @Override
    public List<LspDictDTO> getDefalutListByDicKey() {
        List<LspDictDTO> lspDictDTOList = new ArrayList<>();
        // Returns an empty list, never null, when the mapper finds no rows; each row is copied by
        // matching property names.
        List<LspDict> lspDictList = baseMapper.getDefalutListByDicKey();
        if (CollectionUtils.isNotEmpty(lspDictList)) {
            for (LspDict lspDict : lspDictList) {
                LspDictDTO lspDictDTO = new LspDictDTO();
                BeanUtils.copyProperties(lspDict, lspDictDTO);
                lspDictDTOList.add(lspDictDTO);
            }
        }
        return lspDictDTOList;
    }

    @Override
    public String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key) {
        String resultStr = "";
        if (CollectionUtils.isNotEmpty(lspDictDTOList)) {
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if ((StringUtils.equals("nd", key) || StringUtils.equals("xzq", key)) && StringUtils.equals(key, lspDictDTO.getParentId())) {
                    return lspDictDTO.getDicKey();
                } else if ((StringUtils.equals("sxq", key) || StringUtils.equals("sq", key)) && StringUtils.equals(key, lspDictDTO.getDescription())) {
                    // For example, two entries with description "sq" and keys A and B build "A,B,"
                    // and the trailing comma is then removed, giving "A,B".
                    resultStr = resultStr + lspDictDTO.getDicKey() + ",";
                }
            }
            resultStr = StringUtils.removeEnd(resultStr, ",");
        }
        // Any other key, or no match, leaves the result empty, which prints a setup reminder to
        // stdout. An early return for "nd" or "xzq" skips this message.
        if(StringUtils.isBlank(resultStr)){
            System.out.println("请在字典项中配置对应的年份、行政区的默认值，" + "及可能需要的市辖区或者市区！");
        }
        return resultStr;
    }

    @Override
    public List<LspDict> getDefaultDirectXzqList(boolean includeParent){
        List<LspDict> lspDictList = listAllByDicKey("xzq");
        // Among the entries under "xzq", the default is the first one whose description is "on";
        // any further "on" entries are ignored.
        List<LspDict> defaultXzqList = lspDictList.stream().filter(obj -> StringUtils.equals("on", obj.getDescription())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(defaultXzqList)) {
            LspDict defaultXzq = defaultXzqList.get(0);
            // Only the direct children of the default entry are fetched; with includeParent, the
            // default itself is placed first.
            List<LspDict> childrenXzqList = findDirectDictListByDictKey(defaultXzq.getDicKey());
            if(includeParent){
                childrenXzqList.add(0, defaultXzq);
            }
            return childrenXzqList;
        }
        // Returns null, not an empty list, when no entry is marked "on".
        return null;
    }

    @Override
    public LspDict getDefaultXzq(){
        List<LspDict> lspDictList = listAllByDicKey("xzq");
        // This is the same selection as getDefaultDirectXzqList, and it returns null when no entry
        // under "xzq" has description "on".
        List<LspDict> defaultXzqList = lspDictList.stream().filter(obj -> StringUtils.equals("on", obj.getDescription())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(defaultXzqList)) {
            return defaultXzqList.get(0);
        }
        return null;
    }
}
