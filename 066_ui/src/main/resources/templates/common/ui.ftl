<#-- Shared parts of the workflow UI pages (auto-imported as "ui"): the page frame with the menu,
     a table filled from one of this program's JSON handlers, and forms sent to them. -->
<#assign base = bpmUiPath!''>
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>${title} - ${(appBrand.title)!"流程管理中心"}</title></head>
<body>
<p>
  <a href="${base}/home">首页</a> |
  <a href="${base}/process/model">流程模型</a> |
  <a href="${base}/process/drafts">草稿</a> |
  <a href="${base}/process/published">流程定义</a> |
  <a href="${base}/service/list">CMMN 模型</a> |
  <a href="${base}/dmn-service/list">DMN 模型</a> |
  <a href="${base}/process/workday">工作日</a> |
  <a href="${base}/process/notice-manage">公告</a> |
  <a href="${base}/config/startUp">启动设置</a> |
  <a href="${base}/config/startUp-processDefine">流程配置</a> |
  <a href="${base}/config/workday-config">人员工作日</a> |
  <a href="${base}/config/countersign-config">会签配置</a> |
  <a href="${base}/task/newTask">新建任务</a> |
  <a href="${base}/task/claim-task">可执行</a> |
  <a href="${base}/task/todoTask">待办</a> |
  <a href="${base}/task/completeTask">已办</a> |
  <a href="${base}/task/special-todo-task">退件</a> |
  <a href="${base}/task/special-complete-task">已办退件</a> |
  <a href="${base}/statistics/myProcesss">我的流程</a> |
  <a href="${base}/statistics/processStatistics">流程统计</a> |
  <a href="${base}/loginout">退出</a><#if loginUserName??> (${loginUserName})</#if>
</p>
<h1>${title}</h1>
<#nested>
<pre id="result"></pre>
<script>
var BASE = "${base?js_string}";
/* fills the table #id from url (layui table answer {count, data} or a plain list, or the list under key); cols: [field, title, link?]
   where a link may hold {field} or {field:default} placeholders */
function uiTable(id, url, cols, page, key) {
  page = page || 1;
  var sep = url.indexOf("?") < 0 ? "?" : "&";
  fetch(BASE + url + sep + "page=" + page + "&limit=10", {credentials: "same-origin", headers: {"X-Requested-With": "XMLHttpRequest"}})
    .then(function (r) { return r.json(); }).then(function (json) {
      var rows = key ? (json[key] || []) : Array.isArray(json) ? json : (json.data || json.content || []);
      var html = "<tr>" + cols.map(function (c) { return "<th>" + c[1] + "</th>"; }).join("") + "</tr>";
      rows.forEach(function (row) {
        html += "<tr>" + cols.map(function (c) {
          var v = row[c[0]]; v = v == null ? "" : (typeof v === "object" ? JSON.stringify(v) : v);
          if (c[2]) { v = "<a href=\"" + BASE + c[2].replace(/\{(\w+)(?::(\w*))?\}/g, function (m, k, d) { return encodeURIComponent(row[k] == null ? (d || "") : row[k]); }) + "\">" + (v === "" ? c[1] : v) + "</a>"; }
          return "<td>" + v + "</td>";
        }).join("") + "</tr>";
      });
      var t = document.getElementById(id);
      t.innerHTML = html;
      var count = json.count != null ? json.count : rows.length;
      var nav = document.getElementById(id + "-pages");
      if (nav) {
        nav.innerHTML = "共 " + count + " 条，第 " + page + " 页 "
          + (page > 1 ? "<a href='#' onclick='uiTable(\"" + id + "\",\"" + url + "\"," + JSON.stringify(cols).replace(/'/g, "&#39;") + "," + (page - 1) + (key ? ",\"" + key + "\"" : "") + ");return false'>上一页</a> " : "")
          + (page * 10 < count ? "<a href='#' onclick='uiTable(\"" + id + "\",\"" + url + "\"," + JSON.stringify(cols).replace(/'/g, "&#39;") + "," + (page + 1) + (key ? ",\"" + key + "\"" : "") + ");return false'>下一页</a>" : "");
      }
    });
}
/* sends a request to this program and shows the answer below the page */
function uiSend(method, url, body) {
  var opts = {method: method, credentials: "same-origin", headers: {"X-Requested-With": "XMLHttpRequest"}};
  if (body !== undefined) { opts.headers["Content-Type"] = "application/json"; opts.body = JSON.stringify(body); }
  return fetch(BASE + url, opts).then(function (r) {
    return r.text().then(function (t) { document.getElementById("result").textContent = r.status + " " + t; return t; });
  });
}
/* a form's fields as an object (fields named a,b become a list) */
function uiFields(form) {
  var o = {};
  Array.prototype.forEach.call(form.elements, function (e) {
    if (!e.name || e.type === "submit" || ((e.type === "checkbox" || e.type === "radio") && !e.checked)) return;
    o[e.name] = e.dataset.list != null ? (e.value ? e.value.split(",") : []) : e.value;
  });
  return o;
}
/* fills a form's fields from its data-from handler's answer (a field the answer lacks keeps its value) */
function uiFill(form) {
  fetch(BASE + form.dataset.from, {credentials: "same-origin", headers: {"X-Requested-With": "XMLHttpRequest"}})
    .then(function (r) { return r.ok ? r.json() : null; }).then(function (json) {
      if (!json) return;
      Array.prototype.forEach.call(form.elements, function (e) {
        if (!e.name || e.type === "hidden" || e.type === "submit" || json[e.name] == null) return;
        var v = json[e.name];
        e.value = Array.isArray(v) ? v.join(",") : (typeof v === "object" ? JSON.stringify(v) : v);
      });
    });
}
/* form data-method/data-url: the fields as JSON body; data-wrap="list" sends [fields]; data-query (and a GET, which has no body) sends them as parameters */
function uiSubmit(form) {
  var o = uiFields(form), url = form.dataset.url.replace(/\{(\w+)\}/g, function (m, k) { var v = o[k]; delete o[k]; return encodeURIComponent(v); });
  if (form.dataset.query != null || form.dataset.method === "GET") {
    var q = Object.keys(o).map(function (k) { return encodeURIComponent(k) + "=" + encodeURIComponent(o[k]); }).join("&");
    uiSend(form.dataset.method, url + (q ? (url.indexOf("?") < 0 ? "?" : "&") + q : ""));
  } else {
    uiSend(form.dataset.method, url, form.dataset.wrap === "list" ? [o] : o);
  }
  return false;
}
</script>
</body>
</html>
</#macro>
<#-- a table (and its page links) filled from url -->
<#macro table id url cols filter=[] key="">
<#if filter?has_content>
<form onsubmit="var q=[];Array.prototype.forEach.call(this.elements,function(e){if(e.name&&e.value)q.push(e.name+'='+encodeURIComponent(e.value))});uiTable('${id}','${url?js_string}'+('${url?js_string}'.indexOf('?')<0?'?':'&')+q.join('&'),${cols?html},1<#if key?has_content>,'${key}'</#if>);return false">
<#list filter as f><label>${f} <input name="${f}"></label> </#list><button type="submit">查询</button>
</form>
</#if>
<table id="${id}" border="1" cellpadding="4"></table>
<p id="${id}-pages"></p>
<script>document.addEventListener("DOMContentLoaded", function () { uiTable("${id}", "${url?js_string}", ${cols}<#if key?has_content>, 1, "${key}"</#if>); });</script>
</#macro>
<#-- a form sent to url by uiSubmit -->
<#-- from: a JSON handler whose answer fills the fields first (an edit form shows, and sends back, what is saved) -->
<#macro form url method="POST" wrap="" query=false title="提交" from="">
<form data-url="${url}" data-method="${method}"<#if wrap?has_content> data-wrap="${wrap}"</#if><#if query> data-query</#if><#if from?has_content> data-from="${from}"</#if> onsubmit="return uiSubmit(this)">
<#nested>
<button type="submit">${title}</button>
</form>
<#if from?has_content><script>document.addEventListener("DOMContentLoaded", function () { uiFill(document.querySelector('form[data-from="${from?js_string}"]')); });</script></#if>
</#macro>
<#-- one input line -->
<#macro field name label value="" list=false>
<label>${label} <input name="${name}" value="${value}"<#if list> data-list</#if>></label><br>
</#macro>
<#-- the model's values of this page -->
<#macro values names>
<dl><#list names as n><#if .data_model[n]??><#assign v = .data_model[n]><dt>${n}</dt><dd><#if v?is_boolean>${v?c}<#elseif v?is_string || v?is_number || v?is_date_like>${v}<#else>${v?size!''}</#if></dd></#if></#list></dl>
</#macro>
