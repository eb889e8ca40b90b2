package cn.syvatec.gtc.util.modules.dictionary.service;

import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import java.util.List;

/**
 * 字典Service
 *
 */
public interface DictionaryService  {

    /**
     * 保存节点
     *
     * @param dto
     */
    DictionaryDTO save(DictionaryDTO dto);

    /**
     * 修改节点
     *
     * @param dto
     */
    DictionaryDTO update(DictionaryDTO dto);


    /**
     * 根据id查找信息
     *
     * @param id
     * @return
     */
    DictionaryDTO findById(String id);

    /**
     * 批量修改
     *
     * @param dtos
     * @return
     */
    List<DictionaryDTO> updateBatch(List<DictionaryDTO> dtos);

    /**
     * 查看节点下所有子节点(直接子节点)
     *
     * @param clientId
     * @param regionCode
     * @param parentId
     * @param parentCode
     * @param name
     * @param like
     * @return
     */
    List<DictionaryDTO> findDirectChildren(String clientId, String regionCode, String parentId, String parentCode, String name,Boolean like,String ext1,String ext2);

    /**
     * 查看节点下所有子节点(递归查询)
     *
     * @param clientId
     * @param regionCode
     * @param parentId
     * @param parentCode
     * @param name
     * @param like
     * @return
     */
    List<DictionaryDTO> findChildrenRecursive(String clientId, String regionCode, String parentId, String parentCode, String name,Boolean like,String ext1,String ext2);

    /**
     * 查找目标节点(没有递归信息)
     *
     * @param clientId
     * @param regionCode
     * @param name
     * @param like
     * @return
     */
    List<DictionaryDTO> findNodes(String clientId, String regionCode, String name,Boolean like,String ext1,String ext2);


    /**
     * 查找目标节点，带上结构全名
     *
     * @param id
     * @param code
     * @param name
     * @param like
     * @return
     */
    List<DictionaryDTO> findNodeWithStructure(String clientId, String regionCode, String id, String code,
                                          String name,Boolean like,String ext1,String ext2);

    /**
     * 删除节点
     *
     * @param parentId
     * @param parentCode
     */
    void delete(String parentId, String parentCode);

    /**
     * 根据clientId，regioncode查询root节点
     *
     * @param clientId
     * @param regionCode
     * @return
     */
    List<DictionaryDTO> findRootsByClientIdAndRegionCode(String clientId, String regionCode);

    /**
     * 根据clientId，regioncode查询root节点
     *
     * @param clientId
     * @param regionCode
     * @param ext1
     * @param ext2
     * @return
     */
    List<DictionaryDTO> findRootsByClientIdAndRegionCodeAndExt1AndExt2(String clientId, String regionCode, String ext1, String ext2);


    /**
     * 获取数结构(按照root获取数结构)
     *
     * @param clientId
     * @param regionCode
     * @return
     */
    List<DictionaryDTO> listRootTree(String clientId, String regionCode, String ext1, String ext2);

    /**
     * Lists the client ids the repository reports; the implementation passes the repository result
     * through unchanged, so its order and any duplicates follow that query.
     */
    List<String> listAllClientId();
}
