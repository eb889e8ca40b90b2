package cn.syvatec.gtc.storage.ui.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.PageRequest;

/**
 * Sharing operations. Per their docs, getShareSafe returns share details without the password, and
 * validate checks a password for a share against the request.
 */
public interface ShareService {

    /**
     * @description 注册提取码
     * @param id 分享文件id
     * @return 提取码
     */
    String generateSecret(String id);

    /**
     * @description 获取所有分享文件
     */
    PageResult<ShareDto> listAllShareFiles(String clientId,String spaceId,PageRequest pageRequest,String name);

    /**
     * @description 删除文件
     */
    boolean deleteShares(List<String> ids);

    /**
     * @description 新建分享
     * @param clientId 网盘
     * @param spaceId 用户名
     * @param storageIds 待分享文件id
     * @param time 过期时间
     * @param opened 0 加密，1 公开
     * @param authority VIEW 查看，EDIT 编辑
     */
    ShareDto createShares(String clientId, String spaceId, List<String> storageIds, String time, int opened, String authority);

    /**
     * @description 根据分享文件id获取分享详情
     * @param shareId
     */
    ShareDto getShare(String shareId);

    /**
     * @description 获取分享详情(不含密码)
     * @param shareId
     */
    ShareDto getShareSafe(String shareId);

    /**
     * @description 获取分享人信息
     * @param shareId
     */
    String getOwnerSafe(String shareId);

    /**
     * @description 分享文件访问验证
     * @param request
     * @param shareId 分享文件id
     * @param password 密码
     */
    ShareDto validate(HttpServletRequest request, String shareId, String password);

    /**
     * @description 获取节点父节点
     * @param id 分享文件id
     * @param nodeId 节点id
     */
    List<StorageDto> getNodePath(String id, String nodeId);


    /**
     * @description 获取当前节点下的所有文件
     * @param pageable 分页基本信息
     * @param nodeId 节点id
     */
    PageResult<StorageDto> listSubsetStorages(PageRequest pageable, String nodeId);
    /**
     * @description 增加分享下载次数
     * @param shareId
     */
    ShareDto addDownloadCount(String shareId);
}
