/*
 * Maps the workflow UI's URLs to template names and copies request values and configured settings
 * into the Spring Model for those templates. The root and index handler stores a FlowableUser,
 * carrying the authenticated principal's name as its id, in the HTTP session under "session-user".
 * Several task and config pages later read the current user through the inherited getUser() and
 * pass its id, or "" when it returns null. The logout handler removes that attribute, clears
 * Spring Security state and redirects to the configured account service's logout path, with a
 * return address built from the request. Most other handlers only copy path and query values, plus
 * the context path, into the model; the process-detail handler picks its view from a configured
 * version.
 */
package cn.syvatec.gtc.workflow.ui.web;

import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping
public class IndexController extends SessionUserUtils {

    /**
     * Used by login() to log the resolved user id and by testCompensation() to log each call.
     */
    private static final Logger logger = LoggerFactory.getLogger(IndexController.class);
    /**
     * 统一用户退出地址
     */
    @Value("${app.oauth}")
    private String logout;
    /**
     * The application's own servlet context path, injected at startup. Many handlers put it into
     * the model as "bpmUiPath" so the template receives this application's path prefix.
     */
    @Value("${server.servlet.context-path}")
    private String bpmUiPath;

    @Value("${app.formUiPath}")
    private String formUiPath;

    /**
     * 详细流程图的版本
     */
    @Value("${process.detailed-flow-chart}")
    private String processDetailVersion;

    /**
     * Compared with processDetailVersion in showProcessDetail. Any configured value other than
     * "v2", including this one, selects the chart view.
     */
    private static String PROCESS_DETAIL_VERSION_ONE = "v1";

    /**
     * The only configured value that makes showProcessDetail return "task/process-detail" instead
     * of the chart view.
     */
    private static String PROCESS_DETAIL_VERSION_TWO = "v2";


    /**
     * Mapped to both "/" and "/index", so each visit to either path rebuilds the session user and
     * overwrites the "session-user" attribute.
     */
    @RequestMapping(value = {"/", "/index"})
    public String login(Model model) {

        // The stored user carries only its id, the principal name; no other FlowableUser field is
        // set here.
        FlowableUser user = new FlowableUser();
        // This handler expects an Authentication to be present in the current SecurityContext,
        // because getName() is called on it directly.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();

        user.setId(username);
        // The attribute key must stay "session-user", because loginout removes exactly this key
        // when the user logs out.
        getSession().setAttribute("session-user", user);
        // user is reassigned to whatever the inherited getUser() returns, cast to FlowableUser.
        // The id logged next therefore comes from that call, not necessarily from the object built
        // above.
        user = (FlowableUser) getUser();
        logger.info("FlowableUser=======" + user.getId());
        // Unlike most view names in this class, this one starts with a slash. The view resolver
        // receives it as written.
        return "/index/index";
    }

    /**
     * 首页
     *
     * @param model
     * @return
     */
    @RequestMapping("/home")
    public String home(Model model) {
        // The home page gets only the context path; no user data is added here.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "/index/home";
    }

    /**
     * 用户退出登录
     *
     * @param request
     * @param response
     * @return
     */
    @RequestMapping("/loginout")
    public String loginout(HttpServletRequest request, HttpServletResponse response) {
        // Logout order: drop the "session-user" attribute that login() stores, then let Spring
        // Security's handler clear the authentication, then clear the context and invalidate the
        // session. The last two calls still run when authentication is null, which is the case
        // where the handler is skipped.
        request.getSession().removeAttribute("session-user");
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null) {
            new SecurityContextLogoutHandler().logout(request, response, authentication);
        }
        SecurityContextHolder.getContext().setAuthentication(null);
        request.getSession().invalidate();
        // The target is the app.oauth value, then "/logout?redirect_uri=", then the absolute
        // context path and a final "/". For example, with a configured value X and a request to
        // host h on port 8080 under context /ui, the target is X/logout?redirect_uri= followed by
        // http, "://", h, ":8080", "/ui" and "/". The return address is appended as-is.
        return "redirect:".concat(getAccountLogoutPath().concat("?redirect_uri=" + getAbsContextPath(request).concat("/")));
    }


    /**
     * Appends "/logout" to the app.oauth property, so a configured value that already ends in "/"
     * yields a double slash before "logout".
     */
    private String getAccountLogoutPath() {
        return logout.concat("/logout");
    }

    /**
     * Built from the current request's scheme, server name, port and context path, in that order.
     * The port is always included, even when it is the scheme's default such as 80 or 443. The
     * context path is empty for an application deployed at the root.
     */
    public String getAbsContextPath(HttpServletRequest request) {
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
    }

    /**
     * 流程模型列表
     *
     * @return
     */
    @RequestMapping("/process/model")
    public String showProcessModel(Model model) {
        // List page for process models; the template gets only the context path.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/model";
    }

    /**
     * 流程模型详情
     *
     * @return
     */
    @RequestMapping("/process/modelDetails")
    public String showModelDetails(@RequestParam("modelId") String modelId, Model model) {
        // modelId is a required query parameter, so a request without it fails with 400 before
        // this line runs.
        model.addAttribute("modelId", modelId);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/model-details";
    }


    /**
     * 流程模型主表单
     *
     * @return
     */
    @RequestMapping("/process/modelForm/{modelId}")
    public String showModelMain(@PathVariable("modelId") String modelId,
                                @RequestParam(required = false, value = "action") String action,
                                Model model) {

        // modelId comes from the URL path. action is optional, and a missing action is stored in
        // the model as null.
        model.addAttribute("bpmUiPath", bpmUiPath);
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        return "process/model-form";
    }

    /**
     * 用户草稿
     *
     * @return
     */
    @RequestMapping("/process/drafts")
    public String showProcessDrafts(Model model) {
        // Drafts list page; the template receives only the context path.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/drafts";
    }

    /**
     * 草稿详情
     *
     * @return
     */
    @RequestMapping("/process/draftsDetails")
    public String showProcessDraftsDesc(@RequestParam("modelId") String modelId, @RequestParam("action") String action,
                                        Model model) {
        // modelId and action are both required here, unlike the draft form handler below, which
        // accepts a missing action.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/drafts-details";
    }

    /**
     * 草稿表单
     *
     * @return
     */
    @RequestMapping("/process/draftsForm/{modelId}")
    public String showProcessDraftsForm(@PathVariable("modelId") String modelId,
                                        @RequestParam(required = false, value = "action") String action,
                                        Model model) {
        // A missing action is passed to the template as null, since no default is applied.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/drafts-form";
    }

    /**
     * 通知管理列表
     *
     * @return
     */
    @RequestMapping("/process/notice-manage")
    public String showNoticeManage(Model model) {
        // Notice management list; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/notice-list";
    }

    /**
     * Opens the notice form for the model id given in the path. Unlike the other form handlers,
     * this one normalizes a missing action.
     */
    @RequestMapping("/process/notice-form/{modelId}")
    public String showNoticeForm(@PathVariable("modelId") String modelId,
                                 @RequestParam(required = false, value = "action") String action,
                                 Model model) {
        // isNotBlank treats null, "" and whitespace-only values alike, so an action of "  " also
        // reaches the template as "".
        if (StringUtils.isNotBlank(action)) {
            model.addAttribute("action", action);
        } else {
            model.addAttribute("action", "");
        }
        // modelId is taken from the path segment and cannot be absent for this mapping to match.
        model.addAttribute("modelId", modelId);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/notice-form";
    }

    /**
     * 未发布通知列表
     *
     * @return
     */
    @RequestMapping("/process/notice-index")
    public String showNoticeIndex(Model model) {
        // Page for notices not yet published; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/notice-index";
    }

    /**
     * 通知详情
     *
     * @return
     */
    @RequestMapping("/process/notice-common-detail")
    public String showNoticeCommonDetail(@RequestParam("id") String id,
                                        Model model) {
        // id is a required query parameter, and the template receives it unchanged.
        model.addAttribute("id", id);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/notice-common-detail";
    }

    /**
     * 已发布通知列表
     *
     * @return
     */
    @RequestMapping("/process/notice-common-index")
    public String showNoticeCommonIndex(Model model) {
        // Page for published notices; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/notice-common-index";
    }

    /**
     * 流程模型新建上传
     *
     * @return
     */
    @RequestMapping("/process/upload")
    public String showModelUpload(Model model) {
        // Upload page for new process models; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/model-upload";
    }

    /**
     * 流程已发布历史记录
     *
     * @return
     */
    @RequestMapping("/process/publishedHistory")
    public String showProcessPublishedHistory(@RequestParam("businessKey") String businessKey, Model model) {
        // businessKey is required and is passed on so the history template can query by it.
        model.addAttribute("businessKey", businessKey);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/published-history";
    }

    /**
     * 流程已发布列表
     *
     * @return
     */
    @RequestMapping("/process/published")
    public String showProcessPublished(Model model) {
        // List of published processes; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/published";
    }

    /**
     * 流程已发布表单
     *
     * @return
     */
    @RequestMapping("/process/published/from")
    public String showProcessPublishedFrom(Model model,
                                           @RequestParam("procdefId") String procdefId,
                                           @RequestParam("modelKey") String modelKey,
                                           @RequestParam("procdefName") String procdefName,
                                           @RequestParam("abbreviation") String abbreviation,
                                           @RequestParam("bgColor") String bgColor,
                                           @RequestParam("sort") int sort

    ) {
        // All six query parameters are required. sort is bound as an int, so a missing or
        // non-numeric value such as "abc" fails binding with 400 before this method runs.
        model.addAttribute("bpmUiPath", bpmUiPath);
        model.addAttribute("procdefId", procdefId);
        model.addAttribute("procdefName", procdefName);
        model.addAttribute("modelKey", modelKey);
        model.addAttribute("abbreviation", abbreviation);
        model.addAttribute("bgColor", bgColor);
        // sort is stored as an autoboxed Integer in the model.
        model.addAttribute("sort", sort);
        return "process/published-form";
    }


    /**
     * 节假日管理
     *
     * @return
     */
    @RequestMapping("/process/workday")
    public String showWorkDay(Model model) {
        // Holiday management list; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/workday";
    }

    /**
     * 节假日管理表单
     *
     * @return
     */
    @RequestMapping("/process/workDayForm/{workId}")
    public String showWorkdayForm(@PathVariable("workId") String workId,
                                  @RequestParam(required = false, value = "action") String action,
                                  Model model) {
        // workId comes from the path; a missing action is stored as null.
        model.addAttribute("workId", workId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/workday-form";
    }

    /**
     * 节假日管理详情列表
     *
     * @return
     */
    @RequestMapping("/process/WorkDay/days")
    public String showWorkDays(@RequestParam("workId") String workId, Model model) {
        // The path segment "WorkDay" is capitalised, and path matching is case-sensitive, so
        // "/process/workday/days" does not reach this handler.
        model.addAttribute("workId", workId);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/workday-days";
    }

    /**
     * 节假日管理详情表单
     *
     * @return
     */
    @RequestMapping("/process/WorkDay/day_form")
    public String showDayForm(@RequestParam("workId") String workId,
                              @RequestParam("action") String action,
                              @RequestParam(required = false, value = "workDayId") String workDayId,
                              Model model) {
        // workId and action are required, but workDayId is optional and is stored as null when
        // absent.
        model.addAttribute("workDayId", workDayId);
        model.addAttribute("workId", workId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "process/workday-days-form";
    }

    /**
     * 新建任务
     *
     * @return
     */
    @RequestMapping("/task/newTask")
    public String showNewTask(Model model,
                              @RequestParam(value = "pageType", required = false) String pageType,
                              @RequestParam(value = "category", required = false) String category,
                              @RequestParam(value = "showPortal", required = false) String showPortal) {
        // The view name starts empty and is always replaced by one of the two branches below.
        String html = "";
        String userId = "";
        // getUser() is inherited. A null result leaves userId as "", so the template never
        // receives a null id.
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        // Only the exact string "true" selects the standalone view. A null, "TRUE" or any other
        // value gives "task/new-task", and writing the literal first avoids a null dereference.
        if ("true".equals(pageType)) {
            html = "task/new-task-independent";
        } else {
            html = "task/new-task";
        }
        model.addAttribute("userId", userId);
        // category and showPortal are optional and reach the template as null when absent.
        model.addAttribute("category", category);
        model.addAttribute("showPortal", showPortal);
        return html;
    }

    /**
     * 任务创建窗口
     *
     * @return
     */
    @RequestMapping("/task/taskCreateWindow")
    public String taskCreateWindow(Model model,
                                   @RequestParam("processKey") String processKey,
                                   @RequestParam("processDefName") String processDefName,
                                   @RequestParam("processCategory") String processCategory,
                                   @RequestParam("processDefId") String processDefId) throws Exception {
        // Same user lookup as the other task pages: the id, or "" when getUser() returns null.
        String userId = "";
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        model.addAttribute("userId", userId);
        model.addAttribute("processKey", processKey);
        model.addAttribute("processDefId", processDefId);
        // The processCategory query parameter is exposed to the template under the shorter name
        // "category".
        model.addAttribute("category", processCategory);
        model.addAttribute("processDefName", processDefName);
        // values() returns a new array of the enum constants in declaration order, so the window
        // lists priorities in the order PriorityStatus declares them.
        model.addAttribute("priorityList", PriorityStatus.values());
        return "task/new-task-window";
    }

    /**
     * 新建任务表单
     *
     * @return
     */
    @RequestMapping(value = "/task/{taskId}/openFormPage", method = RequestMethod.GET)
    public String openFormPage(Model model,
                               @PathVariable("taskId") String taskId,
                               @RequestParam("processInstanceId") String processInstanceId,
                               @RequestParam("formKey") String formKey,
                               @RequestParam("state") String state,
                               @RequestParam("claimStatus") String claimStatus,
                               @RequestParam("processInstanceName") String processInstanceName,
                               @RequestParam("processDefName") String processDefName,
                               @RequestParam(value = "disable", required = false) String disable) {
        // isEmpty turns only null and "" into "", while a whitespace-only value is kept. This
        // differs from the isNotBlank check in showNoticeForm.
        if (StringUtils.isEmpty(disable)) {
            disable = "";
        }
        // This is the only handler in the class restricted to GET. All seven other parameters are
        // required, so a missing one ends the request with 400.
        model.addAttribute("taskId", taskId);
        model.addAttribute("processInstanceId", processInstanceId);
        model.addAttribute("formKey", formKey);
        model.addAttribute("state", state);
        model.addAttribute("claimStatus", claimStatus);
        model.addAttribute("processInstanceName", processInstanceName);
        model.addAttribute("processDefName", processDefName);
        model.addAttribute("disable", disable);
        return "task/new-task-form";
    }


    /**
     * 选择流程人员
     *
     * @return
     */
    @RequestMapping("/task/getUsers/{taskId}")
    public String getUsers(Model model,
                           @PathVariable("taskId") String taskId) {
        // The user-selection page receives only the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/select-task-role";
    }

    /**
     * 选择流程节点
     *
     * @return
     */
    @RequestMapping("/task/getAllUserTask/{taskId}")
    public String getAllUserTask(Model model,
                                 @PathVariable("taskId") String taskId) {
        // The node-selection page receives only the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/select-task-node";
    }

    /**
     * 选择流程委托人员
     *
     * @return
     */
    @RequestMapping("/task/getDelegateUsers/{taskId}")
    public String getDelegateUsers(Model model,
                                   @PathVariable("taskId") String taskId) {
        // The delegate-selection page receives only the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/select-task-delegate-role";
    }

    /**
     * 待签收任务
     *
     * @return
     */
    @RequestMapping("/task/claim-task")
    public String showClaimTask(Model model,
                                @RequestParam(value = "showPortal", required = false) String showPortal) {
        // Looks up the current user in the same way as the other task pages. The id, or "", lets
        // the template load tasks for that user.
        String userId = "";
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        model.addAttribute("userId", userId);
        model.addAttribute("showPortal", showPortal);
        return "task/claim-task";
    }

    /**
     * 待办任务
     *
     * @return
     */
    @RequestMapping("/task/todoTask")
    public String showTodoTask(Model model,
                               @RequestParam(value = "pageType", required = false) String pageType,
                               @RequestParam(value = "category", required = false) String category,
                               @RequestParam(value = "showPortal", required = false) String showPortal) {
        // The view name is chosen below from pageType, and userId defaults to "" when no user is
        // found.
        String html = "";
        String userId = "";
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        if ("true".equals(pageType)) {
            html = "task/todo-task-independent";
        } else {
            html = "task/todo-task";
        }
        model.addAttribute("userId", userId);
        model.addAttribute("category", category);
        model.addAttribute("showPortal", showPortal);
        return html;
    }

    /**
     * 退件任务
     *
     * @return
     */
    @RequestMapping("/task/special-todo-task")
    public String showSpecialTodoTask(Model model,
                                      @RequestParam(value = "pageType", required = false) String pageType,
                                      @RequestParam(value = "category", required = false) String category,
                                      @RequestParam(value = "showPortal", required = false) String showPortal) {
        String html = "";
        String userId = "";
        // The user id is resolved in the same way as the other task list pages, falling back to
        // "".
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        model.addAttribute("userId", userId);
        model.addAttribute("category", category);
        model.addAttribute("showPortal", showPortal);
        return "task/special-todo-task";
    }

    /**
     * 办结任务
     *
     * @return
     */
    @RequestMapping("/task/completeTask")
    public String showCompleteTask(Model model,
                                   @RequestParam(value = "pageType", required = false) String pageType,
                                   @RequestParam(value = "category", required = false) String category,
                                   @RequestParam(value = "showPortal", required = false) String showPortal) {
        // No user id is added for this page, so it receives only category and showPortal.
        String html = "";
        // The exact value "true" selects the standalone completed-task view; all other values
        // select the embedded one.
        if ("true".equals(pageType)) {
            html = "task/complete-task-independent";
        } else {
            html = "task/complete-task";
        }
        model.addAttribute("category", category);
        model.addAttribute("showPortal", showPortal);
        return html;
    }

    /**
     * 已退件任务
     *
     * @return
     */
    @RequestMapping("/task/special-complete-task")
    public String showSpecialCompleteTask(Model model,
                                          @RequestParam(value = "pageType", required = false) String pageType,
                                          @RequestParam(value = "category", required = false) String category,
                                          @RequestParam(value = "showPortal", required = false) String showPortal) {
        // Always renders "task/special-complete-task", whatever pageType is, and adds no user id.
        model.addAttribute("category", category);
        model.addAttribute("showPortal", showPortal);
        return "task/special-complete-task";
    }

    /**
     * 任务转发
     *
     * @return
     */
    @RequestMapping("/task/forwardTask/{taskId}")
    public String showForwardTask(Model model, @PathVariable("taskId") String taskId) {
        // The forward page receives the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/forward-task";
    }

    /**
     * 退回上一环节
     *
     * @return
     */
    @RequestMapping("/task/backTask/{taskId}")
    public String showBackTask(Model model, @PathVariable("taskId") String taskId) {
        // The page for returning a task to its previous step receives the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/back-task";
    }

    /**
     * 退回首环节
     *
     * @return
     */
    @RequestMapping("/task/backTaskToFirst/{taskId}")
    public String backTaskToFirst(Model model, @PathVariable("taskId") String taskId) {
        // The page for returning a task to its first step receives the task id from the path.
        model.addAttribute("taskId", taskId);
        return "task/back-task-to-first";
    }

    /**
     * 流程详情
     *
     * @return
     */
    @RequestMapping("/process/processDetail/{processInstanceId}")
    public String showProcessDetail(Model model, @PathVariable("processInstanceId") String processInstanceId,
                                    @RequestParam(value = "taskId", required = false) String taskId) {
        // A missing taskId becomes "" so that the template always receives a string.
        if (taskId == null) {
            taskId = "";
        }
        model.addAttribute("taskId", taskId);
        model.addAttribute("processInstanceId", processInstanceId);

        // Selection by the configured version: "v1" and any unrecognised value such as "v3" both
        // give "task/process-detail-chart", while only "v2" gives "task/process-detail".
        if (PROCESS_DETAIL_VERSION_ONE.equals(processDetailVersion)) {
            return "task/process-detail-chart";
        } else if (PROCESS_DETAIL_VERSION_TWO.equals(processDetailVersion)) {
            return "task/process-detail";
        } else {
            return "task/process-detail-chart";
        }
    }

    /**
     * 流程详情图
     *
     * @return
     */
    @RequestMapping("/process/processDetailChart/{processInstanceId}")
    public String showProcessChart(Model model, @PathVariable("processInstanceId") String processInstanceId,
                                   @RequestParam(value = "taskId", required = false) String taskId) {
        // Same null-to-"" rule as showProcessDetail, so the template always gets a string task id.
        if (taskId == null) {
            taskId = "";
        }
        model.addAttribute("taskId", taskId);
        model.addAttribute("processInstanceId", processInstanceId);
        // Always renders the chart view, whatever the configured detail version is.
        return "task/process-detail-chart";
    }

    /**
     * 流程优先级列表
     *
     * @return
     */
    @RequestMapping("/process/getProcessPriorities")
    public String getProcessPriorities(Model model) {
        // the priorities a process is started with (the new-task window's choices)
        model.addAttribute("priorityList", PriorityStatus.values());
        // Selection page for a process priority; the template receives the full PriorityStatus
        // list.
        return "task/select-process-priority";
    }

    /**
     * 我的流程列表
     *
     * @return
     */
    @RequestMapping("/statistics/myProcesss")
    public String showMyProcesss() {
        // The template gets no model data from this handler.
        return "statistics/my-processs";
    }

    /**
     * 流程统计
     *
     * @return
     */
    @RequestMapping("/statistics/processStatistics")
    public String showProcessStatistics() {
        // The statistics page, like the one above, gets no model data from this handler.
        return "statistics/process-statistics";
    }


    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/service/list")
    public String showProcessService(Model model) {
        // List of process service tasks; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/service-list";
    }

    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/service/service-form")
    public String showProcessServiceForm(@RequestParam("modelId") String modelId, @RequestParam("action") String action,
                                         Model model) {
        // modelId and action are both required query parameters here.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/service-form";
    }

    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/service/service-details/{modelId}")
    public String showProcessServiceDesc(@PathVariable("modelId") String modelId,
                                         @RequestParam(required = false, value = "action") String action,
                                         Model model) {
        // modelId comes from the path; a missing action is stored as null.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/service-details";
    }

    /**
     * 流程服务文件上传
     *
     * @return
     */
    @RequestMapping("/service/service-upload")
    public String showProcessServiceForm(Model model) {
        // This overloads the name of the service-form handler above. Spring tells the two apart by
        // their mappings, not by the Java method name.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/service-upload";
    }


    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/dmn-service/list")
    public String showDmnProcessService(Model model) {
        // DMN service list, the decision-model counterpart of "/service/list"; only the context
        // path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/dmn-service-list";
    }

    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/dmn-service/service-form")
    public String showDmnProcessServiceForm(@RequestParam("modelId") String modelId,
                                            @RequestParam("action") String action,
                                            Model model) {
        // As in the plain service form, both modelId and action are required.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/dmn-service-form";
    }

    /**
     * 流程服务任务
     *
     * @return
     */
    @RequestMapping("/dmn-service/service-details/{modelId}")
    public String showDmnProcessServiceDesc(@PathVariable("modelId") String modelId,
                                            @RequestParam(required = false, value = "action") String action,
                                            Model model) {
        // modelId comes from the path; a missing action is stored as null.
        model.addAttribute("modelId", modelId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/dmn-service-details";
    }

    /**
     * 流程服务文件上传
     *
     * @return
     */
    @RequestMapping("/dmn-service/service-upload")
    public String showDmnProcessServiceForm(Model model) {
        // Upload page for DMN services; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "service/dmn-service-upload";
    }

    /**
     * 创建流程
     *
     * @return
     */
    @RequestMapping("/config/startUp-processDefine")
    public String showStartUpProcessDefine(Model model) {
        // Lists process definitions for the start-up configuration; only the context path is
        // supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "config/startUp-processDefine-list";
    }

    /**
     * 创建流程
     *
     * @return
     */
    @RequestMapping("/config/startUp")
    public String showStartUpConfig(Model model) {
        // Start-up configuration list; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "config/startUp-list";
    }

    /**
     * 创建流程配置
     *
     * @return
     */
    @RequestMapping("/config/startUp/{startUpId}")
    public String showStartUpConfigDetail(@PathVariable("startUpId") String startUpId,
                                          @RequestParam(required = false, value = "action") String action,
                                          Model model) {
        // startUpId comes from the path; a missing action is stored as null.
        model.addAttribute("startUpId", startUpId);
        model.addAttribute("action", action);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "config/startUp-detail";
    }

    /**
     * 创建流程配置
     *
     * @return
     */
    @RequestMapping("/config/startUp-link/{key}")
    public String showStartUpConfigLink(@PathVariable("key") String key, Model model) {
        // key is taken from a single path segment, so it cannot contain "/".
        model.addAttribute("key", key);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "config/startUp-link";
    }

    /**
     * 创建流程定义角色
     *
     * @return
     */
    @RequestMapping("/config/startUp-define-role/{key}")
    public String showStartUpDefineRole(@PathVariable("key") String key, Model model) {
        // The role page for a process definition receives the path key and the context path.
        model.addAttribute("key", key);
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "config/startUp-define-role";
    }

    /**
     * 工作日配置
     *
     * @return
     */
    @RequestMapping("/config/workday-config")
    public String showWorkdayConfig(Model model) {
        // Adds the current user's id, or "" when getUser() returns null, and no context path.
        String userId = "";
        FlowableUser user = (FlowableUser) getUser();
        if (user != null) {
            userId = user.getId();
        }
        model.addAttribute("userId", userId);
        return "config/workday-config";
    }

    /**
     * 查看工作日详情
     *
     * @param model
     * @param username
     * @return
     */
    @RequestMapping("/config/{username}/{alias}/workday-relation")
    public String showWorkdayRelation(Model model, @PathVariable("username") String username,
                                      @PathVariable("alias") String alias,
                                      @RequestParam(required = false, value = "roleNames") String roleNames,
                                      @RequestParam(required = false, value = "workDayId") String workDayId) {
        // username and alias both come from the path. roleNames and workDayId are optional and
        // reach the template as null when absent.
        model.addAttribute("username", username);
        model.addAttribute("alias", alias);
        model.addAttribute("roleNames", roleNames);
        model.addAttribute("workDayId", workDayId);
        return "config/workday-relation";
    }

    /**
     * 加签配置
     *
     * @return
     */
    @RequestMapping("/config/countersign-config")
    public String showProcessCountersignConfig() {
        // The countersign configuration list receives no model data.
        return "config/countersign-config";
    }

    /**
     * 加签配置详情
     *
     * @param model
     * @param taskId
     * @param taskDefKey
     * @param taskDefName
     * @return
     */
    @RequestMapping("/config/{taskId}/{taskDefKey}/{taskDefName}/countersign-detail")
    public String showProcessCountersignDetail(Model model,
                                               @PathVariable("taskId") String taskId,
                                               @PathVariable("taskDefKey") String taskDefKey,
                                               @PathVariable("taskDefName") String taskDefName) {
        // All three values come from path segments, so a request matches only when every one is
        // present and non-empty.
        model.addAttribute("taskId", taskId);
        model.addAttribute("taskDefKey", taskDefKey);
        model.addAttribute("taskDefName", taskDefName);
        return "config/countersign-detail";
    }

    /**
     * 门户首页
     *
     * @param model
     * @return
     */
    @RequestMapping("/portal/index")
    public String showPortalIndex(Model model) {
        // Portal landing page; only the context path is supplied.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "portal/workflow-ui";
    }

    /**
     * 门户任务处理
     *
     * @param model
     * @return
     */
    @RequestMapping("/portal/taskHandler")
    public String portalTaskHandler(Model model, String taskId) {
        // Only the context path is put into the model.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "portal/workflow-task-handler";
    }

    /**
     * 门户任务处理
     *
     * @param model
     * @return
     */
    @RequestMapping("/portal/storage")
    public String portalTaskStorage(Model model) {
        // Only the context path is supplied, and the view name is fixed.
        model.addAttribute("bpmUiPath", bpmUiPath);
        return "portal/workflow-handler-storage";
    }

    /**
     * 测试补偿，接口调用后直接返回不做服务逻辑处理
     * @return
     */
    @RequestMapping("/testCompensation")
    @ResponseBody
    public Object testCompensation() {
        // Logs each call, then returns a fixed body without touching any service.
        logger.info("成功测试补偿服务。。。。。");
        // A raw, untyped HashMap. Because of @ResponseBody it is written out by Spring's message
        // converters rather than resolved as a view.
        Map map = new HashMap<>();
        // The single entry "a" with value "123" is the whole response, so every call returns
        // exactly this map.
        map.put("a", "123");
        return map;
    }





}
