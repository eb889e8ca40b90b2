package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.model.tree.TreeService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.index.entity.DictCkRel;
import cn.syvatec.gtc.landplan.index.entity.LspDict;

import java.util.List;
import java.util.Map;

/**
 * LspDict Service接口类
 */
public interface DictService extends TreeService<LspDict> {
    /**
     * Returns a single LspDict for the dictKey. findDictListByDictKey takes the same kind of key
     * and returns a list.
     */
    public LspDict findValueByKey(String dictKey);

    /**
     * Takes no arguments. Compare getRootList, whose comment defines roots as records whose
     * parent_id points to no existing directory.
     */
    public List<LspDict> findRootDicts();

    /**
     * 获取最大排序
     *
     * @param parentId
     * @return
     */
    public Integer findMaxSortByParentId(String parentId);

    /**
     * 获取最大排序
     *
     * @return
     */
    public Integer findMaxSortRoot();
    /**
     * Raw List, so callers must cast the elements. The sort argument is Integer here, while
     * MaeIdxSystemService.findDyXh takes a Long.
     */
    public List findDyXh(String sysId, Integer sort);
    /**
     * Raw List keyed by id. ItemService and MenuService declare the same method name returning
     * List<String>.
     */
    public List findNodeIdById(String id);

    /**
     * get parentId by id
     *
     * @param id
     * @return
     */
    public List findParentId(String id);

    /**
     * 获取下级行政区
     *
     * @param params: id 目前id  level
     * @return fatherNode
     */
    List<LspDict> getXzqDataByDictKey(Map<String, Object> params);

    /**
     * Returns a list for the dictKey. findDirectDictListByDictKey is the variant documented as
     * returning only the direct lower level.
     */
    List<LspDict> findDictListByDictKey(String dictKey);

    /**
     * 根据dictKey 和pid 查询树结构
     * @param dictKey
     * @param pid
     * @return
     */
    List<LspDict> listByKeyAndPid(String dictKey, String pid);

    /**
     * 获取直接下层行政区，按等级排序
     * @param dictKey
     * @return
     */
    List<LspDict> findDirectDictListByDictKey(String dictKey);
    /**
     * Counterpart of findDirectDictListByDictKey that starts from a parentId instead of a dictKey.
     */
    List<LspDict> findDirectDictListByParentId(String parentId);

    /**
     * 获取专题目录关联字典
     * @param ciId
     * @return
     */
    public List<DictCkRel> getDictCkRelListByCiId(String ciId);

    /**
     * 校验字典结构
     * @param params
     * @return
     */
    List checkDict(Map params);

    /**
     * 根据字典键，递归查找所有字典树
     * @param params
     * @return
     */
    List<LspDict> checkDictByDicKey(Map params);

    /**
     * 获取树结构的字典
     * @return
     */
    public List<LspDictTreeDTO> getDicTreeList(String dictKey);

    /**
     * 获取字典表中，以不存在的目录id作为parent_id的记录--根节点
     *
     * @return
     */
    @Override
    List<LspDict> getRootList();

    /**
     * 获取默认集合，字典键为：DICTKEY_DEFAULTS 下的所有字典值
     *
     * @return
     */
    List<LspDictDTO> getDefalutListByDicKey();

    /**
     * 根据默认字典集合，获取key对应的dictValue值
     *
     * @param defaultList
     * @param key
     * @return
     */
    String getDictStrByKey(List<LspDictDTO> defaultList, String key);
    /**
     * 获取初始化的行政区
     * @return
     */
    List<LspDict> getDefaultDirectXzqList(boolean isCkItemSystem);
    /**
     * 获取配置的初始化的行政区
     * @return
     */
    public LspDict getDefaultXzq();

}
