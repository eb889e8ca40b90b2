package cn.syvatec.gtc.storage.ui.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.vo.StorageVo;

import java.util.List;

import org.springframework.data.domain.PageRequest;

/**
 * Storage operations, scoped either by drive (client id) and space or by business relation
 * type and id. Paged listings take a PageRequest plus a name filter and an Integer storage
 * type. createRootFolder takes no nodeId, unlike createFolder. checkExist and
 * checkBusinessExist test for a duplicate name under a parent node, given a user name and a type.
 */
public interface FileService {
    /**
     * @description 禁用文件
     */
    boolean disabledFiles(List<String> storageIds);

    /**
     * @description 获取所有非目录的文件
     */
    PageResult<StorageDto> listAllFiles(String clientId, String spaceId, PageRequest pageable, String name, Integer type, String nodeId);
    /**
     * @description 获取所有特定类型的文件
     */
    PageResult<StorageDto> listMimeFiles(String clientId, String spaceId, PageRequest pageable, String name, Integer type);

    /**
     * @description 创建一个文件夹
     * @param clientId 网盘
     * @param spaceId 项目编码
     * @param nodeId 父节点
     * @param name 文件夹名称
     * @param userName 用户名
     */
    StorageDto createFolder(String clientId, String spaceId,String nodeId, String name,String userName);


    /**
     * @description 创建项目根目录
     * @param clientId 网盘
     * @param spaceId 项目编码
     * @param name 文件夹名称
     * @param userName 用户名
     */
    StorageDto createRootFolder(String clientId, String spaceId, String name,String userName);
    /**
     * @description 校验重名
     * @param clientId 网盘
     * @param spaceId 项目编码
     * @param nodeId 父节点
     * @param name 名称
     * @param userName 用户名
     */
    boolean checkExist(String clientId, String spaceId, String nodeId, String name, String userName,Integer type);


    /**
     * @description 重命名
     * @param id 节点id
     * @param newname 名称
     */
    boolean rename(String id, String newname);

    /**
     * @description 根据节点获取父级节点
     * @param id 节点id
     */
    List<StorageDto> getNodePath(String id);


    /**
     * @description 获取项目下的所有文件及目录
     * @param clientId
     * @param processInsId
     * @param proId
     * @param owner
     * @param pageRequest 分页基本信息
     * @param name 名称
     * @param type 储存分类
     * @param nodeId 目录id
     */
    PageResult<StorageVo> listProjectFiles(String clientId, String processInsId, String proId, String owner, PageRequest pageRequest, String name, Integer type, String nodeId);

    /**
     * @description 获取project目录下存在的文件和目录数量
     * @param clientId
     * @param spaceId
     * @param owner
     * @param nodeId
     */
    long projectFilesCount(String clientId, String spaceId, String owner, String nodeId);

    /**
     * @description 获取业务下的所有文件以及目录
     * @param clientId
     * @param spaceId
     * @param businessId
     * @param pageRequest 分页基本信息
     * @param name
     * @param type
     * @param nodeId
     */
    PageResult<StorageDto> listBusinessFiles(String clientId, String spaceId, String businessId, PageRequest pageRequest, String name, Integer type, String nodeId);

    /**
     * @description 在业务关联下创建一个目录
     * @param clientId
     * @param nodeId
     * @param name
     * @param userName
     */
    StorageDto createBusinessFolder(String clientId, String nodeId, String name, String userName);

    /**
     * @description 校验业务关联下的重名
     */
    boolean checkBusinessExist(String clientId, String spaceId, String nodeId, String name, String userName, Integer type);
}
