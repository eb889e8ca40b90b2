/*
 * Backs a personal workspace under /personal by combining remote clients: workflow clients for
 * process definitions, instances and tasks, a storage client for files and folders, a category
 * client, and data clients for apply and download records. Many endpoints first ask
 * UserManagerClient for the current user and use its username or id to scope the call. The
 * client's answer is then wrapped in a ResultBean, a PageBean or a code/count/msg/data map. Where
 * a caller's page number is passed to a client, it is shifted from 1-based to 0-based.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.ApplyDataClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/personal")
public class PersonalController {
    @Autowired
    private ProcessDefinitionClient processDefClient;

    @Autowired
    private ProcessInstanceClient processInsClient;

    @Autowired
    private DomainCategoryClient categoryClient;

    @Autowired
    private UserManagerClient userClient;

    @Autowired
    private ProcessTaskClient taskClient;

    @Autowired
    private TaskHandleClient taskHandleClient;

    @Autowired
    private StorageClient storageClient;

    @Autowired
    private DataStoreClient dataStoreClient;

    @Autowired
    private ApplyDataClient applyDataClient;

    @GetMapping(value = "/getProcessDefine")
    public ResultBean getAllProDef() {
        // Looks up categories under the oa code and takes the first match. Its child categories
        // become the groups of the result.
        PageResult<DomainCategory> ResourceResult = categoryClient.list("oa", "");
        List<DomainCategory> listCategories = (List) ResourceResult.getData();
        // When no category matches, the method returns null rather than an empty ResultBean.
        if (listCategories.size() == 0) {
            return null;
        }
        DomainCategory categoryOA = listCategories.get(0);
        Collection<DomainCategory> colChildCategories = categoryOA.getChildCategories();
        // Definitions are fetched for the fixed user id admin, not for the current user, so every
        // caller gets the same set.
        List<ProcessDefData> listProcessDefData = processDefClient.getProcessDefDataByUserId("admin");
        List<Map> listResult = new ArrayList<Map>();
        for (DomainCategory category : colChildCategories) {
            Map<String, Object> mapResult = new HashMap<String, Object>();
            String categoryName = category.getName();
            String categoryDescription = category.getDescription();
            List<ProcessDefData> listTempProcessDefs = new ArrayList<ProcessDefData>();
            for (ProcessDefData procDef : listProcessDefData) {
                // A definition joins a group when its category equals the child category's name.
                // Definitions that match no child category are dropped.
                if (procDef.getCategory().equals(categoryName))
                    listTempProcessDefs.add(procDef);
            }
            // Child categories with no matching definitions are skipped, so only non-empty groups
            // are listed, each labelled with its child category's description.
            if (listTempProcessDefs.size() != 0) {
                mapResult.put("processType",categoryDescription);
                mapResult.put("processDefs", listTempProcessDefs);
                listResult.add(mapResult);
            }
        }

        return new ResultBean(listResult);
    }


    @GetMapping(value = "/getProcessDefineByKey")
    public ResultBean getProDefByKey(@RequestParam("key") String key) {
        return new ResultBean(processDefClient.getProcessDefByProcessDefKey(key));
    }

    @PostMapping(value = "/startUpTask")
    public ResultBean startUpProcess(
            @RequestParam("processDefKey") String processDefKey,
            @RequestParam(value = "workDayId", required = false) String workDayId,
            @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
            @RequestParam(value = "priority", required = false) Integer priority,
            @RequestParam("category") String category,
            @RequestParam("department") String department,
            @RequestParam("procDueLimt") Integer procDueLimt,
            @RequestParam("isPriority") Integer isPriority,
            @RequestParam(value = "desc", required = false) String desc) throws Exception {
        // The initiator is the logged-in user's username. Optional parameters that were not sent
        // reach the client as null.
        UserDto user = userClient.getCurrentUser();
        return new ResultBean(
                processInsClient.startUpProcess(
                        processDefKey,
                        user.getUsername(),
                        workDayId,
                        processInstanceName,
                        priority,
                        category,
                        department,
                        procDueLimt,
                        isPriority,
                        desc)
        );
    }

    @GetMapping(value = "/tasksundone")
    public Map getUndoneTasks(
            @RequestParam("limit") int size,
            @RequestParam("page") int page,
            @RequestParam(value = "category", required = false) String category,
            @RequestParam(value = "instanceName", required = false) String instanceName) {
        UserDto user = userClient.getCurrentUser();
        // The UI sends a 1-based page and PageRequest takes a 0-based index, so page 1 maps to
        // index 0.
        Pageable pageable = new PageRequest(page - 1, size);
        Page<TaskData> pageTasks = taskClient.todoTaskList(user.getUsername(), category, instanceName, pageable);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("code", 0);
        // The count is the total across all pages; the table uses it to draw its pager.
        result.put("count", pageTasks.getTotalElements());
        result.put("msg", "");
        result.put("data", pageTasks.getContent());
        return result;
    }

    @GetMapping(value = "/tasksFinish")
    public Map getDoneTasks(
            @RequestParam("limit") int size,
            @RequestParam("page") int page,
            @RequestParam(value = "category", required = false) String category,
            @RequestParam(value = "instanceName", required = false) String instanceName) {

        UserDto user = userClient.getCurrentUser();
        Pageable pageable = new PageRequest(page - 1, size);
        // Returns the same shape as the to-do list, but filled from completed tasks.
        Page<TaskData> pageTasks = taskClient.completeTaskList(user.getUsername(), category, instanceName, pageable);
        Map<String, Object> result = new HashMap<String, Object>();

        result.put("code", 0);
        result.put("count", pageTasks.getTotalElements());
        result.put("msg", "");
        result.put("data", pageTasks.getContent());
        return result;
    }

    @PostMapping(value = "/delete")
    public ResultBean deleteTask(@RequestParam("taskId") String taskId) {
        return new ResultBean(taskHandleClient.deleteTask(taskId));
    }

    @PostMapping(value = "/fetchback")
    public ResultBean fetchback(@RequestParam("taskId") String taskId) {
        return new ResultBean(taskHandleClient.fetchBack(taskId));
    }

    @GetMapping(value = "/listfiles")
    public PageBean listFiles(@RequestParam("nodeId") String nodeId,
                              @RequestParam("clientId") String clientId,
                              @RequestParam("page") int page,
                              @RequestParam("limit") int limit,
                              @RequestParam(value = "fileName", required = false) String fileName) {
        Pageable pageable = new PageRequest(page - 1, limit);
        UserDto user = userClient.getCurrentUser();
        PageResult<StorageDto> result;
        // An empty nodeId means the root. A root listing is scoped by clientId and the current
        // user's id, while a subfolder listing is scoped only by the node.
        if (nodeId.equals("")) {
            result = storageClient.listRootStorages(pageable, clientId, null, user.getId(), fileName, null, null);
        } else {
            result = storageClient.listSubsetStorages(pageable, nodeId, fileName, null, null);
        }
        // If a page after the first comes back empty, the method calls itself with the previous
        // page. For example, an empty page 3 retries page 2, and this continues until rows are
        // found or page 1 is reached.
        if (page != 1 && ((List) result.getData()).size() == 0) {
            return listFiles(nodeId, clientId, page - 1, limit, fileName);
        }
        // The PageBean carries the page actually served, which can be lower than the page
        // requested. The total is narrowed from long to int.
        return new PageBean(page, limit, (int) result.toPage().getTotalElements(), (List) result.getData());
    }

    @PostMapping(value = "/upload")
    public ResultBean uploadFiles(@RequestParam("nodeId") String nodeId,
                                  @RequestParam("clientId") String clientId,
                                  @RequestParam(name = "file") MultipartFile file) throws IOException {
        UserDto user = userClient.getCurrentUser();
        // The whole upload is copied into memory as bytes in a MultipartDto, then sent with the
        // current user's id as owner and the given node as target.
        MultipartDto multipartDto = new MultipartDto();
        multipartDto.setName(file.getName());
        multipartDto.setContentType(file.getContentType());
        multipartDto.setData(file.getBytes());
        multipartDto.setOriginalFilename(file.getOriginalFilename());
        multipartDto.setSize(file.getSize());
        multipartDto.setClientId(clientId);
        multipartDto.setOwner(user.getId());
        multipartDto.setNodeId(nodeId);

        StorageDto storageDto = storageClient.multipartUpload(multipartDto);
        return new ResultBean(storageDto);
    }

    @PostMapping(value = "/createfolder")
    public ResultBean createFolder(@RequestParam("name") String name,
                                   @RequestParam(value = "nodeId", required = false, defaultValue = "") String nodeId,
                                   @RequestParam("clientId") String clientId) {
        UserDto user = userClient.getCurrentUser();
        StorageDto result;
        // Uses the same root rule as listFiles: an empty or omitted nodeId creates a root folder.
        if (nodeId.equals("")) {
            result = storageClient.createRootFolder(clientId, null, name, user.getId());
        } else {
            result = storageClient.createFolder(clientId, null, nodeId, name, user.getId());
        }
        return new ResultBean(result);
    }

    @GetMapping(value = "/existfile")
    public ResultBean existFile(@RequestParam("name") String name,
                                @RequestParam(value = "nodeId", required = false, defaultValue = "") String nodeId,
                                @RequestParam("clientId") String clientId,
                                @RequestParam("type") int type) {
        UserDto user = userClient.getCurrentUser();

        // Unlike listFiles and createFolder, nodeId is passed through even when it is empty.
        return new ResultBean(storageClient.checkExist(clientId, null, nodeId, name, user.getId(), type));
    }

    @PostMapping(value = "/deletefiles")
    public ResultBean deleteFiles(@RequestParam("ids") String ids) {
        // The ids parameter is JSON array text, for example ["a","b"], parsed into a list before
        // deletion. Text that parses to anything other than an array fails the List cast.
        return new ResultBean(storageClient.deleteStorages((List) JSON.parse(ids)));
    }

    @GetMapping(value = "/queryApply")
    public PageBean getApplyTasks(
            @RequestParam("limit") int size,
            @RequestParam("page") int page,
            @RequestParam(value = "layerName", required = false, defaultValue = "") String layerName,
            @RequestParam("state") String state) {
        UserDto currentUser = userClient.getCurrentUser();
        String currentUserName = currentUser.getUsername();
        // An empty layerName, which is the default, picks the query without a layer filter.
        if ("".equals(layerName)) {
            return applyDataClient.queryApplyDataByUserNameAndState(page - 1, size, currentUserName, state);
        } else {
            return applyDataClient.queryApplyDataByUserNameAndStateAndLayerName(page - 1, size, currentUserName, state,layerName);
        }
    }

    @GetMapping(value = "/queryReview")
    public PageBean getReviewTasks(
            @RequestParam("limit") int size,
            @RequestParam("page") int page,
            @RequestParam(value = "layerName", required = false, defaultValue = "") String layerName,
            @RequestParam("state") String state){
        UserDto user = userClient.getCurrentUser();
        // State 0 builds the pending-review list in memory. It scans at most the first 1000 to-do
        // tasks of the current user and collects each task's download records whose state is "0",
        // filtered by layer name when one is given.
        if("0".equals(state)){
            Pageable pageable=new PageRequest(0,1000);
            Page<TaskData> pageTasks = taskClient.todoTaskList(user.getUsername(),null,null, pageable);
            List<Map> listResult = new ArrayList<>();
            for(TaskData task:pageTasks.getContent()){
                String processInsId = task.getProcessInstanceId();
                ResultBean result = applyDataClient.queryDownload(processInsId);
                List<Map> listTemp = (List<Map>)result.getData();
                for(Map info:listTemp){
                    if("0".equals(info.get("state"))){
                        if("".equals(layerName)){
                            listResult.add(info);
                        }
                        else if(info.get("layerName").equals(layerName))
                            listResult.add(info);
                    }
                }
            }
            // Paging is done on the collected list with clamped bounds. With 25 records and size
            // 10, page 3 gives maxNum 25 and minNum 20, so records 20 to 24. Page 4 gives maxNum
            // 25 and minNum clamped to 25, so an empty slice.
            int maxNum = page*size>listResult.size()?listResult.size():page*size;
            int minNum = (page-1)*size>maxNum?maxNum:(page-1)*size;
            // Unlike listFiles, the page stored in this PageBean is 0-based.
            return new PageBean(page-1,size,listResult.size(),listResult.subList(minNum,maxNum));
        }
        else{
            // Any state other than "0" uses the reviewer query, which ignores the state value and
            // receives the layer name even when it is empty.
            return applyDataClient.queryApplyDataByReviewerAndLayerName(page - 1, size, user.getUsername(),layerName);
        }
    }
}
