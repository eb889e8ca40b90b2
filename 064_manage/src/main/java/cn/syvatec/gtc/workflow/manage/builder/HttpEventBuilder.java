/*
 * Turns workflow extension properties into HttpEvent call descriptions, and builds the request URL
 * for such a call. buildList reads BPMN form properties and buildListByGlobal reads process-level
 * data objects. Each picks the entries for one activity, and a private parser reads an entry's
 * value as model, URL and optional app name. The parser then scans the same list for sibling
 * entries that share the entry's name and carry an id suffix; these supply the HTTP method, the
 * exception setting and the body. buildUrl adds an access token plus process, task, user and
 * opinion values to a URL, according to a model value.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.common.HttpEvent;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;

import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.ValuedDataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpEventBuilder {

    private static final Logger logger = LoggerFactory.getLogger(HttpEventBuilder.class);

    /**
     * Always adds access_token. The model then decides how the context values go in: "expression"
     * appends them as query parameters, "replaceParam" fills {name} placeholders already in the
     * URL, and any other model adds only the token. opinion and username are URL-encoded as UTF-8
     * first. If encoding throws, the opinion is left out, while username keeps its raw value.
     */
    public static String buildUrl(String httpUrl,String model,String accessToken,String processDefinId,String processInsId,String taskId,String opinion,String username){
        // Holds the encoded opinion. It stays null when the opinion is blank or encoding fails,
        // which keeps the opinion out of the URL under both models.
        String opt = null;
        //意见进行处理encode
        if(StringUtils.isNotBlank(opinion)){
            try {
                opinion = BaseUtils.replaceBlank(opinion);
                opt = URLEncoder.encode(opinion,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.warn("buildUrl opinion",e);
            }
        }
        if(StringUtils.isNotBlank(username)){
            try {
                username = URLEncoder.encode(username,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.warn("buildUrl username",e);
            }
        }
        // The definition key is the text before the first colon of the definition id, so
        // "leave:3:1205" gives "leave". With no colon, the whole id is used.
        String processDefKey = null;
        if(processDefinId !=null){
            String[] arr = processDefinId.split(":");
            processDefKey = arr[0];
        }
        httpUrl = BaseUtils.replaceBlank(httpUrl);
        // The token joins with & when a query string exists, so "/api/notify?x=1" becomes
        // "/api/notify?x=1&access_token=T"; otherwise it joins with ?. The expression-mode
        // parameters below all start with &, and they depend on this.
        if(httpUrl.indexOf("?")>=0){
            httpUrl = httpUrl.concat("&access_token=").concat(accessToken);
        }else{
            httpUrl = httpUrl.concat("?access_token=").concat(accessToken);
        }
        if("expression".equalsIgnoreCase(model)){//表达式替换
            if(processInsId !=null){
                httpUrl = httpUrl.concat("&processInsId=").concat(processInsId);
            }
            if(taskId !=null){
                httpUrl = httpUrl.concat("&taskId=").concat(taskId);
            }
            // Only null is checked here, so a blank username is still appended as a blank
            // currentUserName.
            if(username != null){
                httpUrl = httpUrl.concat("&currentUserName=").concat(username);
            }
            if(processDefKey !=null){
                httpUrl = httpUrl.concat("&processDefKey=").concat(processDefKey);
            }
            if(StringUtils.isNotBlank(opt)){
                httpUrl = httpUrl.concat("&opinion=").concat(opt);
            }
        }else if("replaceParam".equalsIgnoreCase(model)){//同名替换
            // Each placeholder is replaced only when its value is non-null, and String.replace
            // swaps every occurrence. For example, "/api/{taskId}/done?access_token=T" with taskId
            // 42 becomes "/api/42/done?access_token=T".
            if(httpUrl.indexOf("{processInsId}")>0 && processInsId !=null){
                httpUrl = httpUrl.replace("{processInsId}",processInsId);
            }
            if(httpUrl.indexOf("{processDefKey}")>0 && processDefKey !=null){
                httpUrl = httpUrl.replace("{processDefKey}",processDefKey);
            }
            if(httpUrl.indexOf("{taskId}")>0 && taskId !=null){
                httpUrl = httpUrl.replace("{taskId}",taskId);
            }
            if(httpUrl.indexOf("{opinion}")>0 && opt !=null){
                httpUrl = httpUrl.replace("{opinion}",opt);
            }
            if(httpUrl.indexOf("{currentUserName}")>0 && username != null){
                httpUrl = httpUrl.replace("{currentUserName}",username);
            }
        }
        return httpUrl;
    }

    /**
     * Makes one HttpEvent, in list order, for each form property whose id equals the activity
     * value and whose variable is not blank. The whole list is passed on so that build can find
     * that entry's siblings. An empty input gives an empty result.
     */
    public static List<HttpEvent> buildList(List<FormProperty> formPropertyList, CustomActivityProperty activity){
        List<HttpEvent> list = Lists.newArrayList();
        formPropertyList.forEach(formProperty -> {
            if(StringUtils.equals(formProperty.getId(),activity.getValue()) && StringUtils.isNotBlank(StringUtils.trim(formProperty.getVariable()))){
                HttpEvent event = build(formProperty,formPropertyList);
                list.add(event);
            }
        });
        return list;
    }

    public static List<HttpEvent> buildListByGlobal(List<ValuedDataObject> dataObjects, CustomActivityProperty activity){
        List<HttpEvent> list = Lists.newArrayList();
        dataObjects.forEach(property->{
            // Keeps data objects whose id contains the activity value. The _METHOD and
            // _REQUEYSTBODY siblings are excluded so they are not parsed as URLs themselves. The
            // type test comes before the (String) cast, so the cast runs only for "string"
            // objects.
            if(property.getId().contains(activity.getValue()) && !property.getId().contains("_METHOD")
                    && !property.getId().contains("_REQUEYSTBODY")
                    && "string".equalsIgnoreCase(property.getType())
                    && property.getValue() !=null && StringUtils.isNotBlank(StringUtils.trim((String) property.getValue()))){
                HttpEvent event = buildByGlobal(property,dataObjects);
                list.add(event);
            }
        });
        return list;
    }

    private static HttpEvent buildByGlobal(ValuedDataObject dataObject, List<ValuedDataObject> dataObjects) {
        String url = StringUtils.trim((String) dataObject.getValue());
        url = BaseUtils.replaceBlank(url);
        String name = StringUtils.trim(dataObject.getName());
        // A name is required because sibling entries are matched on it as well as on the id
        // suffix.
        if(StringUtils.isBlank(name)){
            throw new NotFountException("扩展属性url:"+url+",name为空");
        }
        //去掉括号
        url = url.substring(1, url.length()-1).replace("，","").replace("'","");
        // Parsed as in build, but with no IGNORE_REQUEST_EXCEPTION check, and the body is kept
        // untrimmed.
        String[] urlArr = url.split(",");
        if(urlArr.length<2){
            throw new IllegalArgumentException("扩展属性url:"+url+"确少参数");
        }
        HttpEvent event = new HttpEvent();
        if("replaceParam".equalsIgnoreCase(urlArr[0].trim())){
            event.setModel("replaceParam");
        }
        event.setUrl(urlArr[1].trim());
        if(urlArr.length == 3){
            event.setAppName(urlArr[2].trim());
        }
        if(CollectionUtils.isNotEmpty(dataObjects)){
            for (ValuedDataObject property : dataObjects){
                // A sibling whose id is this id plus "_METHOD", with the same name, gives the
                // method. For example, "{post,none}" yields method POST and exception NONE; the
                // second part is optional.
                if(StringUtils.equals(StringUtils.trim(property.getId()),dataObject.getId().concat("_METHOD")) && StringUtils.equals(StringUtils.trim(property.getName()),name)
                        && property.getValue() !=null){
                    String method = property.getValue().toString().replace("{","").replace("}","").replace("，","").replace("'","");
                    String[] methodArr = method.split(",");
                    event.setMethod(methodArr[0].toUpperCase().trim());
                    if(methodArr.length == 2){
                        event.setException(methodArr[1].toUpperCase().trim());
                    }
                }
                if(StringUtils.equals(StringUtils.trim(property.getId()),dataObject.getId().concat("_REQUEYSTBODY")) && StringUtils.equals(StringUtils.trim(property.getName()),name)
                        && property.getValue() !=null){
                    event.setBody(property.getValue().toString());
                }
            }
        }
        return event;
    }

    private static HttpEvent build(FormProperty formProperty, List<FormProperty> formPropertyList) {
        String url = StringUtils.trim(formProperty.getVariable());
        url = BaseUtils.replaceBlank(url);
        String name = StringUtils.trim(formProperty.getName());
        if(StringUtils.isBlank(name)){
            throw new NotFountException("扩展属性url:"+url+",name为空");
        }
        //去掉括号
        url = url.substring(1, url.length()-1).replace("，","").replace("'","");
        // The outer first and last characters have been cut, and full-width commas and single
        // quotes removed. For example, "{'replaceParam','/api/{taskId}','app'}" becomes
        // "replaceParam,/api/{taskId},app", which splits into model, URL and app name. Fewer than
        // two parts is rejected.
        String[] urlArr = url.split(",");
        if(urlArr.length<2){
            throw new IllegalArgumentException("扩展属性url:"+url+"确少参数");
        }
        HttpEvent event = new HttpEvent();
        // The model is set only for replaceParam; any other first part leaves it unset here.
        if("replaceParam".equalsIgnoreCase(urlArr[0].trim())){
            event.setModel("replaceParam");
        }
        event.setUrl(urlArr[1].trim());
        if(urlArr.length == 3){
            event.setAppName(urlArr[2].trim());
        }
        if(CollectionUtils.isNotEmpty(formPropertyList)){
            for (FormProperty property : formPropertyList){
                if(StringUtils.equals(StringUtils.trim(property.getId()),formProperty.getId().concat("_METHOD")) && StringUtils.equals(StringUtils.trim(property.getName()),name)
                        && StringUtils.isNotBlank(property.getVariable())){
                    String method = property.getVariable().replace("{","").replace("}","").replace("，","").replace("'","");
                    String[] methodArr = method.split(",");
                    event.setMethod(methodArr[0].toUpperCase().trim());
                    if(methodArr.length == 2){
                        event.setException(methodArr[1].toUpperCase().trim());
                    }
                }
                // A same-named IGNORE_REQUEST_EXCEPTION entry whose value is exactly "true" sets
                // exception NONE. The loop runs in list order, so whichever comes later, this
                // entry or the _METHOD entry, decides the exception.
                if(StringUtils.equals(StringUtils.trim(property.getId()), CustomActivityProperty.IGNORE_REQUEST_EXCEPTION.getValue()) && StringUtils.equals(StringUtils.trim(property.getName()),name)
                        && StringUtils.isNotBlank(property.getVariable()) && "true".equals(property.getVariable())){
                    event.setException("NONE");
                }
                if(StringUtils.equals(StringUtils.trim(property.getId()),formProperty.getId().concat("_REQUEYSTBODY")) && StringUtils.equals(StringUtils.trim(property.getName()),name)
                        && StringUtils.isNotBlank(property.getVariable())){
                    event.setBody(property.getVariable().trim());
                }
            }
        }
        return event;
    }
}
