/*
 * Spring MVC endpoints under /file front a remote storage service reached through StorageClient
 * and FileClient, and every storage call carries the configured clientId. Folder listings pass
 * through two in-place sorts, by name and then by the comma-separated defaultFile list, before
 * they are returned as raw lists, Layui-style pages or zTree nodes. Uploaded pictures are copied
 * into uploadPath by a shared five-thread pool after the upload response is built, and filePath
 * and previewFile later read from that same directory layout. Downloads stream one stored file's
 * bytes, a zip built by walking a folder recursively, or a file under uploadPath.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.landplan.ghpx.ui.utils.Constants;
import cn.syvatec.gtc.landplan.ghpx.ui.utils.DeepZoomUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.LayPage;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.ZTreeDto;
import cn.syvatec.gtc.storage.clients.v1.FileClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/file")
public class StorageController {

    private static final Logger log = LoggerFactory.getLogger(StorageController.class);

    /**
     * Remote storage API used for folder creation, lookup, listing, counting, deletion and byte
     * download.
     */
    @Autowired
    private StorageClient storageClient;

    /**
     * Only multipartUpload uses this client, which sends the uploaded files to storage.
     */
    @Autowired
    private FileClient fileClient;

    /**
     * Passed as the first argument to the StorageClient calls that take a client id, so folders
     * are created and looked up under this one client.
     */
    @Value("${base.clientId}")
    private String clientId;


    /**
     * Comma-separated folder names with a double role: createDefaultFolderMulti creates them as
     * default subfolders, and orderZTree uses their order to put those names first in listings.
     */
    @Value("${base.defaultFile}")
    private String defaultFile;

    /**
     * Root directory for picture copies under uploadPath/<storageId>/<baseName>, and the only tree
     * previewFile may read from.
     */
    @Value("${upload.path}")
    private String uploadPath;

    /**
     * Used by createDefFolder as both the space id and the folder name when it looks up the root
     * folder.
     */
    private static final String ZTGHXM = "ydgl-ztghxm";

    /**
     * Five core and five maximum threads with an unbounded queue, so at most five picture tasks
     * run at once and the rest wait; the 20 ms keep-alive never applies, because the pool never
     * has threads beyond its core. The pool is static, so every controller instance shares it.
     */
    private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
            5, 5, 20L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()
    ) {
        // Gathers a task's failure in one place: either the throwable handed in directly or the
        // exception held inside a Future-wrapped task.
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // Tasks given to execute() reach this hook as themselves, so their exceptions come in
            // as t; only submit()-style tasks are Futures, and for those get() returns at once
            // because the task has already finished.
            if (t == null && r instanceof Future<?>) {
                try {
                    ((Future<?>) r).get();
                } catch (CancellationException ce) {
                    t = ce;
                } catch (ExecutionException ee) {
                    t = ee.getCause();
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt(); // ignore/reset
                }
            }
            // Rethrowing lets the exception leave the worker thread; ThreadPoolExecutor then
            // retires that worker and starts a replacement, so the pool stays at five threads.
            if (t != null) {
                log.error("线程执行抛出异常 {}",t.getLocalizedMessage());
                throw new RuntimeException(t);
            }
        }
    };


    /**
     * names is passed as given. A null spaceId or nodeId is forwarded as null.
     */
    @RequestMapping("/folder")
    @ResponseBody
    public StorageDto createFolder(@RequestParam(name = "spaceId",required = false) String spaceId,
                                   @RequestParam(name = "nodeId",required = false) String nodeId,
                                   @RequestParam(name = "names") String names) {
        return storageClient.createFolder(clientId,spaceId,nodeId,names,null);
    }

    @RequestMapping("/multi/folder")
    @ResponseBody
    public List<StorageDto> createFolderMulti(@RequestParam(name = "spaceId",required = false) String spaceId,
                                              @RequestParam(name = "nodeId",required = false) String nodeId,
                                              @RequestParam(name = "names") String names) {
        return storageClient.createFolderMulti(clientId,spaceId,nodeId,names,null);
    }

    /**
     * Builds a project skeleton in two remote steps, and the second step needs the id returned by
     * the first.
     */
    @RequestMapping("/default/multi/folder")
    @ResponseBody
    public List<StorageDto> createDefaultFolderMulti(@RequestParam(name = "busiType",required = false) String busiType,
                                              @RequestParam(name = "proId",required = false) String proId) {
        // Creates a folder named proId in the busiType space with no parent node.
        StorageDto yStorageDto = storageClient.createFolder(clientId,busiType,null,proId,null);
        // The new folder's id is passed as both the space id and the parent node id, and
        // defaultFile supplies the names of the subfolders to create.
        return storageClient.createFolderMulti(clientId,yStorageDto.getId(),yStorageDto.getId(),defaultFile,null);
    }

    /**
     * ids is a comma-separated list: "a,b" becomes ["a","b"], and an empty string becomes a single
     * empty id.
     */
    @RequestMapping("/delete/files")
    @ResponseBody
    public boolean deleteStatus(@RequestParam(name = "spaceId",required = false) String spaceId ,
                                            String ids) {
        return storageClient.deleteStatus(clientId, spaceId, Arrays.asList(ids.split(",")));
    }

    @RequestMapping("/find/{id}")
    @ResponseBody
    public StorageDto findById(@PathVariable("id") String id) {
        return storageClient.findById( id );
    }

    /**
     * Searches for enabled entries named name in spaceId and pages the children of the match, but
     * only when exactly one entry matches.
     */
    @RequestMapping("/name/subset")
    @ResponseBody
    public PageResult<StorageDto> listSubsetByName(Pageable pageable ,
                                                         String spaceId ,
                                                         String name ,
                                                         Integer type) {
        List<StorageDto> storageDtos = storageClient.listStoragesByName(clientId, spaceId, null, name, Constants.MenuValid.ENABLE, null);
        // Zero matches or two or more matches both end in a null response rather than an empty
        // page.
        if(CollectionUtils.isNotEmpty(storageDtos) && storageDtos.size()==1){
            return  storageClient.listSubsetStorages(pageable,storageDtos.get(0).getId(),name, Constants.MenuValid.ENABLE, null);
        }
        return  null;
    }

    /**
     * If several enabled entries share the name, the first one the service returns is used; with
     * none, the result is null. fileId and createDefFolder build on this method.
     */
    @RequestMapping("/name")
    @ResponseBody
    public StorageDto listStoragesByName(String spaceId,
                                         String name) {
        List<StorageDto> storageDtos = storageClient.listStoragesByName(clientId, spaceId, null, name, Constants.MenuValid.ENABLE, null);
        if(CollectionUtils.isNotEmpty(storageDtos)) {
            return storageDtos.get(0);
        }
        return null;
    }

    /**
     * page is 1-based and both page and limit are required, because both are unboxed.
     */
    @RequestMapping("/page/subset")
    @ResponseBody
    public LayPage<StorageDto> pageSubsetStorages(Integer limit ,
                                                        Integer page ,
                                               @RequestParam(name = "nodeId",required = false) String nodeId ,
                                               @RequestParam(name = "name",required = false) String name ,
                                               @RequestParam(name = "enabled",required = false) Integer enabled ,
                                               @RequestParam(name = "type",required = false) Integer type) {
        // Layui page 1 becomes Spring page index 0.
        PageRequest request = PageRequest.of(page-1,limit);
        List orderRegulation = Arrays.asList(defaultFile.split(","));
        PageResult<StorageDto> storageDtoPageResult = storageClient.listSubsetStorages(request, nodeId, name, Constants.MenuValid.ENABLE, null);
        List<StorageDto> storageDtoList = storageDtoPageResult.getData();
        // Sorting happens after the service has cut the page, so the order applies only within
        // this page and does not change which entries the page holds.
        storageDtoList = orderZTreeByName(storageDtoList);
        if (CollectionUtils.isNotEmpty(storageDtoList) && storageDtoList.size() > 0) {
            // The second sort is stable, so entries named in defaultFile come first in list order
            // and all other entries keep the name order from the first sort.
            storageDtoList = orderZTree(orderRegulation , storageDtoList);
            storageDtoPageResult.setData(storageDtoList);
            // The total comes from the service's page metadata rather than the list size, so the
            // pager can show more pages than this one.
            return new LayPage<>(storageDtoPageResult.toPage().getTotalElements(), storageDtoList);
        }
        // An empty page yields a zero total and an empty list, never null.
        return new LayPage<>(0l, new ArrayList<>());
    }

    /**
     * Returns the ordered children of nodeId without paging. fileTree, fileListData and compress
     * all list folders through this method.
     */
    @RequestMapping("/subset")
    @ResponseBody
    public List<StorageDto> listSubsetStorages(@RequestParam(name = "nodeId",required = false) String nodeId ,
                                               @RequestParam(name = "name",required = false) String name ,
                                               @RequestParam(name = "enabled",required = false) Integer enabled ,
                                               @RequestParam(name = "type",required = false) Integer type) {
        List orderRegulation = Arrays.asList(defaultFile.split(","));
        List<StorageDto> storageDtoList = storageClient.listAllSubsetStorages(nodeId, name, Constants.MenuValid.ENABLE, null, null);
        storageDtoList = orderZTreeByName(storageDtoList);
        if (CollectionUtils.isNotEmpty(storageDtoList) && storageDtoList.size() > 0) {
            storageDtoList = orderZTree(orderRegulation , storageDtoList);
        }
        return storageDtoList;
    }

    /**
     * Returns the stored entries as soon as storage replies; picture copying runs later on the
     * pool, so callers cannot tell whether it worked.
     */
    @RequestMapping("/multipart/upload")
    @ResponseBody
    StorageDto[] multipartUpload(@RequestParam("file") MultipartFile[] files,
                                        String spaceId,
                                        String nodeId) throws IOException {
        StorageDto[] storageDtos = fileClient.multipartUpload(files,clientId,spaceId,nodeId,null);

        // 上传文件是图片时进行切图
        if(storageDtos!=null && storageDtos.length>0) {
            for (StorageDto storageDto:storageDtos) {
                //1 图片
                if (storageDto.getType() == Constants.FILE_TYPE_PICTURE) {
                    // Every picture in the batch gets its own task; non-picture types are skipped.
                    threadPoolExecutor.execute(() -> {
                        //分割图片
                        // 去掉后缀名，创建切片目录
                        String name = new File(storageDto.getName()).getName();
                        // Cuts at the last dot, so "a.b.jpg" gives "a.b". A name with no dot makes
                        // substring throw an exception that the IOException catch does not handle,
                        // and afterExecute logs it instead.
                        String fileName = name.substring(0, name.lastIndexOf("."));

                        // Example: id 42 and "plan.jpg" give uploadPath/42/plan, and the image
                        // itself goes to uploadPath/42/plan/plan.jpg.
                        String outParh = uploadPath + File.separator + storageDto.getId() + File.separator + fileName;
                        File parentFile = new File(outParh);
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // 图片在切片目录中的保存路径
                        String newFilePath =  parentFile + File.separator + name;
                        try {
                            // Fetches the picture bytes again through the storage service instead
                            // of using the uploaded MultipartFile.
                            MultipartDto multipartDto = download(storageDto.getId());
                            DeepZoomUtil.readBin2Image(multipartDto.getData(),newFilePath);
                            File newFile = new File(newFilePath);
                            DeepZoomUtil.processImageFile(newFile,parentFile);
                        } catch (IOException e) {
                            log.error(fileName + " 图片切片失败 {}",e.getMessage());
                        }
                    });
                }
            }
        }
        return storageDtos;
    }

    /**
     * Returns the stored bytes and metadata; downloadFile, compress and the picture tasks all read
     * file contents through this method.
     */
    @RequestMapping("/download")
    @ResponseBody
    MultipartDto download(@RequestParam(name = "id") String id) {
        return storageClient.download(id);
    }

    /**
     * Resolves a name to the id of the first enabled match in spaceId, or null when nothing
     * matches.
     */
    @RequestMapping("/id")
    @ResponseBody
    public String fileId(String name,String spaceId) {
        StorageDto storageDto = listStoragesByName(spaceId, name);
        if(storageDto!=null){
            return storageDto.getId();
        }
        return null;
    }

    // 项目管理项目，文件创建调用的方法
    @RequestMapping("/id/createDefFolder")
    @ResponseBody
    public String createDefFolder(String name,String spaceId) {

        // 根据用地管理-ydgl-ztghxm编号获取根目录
        StorageDto rootFolder = listStoragesByName(ZTGHXM,ZTGHXM);

        // Nothing is created unless the ZTGHXM root exists. The project folder is looked up by
        // name inside the space of the same name, and if it is missing, a folder named spaceId is
        // created under the root and createDefaultFolderMulti(spaceId, name) adds a folder named
        // name with the defaultFile subfolders.
        if(rootFolder!=null){
            StorageDto parentFolder = listStoragesByName(spaceId,spaceId);

            // 根据项目id查到根目录项目Id数据集，查询没有
            if(parentFolder==null) {
                // 创建项目文件夹及其默认子文件夹
                parentFolder = createFolder(spaceId, rootFolder.getId(), spaceId);
                createDefaultFolderMulti(spaceId, name);
            }
        }
        // Runs in every case, so the returned id belongs to the folder named name in spaceId, or
        // is null if that folder does not exist.
        return fileId(name,spaceId);
    }

    @RequestMapping("/id/fileTree")
    @ResponseBody
    public List<ZTreeDto> fileTree(String nodeId) {
        // Builds one level of tree nodes from the sorted children of nodeId and returns null, not
        // an empty list, when there are none.
        List<ZTreeDto> zTreeDtoList = new ArrayList<>();
        List<StorageDto> storageDtoList = listSubsetStorages(nodeId,null,null,null);
        if (CollectionUtils.isNotEmpty(storageDtoList) && storageDtoList.size() > 0) {
            for (StorageDto storageDto : storageDtoList) {
                ZTreeDto zTreeDto = new ZTreeDto();
                zTreeDto.setId(storageDto.getId());
                // ztree-root: ydgl-ztghxm； ztree-childNode: nodeId
                zTreeDto.setParentId(nodeId);
                if(storageDto.getType()==Constants.FILE_TYPE_Folder){
                    // 流水号节点
                    List<String> strings = Arrays.asList(storageDto.getId());
                    // The count shown for a folder is the first service count minus the second;
                    // the two calls differ only in the fourth argument, null in the first and
                    // FILE_TYPE_Folder in the second.
                    Map<String,Long> mapAll = storageClient.getFoldersCount(strings,null,Constants.FILE_TYPE_File,null,Constants.FILE_TYPE_File);
                    Map<String,Long> map = storageClient.getFoldersCount(strings,null,Constants.FILE_TYPE_File,Constants.FILE_TYPE_Folder,Constants.FILE_TYPE_File);
                    // 排除流水号中文件夹数量
                    Long count = mapAll.get(storageDto.getId()) - map.get(storageDto.getId());
                    zTreeDto.setTitle(storageDto.getName()+" ("+count+")");
                }else{
                    zTreeDto.setTitle(storageDto.getName());
                }
                // Only folders are marked as expandable and open, so the client asks for their
                // children on demand.
                zTreeDto.setIsParent(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                zTreeDto.setSpread(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                zTreeDtoList.add(zTreeDto);
            }

            return zTreeDtoList;
        }
        return null;
    }

    @RequestMapping("/id/pictureTree")
    @ResponseBody
    public List<ZTreeDto> pictureTree(String nodeId) {
        // Returns the same flattened list that findPicture builds.
        return findPicture(nodeId);
    }

    @RequestMapping("/id/findPicture")
    @ResponseBody
    public List<ZTreeDto> findPicture(String nodeId) {
        List orderRegulation = Arrays.asList(defaultFile.split(","));
        // Queries with FILE_TYPE_File in the third argument, and the result gets only the
        // defaultFile ordering, not the name sort used elsewhere.
        List<StorageDto> storageDtoList = storageClient.listAllSubsetStorages(nodeId,null,Constants.FILE_TYPE_File,null,null);
        if (CollectionUtils.isNotEmpty(storageDtoList) && storageDtoList.size() > 0) {
            storageDtoList = orderZTree(orderRegulation , storageDtoList);
        }

        List<ZTreeDto> zTreeDtoList = new ArrayList<>();
        // The result is flat: each folder node is followed at once by everything found inside it,
        // and parentId lets the client rebuild the hierarchy.
        if (!storageDtoList.isEmpty() && storageDtoList.size() > 0) {
            for (StorageDto storageDto : storageDtoList) {
                // Only pictures and folders become nodes; every other type is left out.
                if(storageDto.getType()==Constants.FILE_TYPE_PICTURE){
                    ZTreeDto zTreeDto = new ZTreeDto();
                    zTreeDto.setId(storageDto.getId());
                    // top: ydgl-ztghxm； flowNumber: nodeId
                    zTreeDto.setParentId(nodeId);
                    zTreeDto.setTitle(storageDto.getName());
                    zTreeDto.setIsParent(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                    zTreeDto.setSpread(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                    zTreeDtoList.add(zTreeDto);
                }else if(storageDto.getType()==Constants.FILE_TYPE_Folder){
                    // 流水号节点
                    ZTreeDto zTreeDto = new ZTreeDto();
                    zTreeDto.setId(storageDto.getId());
                    zTreeDto.setParentId(nodeId);
                    List<String> strings = Arrays.asList(storageDto.getId());
                    // The folder's title count asks the service for pictures only, for example
                    // "Name (3)".
                    Map<String,Long> map = storageClient.getFoldersCount(strings,null,Constants.FILE_TYPE_File,Constants.FILE_TYPE_PICTURE,Constants.FILE_TYPE_File);
                    zTreeDto.setTitle(storageDto.getName()+" ("+map.get(storageDto.getId())+")");
                    zTreeDto.setIsParent(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                    zTreeDto.setSpread(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                    zTreeDtoList.add(zTreeDto);

                    // The recursion goes one level deeper for each nested folder, and a null
                    // result from an empty subfolder adds nothing.
                    List<ZTreeDto> zTreeDtos = findPicture(storageDto.getId());
                    if(zTreeDtos!=null) {
                        zTreeDtoList.addAll(zTreeDtos);
                    }
                }
            }
            return zTreeDtoList;
        }
        return null;
    }

    @RequestMapping("/downloadFile")
    @ResponseBody
    public void downloadFile(HttpServletRequest request, HttpServletResponse response, String id) {
        // If the service returns null, nothing is written and the response stays at the container
        // default.
        MultipartDto multipartDto = download(id);
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        InputStream fis = null;
        if (multipartDto != null) {
            try {
                response.setContentType("text/html;charset=UTF-8");
                // reset() clears the headers, status and buffer, so only the content type set
                // afterwards takes effect.
                response.reset();
                response.setContentType("application/x-excel");
                response.setCharacterEncoding("UTF-8");

                // The name is encoded to GBK bytes and read back as ISO-8859-1, so the servlet
                // writes those exact GBK bytes into the header.
                response.setHeader("Content-Disposition", "attachment; filename=" + new String(multipartDto.getName().getBytes("gbk"), StandardCharsets.ISO_8859_1));
                // The length comes from the stored metadata, not from the length of the data
                // array.
                response.setHeader("Content-Length", String.valueOf(multipartDto.getSize()));
                fis = new ByteArrayInputStream(multipartDto.getData());
                in = new BufferedInputStream(fis);
                out = new BufferedOutputStream(response.getOutputStream());
                byte[] data = new byte[8192];
                int len = 0;
                // Copies in 8 KB chunks until read returns -1.
                while (-1 != (len = in.read(data, 0, data.length))) {
                    out.write(data, 0, len);
                }

            } catch (Exception e) {
                // Errors are only logged, so the client can receive a truncated body with the
                // status already sent.
                log.error(e.getMessage(), e);
            } finally {
                // Each stream is closed on its own, and close failures are ignored so that the
                // remaining closes still run.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    @RequestMapping("/previewFile")
    @ResponseBody
    public void previewFile(HttpServletRequest request, HttpServletResponse response, String filePath) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        InputStream fis = null;
        try {
            File file = new File(filePath);
            // Paths that resolve outside uploadPath, such as through "..", get a 404 before any
            // header is written.
            if (!isInsideUploadPath(file)) {
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            response.setContentType("text/html;charset=UTF-8");
            response.reset();
            response.setContentType("application/x-excel");
            response.setCharacterEncoding("UTF-8");

            // The attachment filename is always empty; only the body and length come from the
            // file.
            response.setHeader("Content-Disposition", "attachment; filename=" + new String(("").getBytes("gbk"), "iso-8859-1"));
            response.setHeader("Content-Length", String.valueOf(file.length()));
            fis = new FileInputStream(file);
            in = new BufferedInputStream(fis);
            out = new BufferedOutputStream(response.getOutputStream());
            byte[] data = new byte[8192];
            int len = 0;
            while (-1 != (len = in.read(data, 0, data.length))) {
                out.write(data, 0, len);
            }

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Once bytes have gone out the status can no longer change, so a 500 is set only when
            // nothing has been sent yet.
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 获取文件地址
     */
    @RequestMapping("/id/filePath")
    @ResponseBody
    public String filePath(String nodeId) {
        // Mirrors the directory layout of multipartUpload: id 42 named "plan.jpg" gives
        // uploadPath/42/plan/plan.xml. The name must contain a dot, and the path uses "/" rather
        // than File.separator.
        StorageDto storageDto = findById(nodeId);
        // 去掉后缀名，获得文件名
        String caselsh = storageDto.getName().substring(0, storageDto.getName().lastIndexOf("."));
        String fileName = caselsh+".xml";
        String outParh = uploadPath+"/"+storageDto.getId()+"/"+caselsh;
        return outParh+"/"+fileName;
    }

    @RequestMapping("/downloadZipFile")
    @ResponseBody
    public void downloadZipFile(HttpServletRequest request, HttpServletResponse response, String id) {
        //1 获取流水号name

        StorageDto storageDto = findById(id);

        ZipOutputStream zos = null;

        try {
            //2 创建zip压缩包
            response.setContentType("application/zip");
            // The zip is named after the stored entry plus ".zip", and the filename goes through
            // the same GBK-to-ISO-8859-1 conversion as downloadFile.
            response.setHeader("Content-Disposition", "attachment; filename=" + new String((storageDto.getName() + ".zip").getBytes("gbk"), StandardCharsets.ISO_8859_1));
            zos = new ZipOutputStream(response.getOutputStream());
            // Entry paths begin with the top entry's own name, so folder "Plan" holding "a.pdf"
            // gives the entry "Plan/a.pdf".
            compress(id , zos, storageDto.getName(), true);

            long time = System.currentTimeMillis();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        } finally {
            // Closing the zip stream writes the archive's closing directory; it runs even after an
            // error, so the client may get a partial archive.
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    log.error(e.getMessage(), e);
                }
            }
        }
    }

    @RequestMapping("video/play")
    public String videoPlay (Model model, String id){
        // The id reaches the template as storageId; the method only renders the view.
        model.addAttribute("storageId",id);
        return "video/videoPlay";
    }



    /******************************************************
     * 移动端逻辑
     ******************************************************/

    @RequestMapping("list/view")
    public String fileListView(Model model, String proid, String nodeId, String busiType){

        // The three request values are passed to the view unchanged, and fileListData later reads
        // the listing by the same names.
        model.addAttribute("proid",proid);
        model.addAttribute("nodeId",nodeId);
        model.addAttribute("busiType",busiType);
        return "file/file-list-view";
    }

    @GetMapping("list/data")
    @ResponseBody
    public List<ZTreeDto> fileListData(String proid, String nodeId, String busiType){
        List<ZTreeDto> zTreeDtoList = new ArrayList<>();
        List<StorageDto> storageDtoList = new ArrayList<>();
        if(StringUtils.isNotBlank(nodeId)){
            // 流水号registerYear
            storageDtoList = listSubsetStorages(nodeId,null,null,null);
        } else if(StringUtils.isNotBlank(proid)){

            String rootId = ""; String mobileNodeId = "";
            // The project folder is looked up by name proid inside the busiType space; unless
            // exactly one entry matches, rootId stays "".
            List<StorageDto> storageDtos = storageClient.listStoragesByName(clientId, busiType, null, proid, Constants.MenuValid.ENABLE, null);
            if(CollectionUtils.isNotEmpty(storageDtos) && storageDtos.size()==1) {
                rootId = storageDtos.get(0).getId();
            }

            // 流水号节点的根节点下所有节点
            List<StorageDto> rootStorageList = storageClient.listAllSubsetStorages(rootId, null, Constants.MenuValid.ENABLE, null, null);
            // Only the first entry whose name equals the fixed string is used; if there is none,
            // mobileNodeId stays "" and that empty id is what gets listed.
            List<StorageDto> dtos = rootStorageList.stream().filter(obj -> StringUtils.equals(obj.getName(),"移动端数据")).collect(Collectors.toList());
            if(CollectionUtils.isNotEmpty(dtos)){
                mobileNodeId = dtos.get(0).getId();
            }
            storageDtoList = listSubsetStorages(mobileNodeId,null,null,null);
        }
        if (CollectionUtils.isNotEmpty(storageDtoList) && storageDtoList.size() > 0) {
            for (StorageDto storageDto : storageDtoList) {
                ZTreeDto zTreeDto = new ZTreeDto();
                zTreeDto.setId(storageDto.getId());
                // In the proid branch nodeId is blank, so these nodes carry a blank parent id.
                zTreeDto.setParentId(nodeId);
                if(storageDto.getType()==Constants.FILE_TYPE_Folder){
                    // 流水号节点
                    List<String> strings = Arrays.asList(storageDto.getId());
                    Map<String,Long> mapAll = storageClient.getFoldersCount(strings,null,Constants.FILE_TYPE_File,null,Constants.FILE_TYPE_File);
                    Map<String,Long> map = storageClient.getFoldersCount(strings,null,Constants.FILE_TYPE_File,Constants.FILE_TYPE_Folder,Constants.FILE_TYPE_File);
                    // 排除流水号中文件夹数量
                    Long count = mapAll.get(storageDto.getId()) - map.get(storageDto.getId());
                    // Uses the same folder count as fileTree, but sets both name and title,
                    // because mobile views read name.
                    zTreeDto.setName(storageDto.getName()+" ("+count+")");
                    zTreeDto.setTitle(storageDto.getName()+" ("+count+")");
                }else{
                    zTreeDto.setName(storageDto.getName());
                    zTreeDto.setTitle(storageDto.getName());
                }
                zTreeDto.setIsParent(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                zTreeDto.setSpread(storageDto.getType() == Constants.FILE_TYPE_Folder ? true : false );
                zTreeDtoList.add(zTreeDto);
            }
            return zTreeDtoList;
        }
        // Returns an empty list rather than null when nothing is found, unlike fileTree.
        return zTreeDtoList;
    }

    /**
     *  将文件夹下所有文件打包
     * @param zos
     * @param id
     * @param name
     */
    private void compress(String id,ZipOutputStream zos, String name, boolean KeepDirStructure) {
        // Calls itself recursively: a file becomes one zip entry under name, and a folder either
        // recurses into its sorted children or, when empty, adds a directory entry.
        byte[] buf = new byte[2048];
        //判断file是文件还是文件夹
        //如果是文件就执行压缩
        StorageDto storageDto = findById(id);
        try {
            // Anything other than a folder type is treated as a file and its bytes are downloaded.
            if (storageDto.getType() != Constants.FILE_TYPE_Folder) {
                MultipartDto multipartDto = download(id);
                //创建zip实体，文件名
                zos.putNextEntry(new ZipEntry(name));

                // The bytes are already held in memory, so the buffered copy only splits them into
                // 2 KB writes.
                ByteArrayInputStream fis = new ByteArrayInputStream(multipartDto.getData());
                BufferedInputStream in = new BufferedInputStream(fis);
                int len;
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }

                // Each entry must be closed before the next putNextEntry call, or the zip
                // structure breaks.
                zos.closeEntry();
                in.close();
                fis.close();


            } else {

                //如果不是就是文件夹,获取文件夹下的file集合
                List<StorageDto> storageDtoList = listSubsetStorages(id, null, Constants.MenuValid.ENABLE, null);

                // A folder that contains something gets no entry of its own, because its path
                // appears inside its children's entry names.
                if(CollectionUtils.isEmpty(storageDtoList) && storageDtoList.size() == 0){
                    if(KeepDirStructure){
                        // The trailing "/" is what marks a zip entry as a directory.
                        zos.putNextEntry(new ZipEntry(name + "/"));
                        // 没有文件，不需要文件的copy
                        zos.closeEntry();
                    }
                }else {
                    for (StorageDto child : storageDtoList) {
                        if (KeepDirStructure) {
                            // The child path extends the parent's path, for example
                            // "Plan/Docs/a.pdf".
                            compress(child.getId(), zos, name + "/" + child.getName(), KeepDirStructure);
                        } else {
                            // In flat mode only the child's own name is used, so files with the
                            // same name in different folders would collide.
                            compress(child.getId(), zos, child.getName(), KeepDirStructure);
                        }

                    }
                }
            }

        } catch (Exception e) {
            // Every failure deeper in the recursion becomes a RuntimeException, which
            // downloadZipFile catches and logs.
            throw new RuntimeException(e);
        }
    }

    private void createFilesByDic(String key ,String spaceId,String nodeId){

    }

    /**
     * getCanonicalFile resolves ".." and symbolic links before the comparison, so a path can't
     * escape through them.
     */
    private boolean isInsideUploadPath(File file) throws IOException {
        Path base = new File(uploadPath).getCanonicalFile().toPath();
        // Path.startsWith compares whole name elements, so /data/upload2/x is not inside
        // /data/upload.
        return file.getCanonicalFile().toPath().startsWith(base);
    }

    private List<StorageDto> orderZTreeByName(List<StorageDto> sod){

        // Sorts the caller's list in place by String.compareTo, which is case-sensitive and
        // compares UTF-16 code units, so "B" comes before "a".
        Collections.sort(sod,  (o1, o2) -> {
            String io1 = o1.getName();
            String io2 = o2.getName();
            if (io1.compareTo(io2) > 0) {
                return 1;
            } else if (io1.compareTo(io2) == 0) {
                return 0;
            } else {
                return -1;
            }
        });
        return sod;
    }

    private List<StorageDto> orderZTree(List<String> sod,List<StorageDto> dis){

        // Example with defaultFile "A,B,C": A maps to 3, B to 2, C to 1 and any other name to -1,
        // and the comparator returns io2 - io1, so higher values sort first.
        Collections.sort(dis,  (o1, o2) -> {
            int io1 = sod.indexOf(o1.getName());
            int io2 = sod.indexOf(o2.getName());
            // The index is inverted so that names earlier in the list get the larger value, while
            // unknown names keep -1 and end up last.
            if(io1!=-1){
                io1 = sod.size()-io1;
            }
            if(io2!=-1){
                io2 = sod.size()-io2;
            }
            return io2 - io1;
        });
        return dis;
    }
}
