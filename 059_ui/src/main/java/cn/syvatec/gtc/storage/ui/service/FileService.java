package cn.syvatec.gtc.storage.ui.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.vo.StorageVo;

import java.util.List;

import org.springframework.data.domain.PageRequest;

/**
 * Storage operations, scoped either by drive (yunpan) and project code or by business relation
 * type and id. Paged listings take a PageRequest plus an order field and an Integer
 * orderDirection. createRootFolder takes no parentId, unlike createFolder. checkExist and
 * checkBusinessExist test for a duplicate name under a parent, given an order and a storageType.
 */
public interface FileService {
    /**
     * @description 禁用文件
     */
    boolean disabledFiles(List<String> storageIds);

    /**
     * @description 获取所有非目录的文件
     */
    PageResult<StorageDto> listAllFiles(String userName, String yunpan, PageRequest condition, String order, Integer orderDirection, String type);
    /**
     * @description 获取所有特定类型的文件
     */
    PageResult<StorageDto> listMimeFiles(String userName, String mimeType, PageRequest condition, String order, Integer orderDirection);

    /**
     * @description 创建一个文件夹
     * @param yunpan 网盘
     * @param projectNo 项目编码
     * @param parentId 父节点
     * @param folderName 文件夹名称
     * @param order 排序
     */
    StorageDto createFolder(String yunpan, String projectNo,String parentId, String folderName,String order);


    /**
     * @description 创建项目根目录
     * @param yunpan 网盘
     * @param projectNo 项目编码
     * @param folderName 文件夹名称
     * @param order 排序
     */
    StorageDto createRootFolder(String yunpan, String projectNo, String folderName,String order);
    /**
     * @description 校验重名
     * @param yunpan 网盘
     * @param project 项目编码
     * @param parentId 父节点
     * @param name 名称
     * @param order 排序
     */
    boolean checkExist(String yunpan, String project, String parentId, String name, String order,Integer storageType);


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
     * @param yunpan
     * @param projectNo
     * @param parentId 目录id
     * @param type 储存分类
     * @param condition 分页基本信息
     * @param order 排序
     * @param orderDirection 排序方式
     * @param keyword 关键字
     */
    PageResult<StorageVo> listProjectFiles(String yunpan, String projectNo, String parentId, String type, PageRequest condition, String order, Integer orderDirection, String keyword);

    /**
     * @description 获取project目录下存在的文件和目录数量
     * @param yunpan
     * @param projectNo
     * @param parentId
     * @param type
     */
    long projectFilesCount(String yunpan, String projectNo, String parentId, String type);

    /**
     * @description 获取业务下的所有文件以及目录
     * @param businessRelateType
     * @param businessRelateId
     * @param parentId
     * @param condition 分页基本信息
     * @param order
     * @param orderDirection
     * @param keyword
     */
    PageResult<StorageDto> listBusinessFiles(String businessRelateType, String businessRelateId, String parentId, PageRequest condition, String order, Integer orderDirection, String keyword);

    /**
     * @description 在业务关联下创建一个目录
     * @param businessRelateType
     * @param businessRelateId
     * @param folderName
     * @param description
     */
    StorageDto createBusinessFolder(String businessRelateType, String businessRelateId, String folderName, String description);

    /**
     * @description 校验业务关联下的重名
     */
    boolean checkBusinessExist(String businessRelateType, String businessRelateId, String parentId, String name, String order, Integer storageType);
}
