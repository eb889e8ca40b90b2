/*
 * Gives the UI layer its file and folder operations by forwarding each request to the storage
 * client: listing, folder creation, existence checks, renaming, path lookup and counting. The
 * service holds no state of its own. Each listing method chooses one client call from whichever
 * optional filters are present: a name, then a node id, then a root listing. For project listings,
 * listProjectFiles joins the space ids, fetches a page and hands non-empty pages to buildVoResult,
 * which adds per-folder counts.
 */
package cn.syvatec.gtc.storage.ui.service.impl;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.storage.clients.v1.SharePublicClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.domain.enums.FileTypeEnum;
import cn.syvatec.gtc.storage.ui.manager.UserManager;
import cn.syvatec.gtc.storage.ui.service.FileService;
import cn.syvatec.gtc.storage.ui.vo.StorageVo;
import cn.syvatec.gtc.storage.ui.vo.builder.StorageVoBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class FileServiceImpl implements FileService {

    @Autowired
    private StorageClient storageClient;
    @Autowired
    private SharePublicClient sharePublicClient;
    @Autowired
    private UserManager userManager;

    @Override
    public boolean disabledFiles(List<String> ids) {
        // A null or empty list makes no client calls, and the result is always true whatever each
        // changeStatus call does.
        if (!CollectionUtils.isEmpty(ids)) {
            for (String id : ids) {
                storageClient.changeStatus(id, EnableStatusEnum.DISABLED.intValue());
            }
        }
        return true;
    }

    /**
     * 列表展示文件/文件夹
     *
     * @param clientId app_id
     * @param spaceId  共享标志  app_id/project_ins_id/pro_id
     * @param pageable 分页参数
     * @param name
     * @param type     文件类型
     * @param nodeId
     * @return
     */
    @Override
    public PageResult<StorageDto> listAllFiles(String clientId, String spaceId, PageRequest pageable, String name, Integer type, String nodeId) {
        // A non-empty nodeId takes precedence, and clientId and spaceId are then not sent. Both
        // branches ask only for enabled entries.
        if (!StringUtils.isEmpty(nodeId)) {
            return storageClient.listSubsetStorages(pageable, nodeId, name, EnableStatusEnum.ENABLED.intValue(), type);
        }
        // The owner argument is always null here, so the root listing is not narrowed by owner.
        return storageClient.listRootStorages(pageable, clientId, spaceId, null, name, EnableStatusEnum.ENABLED.intValue(), type);
    }

    @Override
    public PageResult<StorageDto> listMimeFiles(String clientId, String spaceId, PageRequest pageable, String name, Integer type) {
        return storageClient.listMimeStorages(pageable, clientId, spaceId, null, name, EnableStatusEnum.ENABLED.intValue(), type);
    }

    /**
     * 创建文件夹
     *
     * @param clientId
     * @param spaceId  app_id/project_ins_id/pro_id
     * @param nodeId
     * @param name     文件夹名称
     * @param userName
     * @return
     */
    @Override
    public StorageDto createFolder(String clientId, String spaceId, String nodeId, String name, String userName) {
        // The client receives the looked-up user's id rather than the user name passed in.
        UserDto user = userManager.getUser(userName);
        return storageClient.createFolder(clientId, spaceId, nodeId, name, user.getId());
    }

    @Override
    public StorageDto createRootFolder(String clientId, String spaceId, String name, String userName) {
        UserDto user = userManager.getUser(userName);
        return storageClient.createRootFolder(clientId, spaceId, name, user.getId());
    }

    @Override
    public boolean checkExist(String clientId, String spaceId, String nodeId, String name, String userName, Integer type) {
        // The userName parameter is not forwarded; null is sent in that position instead, unlike
        // checkBusinessExist.
        return storageClient.checkExist(clientId, spaceId, nodeId, name, null, type);
    }

    /**
     * 重命名
     *
     * @param id
     * @param name
     * @return
     */
    @Override
    public boolean rename(String id, String name) {
        return storageClient.rename(id, name);
    }

    /**
     * 获取目录路径
     *
     * @param id
     * @return
     */
    @Override
    public List<StorageDto> getNodePath(String id) {
        // A null or empty id returns a new empty list without calling the client.
        if (StringUtils.isEmpty(id)) {
            return new ArrayList<>();
        }
        return storageClient.getNodePath(id);
    }

    /**
     * 项目文件列表
     *
     * @param clientId
     * @param processInsId
     * @param proId
     * @param owner
     * @param pageRequest
     * @return
     */
    @Override
    public PageResult<StorageVo> listProjectFiles(String clientId, String processInsId, String proId, String owner, PageRequest pageRequest, String name, Integer type, String nodeId) {
        // Joins the non-empty ids with a comma to form the space filter. For example, processInsId
        // "p1" and proId "x2" give "p1,x2"; only proId "x2" gives "x2"; neither gives "".
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isEmpty(processInsId)) {
            builder.append(processInsId);
        }
        if (!StringUtils.isEmpty(proId)) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(proId);
        }

        PageResult<StorageDto> dtoPageResult = null;
        // A non-empty name wins over nodeId and forces the FILE type, so the type argument is
        // ignored during a name search.
        if (!StringUtils.isEmpty(name)) {
            dtoPageResult = storageClient.listMimeStorages(pageRequest, clientId, builder.toString(), owner, name, EnableStatusEnum.ENABLED.intValue(), FileTypeEnum.FILE.intValue());
        } else if (!StringUtils.isEmpty(nodeId)) {
            // In this branch name is always empty, so the subset listing is effectively unfiltered
            // by name.
            dtoPageResult = storageClient.listSubsetStorages(pageRequest, nodeId, name, EnableStatusEnum.ENABLED.intValue(), type);
        } else {
            dtoPageResult = storageClient.listRootStorages(pageRequest, clientId, builder.toString(), owner, name, EnableStatusEnum.ENABLED.intValue(), type);
        }

        //文件夹不为空
        if (null != dtoPageResult && !CollectionUtils.isEmpty(dtoPageResult.getData())) {
            return buildVoResult(dtoPageResult);
        }

        // An empty page keeps the client's paging meta when there is one. If the client returned
        // null, meta stays unset and the data is an empty list.
        PageResult<StorageVo> voPageResult = new PageResult<>();
        if (null != dtoPageResult) {
            voPageResult.setMeta(dtoPageResult.getMeta());
        }
        voPageResult.setData(Collections.emptyList());
        return voPageResult;
    }

    /**
     * 构建返回结果
     *
     * @param dtoPageResult
     * @return
     */
    private PageResult<StorageVo> buildVoResult(PageResult<StorageDto> dtoPageResult) {
        // Only entries whose type is 0 get a count. Their ids go into one batched getFoldersCount
        // call rather than one call per entry.
        List<StorageDto> dtos = dtoPageResult.getData();
        List<String> ids = new ArrayList<>();
        for (StorageDto dto : dtos) {
            if (dto.getType() == 0) {
                ids.add(dto.getId());
            }
        }

        PageResult<StorageVo> voPageResult = new PageResult<>();
        voPageResult.setMeta(dtoPageResult.getMeta());
        //当前页没有文件夹
        if (CollectionUtils.isEmpty(ids)) {
            // With no type-0 entries the remote count call is skipped, and the builder gets an
            // empty map.
            voPageResult.setData(StorageVoBuilder.buildVoList(dtoPageResult.getData(), Collections.emptyMap()));
        } else {
            Map<String, Long> map = storageClient.getFoldersCount(ids, null, EnableStatusEnum.ENABLED.intValue(),
                    FileTypeEnum.FILE.intValue(), EnableStatusEnum.ENABLED.intValue());
            // The map is keyed by storage id, so the builder can match each count to its entry.
            voPageResult.setData(StorageVoBuilder.buildVoList(dtoPageResult.getData(), map));
        }
        return voPageResult;
    }

    /**
     * 统计项目文件夹下的文件
     *
     * @param clientId
     * @param spaceId
     * @param owner
     * @param nodeId
     * @return
     */
    @Override
    public long projectFilesCount(String clientId, String spaceId, String owner, String nodeId) {
        // Forwards the filters with the enabled status and the FILE type fixed, so the count
        // covers only enabled files.
        return storageClient.getFileCount(clientId, spaceId, owner, nodeId, EnableStatusEnum.ENABLED.intValue(),
                FileTypeEnum.FILE.intValue(), EnableStatusEnum.ENABLED.intValue());
    }

    /**
     * 业务空间列表文件 包括文件和文件夹
     *
     * @param clientId    业务空间代码
     * @param spaceId     共享码
     * @param businessId  指定对象id
     * @param pageRequest
     * @param name
     * @param type
     * @param nodeId
     * @return
     */
    @Override
    public PageResult<StorageDto> listBusinessFiles(String clientId, String spaceId, String businessId, PageRequest pageRequest, String name,
                                                    Integer type, String nodeId) {
        // Follows the same precedence as listProjectFiles, but a name search uses listRootStorages
        // scoped by businessId, and pages are returned without conversion.
        if (!StringUtils.isEmpty(name)) {
            return storageClient.listRootStorages(pageRequest, clientId, spaceId, businessId, name, EnableStatusEnum.ENABLED.intValue(), FileTypeEnum.FILE.intValue());
        } else if (!StringUtils.isEmpty(nodeId)) {
            return storageClient.listSubsetStorages(pageRequest, nodeId, name, EnableStatusEnum.ENABLED.intValue(), type);
        } else {
            return storageClient.listRootStorages(pageRequest, clientId, spaceId, businessId, name, EnableStatusEnum.ENABLED.intValue(), type);
        }
    }

    @Override
    public StorageDto createBusinessFolder(String clientId, String nodeId, String name, String userName) {
        // No user lookup happens here: userName is sent both in the spaceId position and as the
        // creator argument.
        return storageClient.createFolder(clientId, userName, nodeId, name, userName);
    }

    @Override
    public boolean checkBusinessExist(String clientId, String spaceId, String nodeId, String name, String userName, Integer type) {
        // Unlike checkExist, this forwards userName to the client.
        return storageClient.checkExist(clientId, spaceId, nodeId, name, userName, type);
    }

}
