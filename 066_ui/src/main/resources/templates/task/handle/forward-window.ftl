<@ui.page title="转发">
<@ui.values names=["taskId","processInstanceName","processDefName","nodeType","username","singleUser"]/>
<form id="forward" onsubmit="return forward(this)">
<table border="1" cellpadding="4"><tr><th></th><th>下一环节</th><th>角色</th><th>办理人(用户名，逗号分隔)</th><th>可选人员</th></tr>
<#list data![] as n><tr><td><input type="radio" name="node" value="${n?index}"<#if n?is_first> checked</#if>></td><td>${n.activityName!n.activityId!}</td><td>${n.alias!n.roleId!}</td>
<td><input name="users${n?index}" value="${(n.selectUserNames!n.defaultUserName!'')?string}"></td><td id="candidates${n?index}"></td></tr></#list></table>
<label>意见 <input name="opinion"></label> <button type="submit">转发</button></form>
<script>var NODES = [<#list data![] as n>{"activityId":"${(n.activityId!'')?js_string}","activityName":"${(n.activityName!'')?js_string}","selectRoleIds":"${(n.roleId!'')?string?js_string}","procDefId":"${(n.procDefId!'')?js_string}"}<#sep>,</#list>];
function forward(f) { var i = f.node.value === undefined ? f.querySelector("input[name=node]:checked").value : f.node.value; var n = NODES[i];
  n.taskId = "${taskId?js_string}"; n.selectUserNames = f["users" + i].value; n.opinion = f.opinion.value;
  uiSend("POST", "/handle/turn-task", [n]); return false; }
/* each node's candidates are the users of its role; a lone candidate is chosen */
document.addEventListener("DOMContentLoaded", function () {
  NODES.forEach(function (n, i) {
    if (!n.selectRoleIds) return;
    fetch(BASE + "/handle/get-user-roleId?" + encodeURIComponent("roleId[]") + "=" + encodeURIComponent(n.selectRoleIds), {credentials: "same-origin", headers: {"X-Requested-With": "XMLHttpRequest"}})
      .then(function (r) { return r.json(); }).then(function (users) {
        document.getElementById("candidates" + i).textContent = users.map(function (u) { return (u.name || u.value) + "(" + u.value + ")"; }).join(", ");
        var input = document.forms.forward["users" + i];
        if (users.length === 1 && !input.value) { input.value = users[0].value; }
      });
  });
});</script>
<#if (nodeType!'') == "endEvent"><@ui.form url="/handle/end-task" query=true title="办结"><input type="hidden" name="taskId" value="${taskId}"></@ui.form></#if>
<p><a href="${ui.base}/handle/open-task?taskId=${taskId}&processInstanceId=${(RequestParameters.processInstanceId!"")?url}&processDefKey=${(RequestParameters.processDefKey!"")?url}&clientId=${(RequestParameters.clientId!"")?url}">返回</a></p>
</@ui.page>
