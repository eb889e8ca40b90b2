package cn.syvatec.gtc.portal.client.web;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.service.HomeService;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CalendarUtil;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.QueryJudge;
import cn.syvatec.gtc.workflow.enums.manage.TaskQueryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.alnerex.oa.common.client.NewsClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/home")
public class HomeController extends BaseController {

    private static final Logger logger = LoggerFactory.getLogger(HomeController.class);
    @Autowired
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;

    @Autowired
    HomeService homeService;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    ModuleManagerClient moduleManagerClient;

    @Autowired
    NewsClient newsClient;

    /**
     * Returns only the view name and leaves the model untouched.
     */
    @RequestMapping("portalHome")
    public String portalHome(Model model) {
        return "views/portal-home";
    }

    /**
     * 获取待办、已办数量
     * @param userName
     * @return
     */
    @RequestMapping("queryAllCount")
    @ResponseBody
    public Map queryAllCount(String userName){
        Map result = Maps.newHashMapWithExpectedSize(2);
        // A single condition is built, matching tasks whose assignee equals the chosen user name.
        RequestCondition requestCondition = new RequestCondition();
        requestCondition.setRequestKey(TaskQueryKey.TASK_ASSIGIN.value());
        requestCondition.setRequestJudge(QueryJudge.EQUALS.value());
        //未传用户名时取当前登录用户
        if(StringUtils.isBlank(userName)){
            requestCondition.setRequestValue(CommonUtil.getUser().getUsername());
        }else{
            requestCondition.setRequestValue(userName);
        }
        List<RequestCondition> requestConditions = new ArrayList<>();
        requestConditions.add(requestCondition);
        // A page size of 1 at page index 0 keeps the transfer small. Only getTotalElements of each
        // page is read, so the two totals are the counts.
        Page<Map<String, Object>> recordPageTodo = processTaskCustomExtendClient.todoTaskExtendList(requestConditions, 1, 0);
        Page<Map<String, Object>> recordPageComplete = processTaskCustomExtendClient.completeTaskExcludeExtendList(requestConditions, 1, 0);

        result.put("todoTaskNum",recordPageTodo.getTotalElements());
        result.put("completeTaskNum",recordPageComplete.getTotalElements());
        return result;
    }

    @RequestMapping("/todoTaskExtendList")
    @ResponseBody
    public LayPage<TaskExtendDto> todoTaskExtendList(String param, LayPageable pageable) {
        // CommonUtil turns the param string into conditions; the second argument is 1 here and 2
        // in completeTaskExtendList.
        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 1);
        // LayPageable pages are 1-based while the client takes a 0-based index, so page 1 is
        // requested as index 0. The limit is passed as the page size, in the same (size, index)
        // order used in queryAllCount.
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.todoTaskExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> taskExtendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());
        // The total covers the whole query rather than the current page, so the client can build
        // its pager.
        return new LayPage<>(recordPage.getTotalElements(), taskExtendDtos);
    }


    @RequestMapping("/completeTaskExtendList")
    @ResponseBody
    public LayPage<TaskExtendDto> completeTaskExtendList(String param, LayPageable pageable) {
        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 2);
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.completeTaskExcludeExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> taskExtendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());
        return new LayPage<>(recordPage.getTotalElements(), taskExtendDtos);
    }

    /**
     * 首页，新闻
     * @return
     */
    @RequestMapping("news")
    @ResponseBody
    public String news(){
        List list = new ArrayList();
        String listByType = newsClient.getListByType(0);//0位新闻　
        // The client returns a JSON string, and only its "list" member is sent back,
        // re-serialized. The empty ArrayList created above is simply replaced by that value.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(listByType);
        list = (List) jsonObject.get("list");
        return JSON.toJSONString(list);
    }

    /**
     * 首页，通知
     * @return
     */
    @RequestMapping("notice")
    @ResponseBody
    public String notice(){
        List list = new ArrayList();
        String listByType = newsClient.getListByType(1);//1位通知
        JSONObject jsonObject = (JSONObject) JSONObject.parse(listByType);
        list = (List) jsonObject.get("list");
        return JSON.toJSONString(list);
    }

    /**
     * 首页，知识分享
     * @return
     */
    @RequestMapping("knowledgeShare")
    @ResponseBody
    public String knowledgeShare(){
        List list = new ArrayList();
        // Same flow as news and notice; only the type argument passed to getListByType differs.
        String listByType = newsClient.getListByType(2);
        JSONObject jsonObject = (JSONObject) JSONObject.parse(listByType);
        list = (List) jsonObject.get("list");
        return JSON.toJSONString(list);
    }

    /**
     * 首页，公共规则
     * @return
     */
    @RequestMapping("commonRules")
    @ResponseBody
    public String commonRules(){
        List list = new ArrayList();
        // Same parse-and-return-list flow as the other content endpoints, with its own type
        // argument.
        String listByType = newsClient.getListByType(3);
        JSONObject jsonObject = (JSONObject) JSONObject.parse(listByType);
        list = (List) jsonObject.get("list");
        return JSON.toJSONString(list);
    }

    /**
     * 首页，公共文件
     * @return
     */
    @RequestMapping("publicFiles")
    @ResponseBody
    public String publicFiles(){
        List list = new ArrayList();
        // Same parse-and-return-list flow as the other content endpoints, with its own type
        // argument.
        String listByType = newsClient.getListByType(4);
        JSONObject jsonObject = (JSONObject) JSONObject.parse(listByType);
        list = (List) jsonObject.get("list");
        return JSON.toJSONString(list);
    }


    @RequestMapping("schedule")
    @ResponseBody
    public Object schedule(String date){
        // The schedule query is keyed by the logged-in user's alias, not by a request parameter.
        String alias = CommonUtil.getUser().getAlias();

        String scheduleList = "";
        String defaultDay = "";
        String firstDayOfMonth = "";
        // With no date, the range runs from CalendarUtil's first day of the month to its default
        // day. Otherwise date is read as a day of the month and only that one day is queried.
        if(StringUtils.isEmpty(date)){
            firstDayOfMonth = CalendarUtil.getFirstDayOfMonth();
            defaultDay = CalendarUtil.getDefaultDay();
            scheduleList = newsClient.getScheduleList(firstDayOfMonth,defaultDay,"",alias);
        }else {
            String nowTime = CalendarUtil.getNowTime("yyyy-MM-dd");//获取当前时间
            String [] dateSplit = nowTime.split("-");
            // For a current date Y-M-D and date "7", newDate is Y-M-7 and serves as both start and
            // end of the range. The day is appended exactly as given, with no padding.
            String newDate = dateSplit[0]+"-"+dateSplit[1]+"-"+date;
            scheduleList = newsClient.getScheduleList(newDate,newDate,"",alias);
        }

        // The parsed response is returned with "days" added, so the caller also receives the
        // original scheduleList.
        JSONObject parse = (JSONObject) JSONObject.parse(scheduleList);
        JSONArray jsonArray = (JSONArray) parse.get("scheduleList");
        List<JSONObject> jsonObjectList = jsonArray.toJavaList(JSONObject.class);
        HashSet<String> hashSet = new HashSet<>();//要显示日程的天的集合
        HashSet<String> daySet = new HashSet<>();
        // Each entry adds its begin and end day. When both are non-blank, it also adds the list
        // CalendarUtil.getTwoDaysDay returns for that pair. The HashSet drops days shared by
        // overlapping entries.
        for (JSONObject entry : jsonObjectList) {
            String beginTime="";
            String endTime="";
            beginTime = CalendarUtil.formateDatetoStr(entry.getDate("beginTime"));
            hashSet.add(beginTime);
            endTime = CalendarUtil.formateDatetoStr(entry.getDate("endTime"));
            hashSet.add(endTime);
            if( StringUtils.isNotBlank(beginTime) && StringUtils.isNotBlank(endTime)){
                List<String> twoDaysDay = CalendarUtil.getTwoDaysDay(beginTime, endTime);
                hashSet.addAll(twoDaysDay);
            }
        }

        //多个天转换天
        if(CollectionUtils.isNotEmpty(hashSet)){
            for (String temp : hashSet) {
                String dateDay = CalendarUtil.getDateDay(CalendarUtil.formatDate(temp));
                daySet.add(dateDay);
            }
        }

        parse.put("days",daySet);

        return parse;
    }

}
