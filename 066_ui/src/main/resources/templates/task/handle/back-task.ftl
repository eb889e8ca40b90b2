<@ui.page title="退回">
<@ui.values names=["taskId","singleUser"]/>
<form onsubmit="return back(this)">
<table border="1" cellpadding="4"><tr><th></th><th>退回环节</th><th>办理人</th></tr>
<#list data![] as n><tr><td><input type="radio" name="node" value="${n?index}"<#if n?is_first> checked</#if>></td><td>${n.activityName!n.activityId!}</td><td>${n.usernameAlias!}</td></tr></#list></table>
<label>意见 <input name="opinion"></label> <button type="submit">退回</button></form>
<script>var NODES = [<#list data![] as n>{"activityId":"${(n.activityId!'')?js_string}","activityName":"${(n.activityName!'')?js_string}"}<#sep>,</#list>];
function back(f) { var n = NODES[f.querySelector("input[name=node]:checked").value]; n.taskId = "${taskId?js_string}"; n.opinion = f.opinion.value;
  uiSend("POST", "/handle/task-handel/back/complete", [n]); return false; }</script>
<p><a href="${ui.base}/handle/open-task?taskId=${taskId}&processInstanceId=${(RequestParameters.processInstanceId!"")?url}&processDefKey=${(RequestParameters.processDefKey!"")?url}&clientId=${(RequestParameters.clientId!"")?url}">返回</a></p>
</@ui.page>
