<@ui.page title="退回">
<@ui.values names=["taskId","singleUser"]/>
<form id="back" onsubmit="return back(this)">
<table border="1" cellpadding="4"><tr><th></th><th>退回环节</th><th>办理人(用户名，逗号分隔)</th><th>原办理人</th></tr>
<#list data![] as n><tr><td><input type="radio" name="node" value="${n?index}"<#if n?is_first> checked</#if>></td><td>${n.activityName!n.activityId!}</td><td><input name="users${n?index}"></td><td id="handlers${n?index}"></td></tr></#list></table>
<label>意见 <input name="opinion"></label> <button type="submit">退回</button></form>
<#-- usernameAlias: the node's former handlers as [{name, value}], which bpm-manage needs back as selectUserNames -->
<script>var NODES = [<#list data![] as n>{"activityId":"${(n.activityId!'')?js_string}","activityName":"${(n.activityName!'')?js_string}","handlers":${((n.usernameAlias)!'[]')?replace("</", "<\\/")}}<#sep>,</#list>];
NODES.forEach(function (n, i) {
  document.forms.back["users" + i].value = n.handlers.map(function (u) { return u.value; }).join(",");
  document.getElementById("handlers" + i).textContent = n.handlers.map(function (u) { return (u.name || u.value) + "(" + u.value + ")"; }).join(", ");
});
function back(f) { var i = f.querySelector("input[name=node]:checked").value, node = NODES[i];
  var n = {activityId: node.activityId, activityName: node.activityName, taskId: "${taskId?js_string}", opinion: f.opinion.value, selectUserNames: f["users" + i].value};
  uiSend("POST", "/handle/task-handel/back/complete", [n]); return false; }</script>
<p><a href="${ui.base}/handle/open-task?taskId=${taskId}&processInstanceId=${(RequestParameters.processInstanceId!"")?url}&processDefKey=${(RequestParameters.processDefKey!"")?url}&clientId=${(RequestParameters.clientId!"")?url}">返回</a></p>
</@ui.page>
