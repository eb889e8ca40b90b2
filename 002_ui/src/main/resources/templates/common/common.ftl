<#-- The pages' frame (auto-imported as "c"): the brand, the ways to the other pages, and the small
     script with which a page lists and changes records through this program's /rest handlers. -->
<#macro nav>
<p><a href="${accountUiPath}/index">首页</a>
 | <a href="${accountUiPath}/auth/users">用户</a> | <a href="${accountUiPath}/auth/roles">角色</a>
 | <a href="${accountUiPath}/auth/orgs">组织</a> | <a href="${accountUiPath}/auth/selectTree">组织树</a>
 | <a href="${accountUiPath}/rec/clients">客户端</a> | <a href="${accountUiPath}/rec/scopes">资源域</a>
 | <a href="${accountUiPath}/rec/regions">行政区划</a> | <a href="${accountUiPath}/rec/operations">操作</a>
 | <a href="${accountUiPath}/rec/moduleTypes">模块类型</a> | <a href="${accountUiPath}/rec/modules">模块</a>
 | <a href="${accountUiPath}/system/login-models">登录模式</a> | <a href="${accountUiPath}/system/config">系统配置</a>
 | <a href="${accountUiPath}/audit/logs">日志</a> | <a href="${accountUiPath}/audit/online">在线用户</a>
 | <a href="${accountUiPath}/checkUser">当前用户</a> | <a href="${accountUiPath}/authUrl">认证地址</a>
 | <a href="${accountUiPath}/userLogout">退出</a></p>
</#macro>

<#-- a GET form over the page itself: its fields go on to the page's lists -->
<#macro search names>
<form><#list names as n>${n} <input name="${n}" value="${RequestParameters[n]!}" size="10"> </#list><button>查询</button></form>
</#macro>

<#macro importForm code>
<form method="post" enctype="multipart/form-data" action="${accountUiPath}/rest/import/infos?code=${code}">
导入 (.xls) <input type="file" name="file"> <button>导入</button></form>
</#macro>

<#-- a URL access rule of a client (the access_*_url pages): its form, and the records it may name -->
<#macro urlRule type title src="" method="GET">
<@page title=title>
<p>客户端 ${clientId} ${status} ${optId!}</p>
<form data-url="/rest/urls"<#if optId?has_content> data-load="/rest/urls/detail?id=${optId}"</#if>>
<input type="hidden" name="clientId" value="${clientId}"><input type="hidden" name="accessType" value="${type}">
URL <input name="url"> 方法 <input name="method"> 允许的ID (逗号分隔) <input name="accessIds"> 操作编码 <input name="optCodes">
关系 <select name="optRef"><option>or</option><option>and</option></select> 序号 <input name="sequenceNumber"> <button>保存</button></form>
<#if src?has_content>
<table border="1" data-src="${src}" data-method="${method}" data-cols="id,name"><tr><th>ID</th><th>名称</th></tr></table>
</#if>
<p><a href="${accountUiPath}/rec/client/urls?clientId=${clientId?url}">访问限制</a></p>
</@page>
</#macro>

<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title} - ${(appBrand.title)!}</title></head>
<body>
<@nav/>
<h2>${title}</h2>
<#nested>
<pre id="answer"></pre>
<hr><p>${footer!}</p>
<script>
var base = '${accountUiPath}';
function call(url, method, body) {
  var h = {'X-Requested-With': 'XMLHttpRequest'};
  if (typeof body === 'string') h['Content-Type'] = 'application/json';
  method = method || 'GET';
  return fetch(base + url, {method: method, credentials: 'same-origin', headers: h, body: method === 'GET' ? undefined : body})
    .then(function (r) { return r.text().then(function (t) {
      if (!r.ok) throw new Error(r.status + ' ' + t); return t ? JSON.parse(t) : null; }); });
}
function show(v) { document.getElementById('answer').textContent = v instanceof Error ? v.message : JSON.stringify(v, null, 1); }
function fill(s, row) { return s.replace(/\{(\w+)\}/g, function (m, k) { return encodeURIComponent(row[k] == null ? '' : row[k]); }); }
function text(v) { return v == null ? '' : Array.isArray(v) ? v.map(function (x) { return x.id || x; }).join(',') : v; }
// table data-src: its rows (a page's data or content, or a list) under the columns data-cols, the page's
// query going on to it; data-links: a row's links and actions, {field} taken from the row
document.querySelectorAll('table[data-src]').forEach(function (t) {
  var src = t.dataset.src, q = [];
  new URLSearchParams(location.search).forEach(function (v, k) { if (v !== '') q.push(encodeURIComponent(k) + '=' + encodeURIComponent(v)); });
  if (q.length) src += (src.indexOf('?') < 0 ? '?' : '&') + q.join('&');
  call(src, t.dataset.method, t.dataset.body).then(function (j) {
    var rows = j == null ? [] : j.data || j.content || j, cols = t.dataset.cols.split(',');
    (Array.isArray(rows) ? rows : [rows]).forEach(function (row) {
      var tr = t.insertRow();
      cols.forEach(function (c) { tr.insertCell().textContent = text(row[c]); });
      if (t.dataset.links) tr.insertCell().innerHTML = fill(t.dataset.links, row);
    });
    if (j && j.count != null) t.createCaption().textContent = '共 ' + j.count + ' 条';
  }).catch(show);
});
// a button data-do="METHOD url [id,...]" calls that handler, the ids (if any) as a JSON array
document.addEventListener('click', function (e) {
  var d = e.target.dataset && e.target.dataset.do;
  if (!d) return;
  var p = d.split(' ');
  call(p[1], p[0], p[2] && JSON.stringify(p[2].slice(1, -1).split(','))).then(show).catch(show);
});
// form data-url: sends the record it loaded (data-load) with its filled fields as JSON (data-method, POST
// when unset); data-list: the field whose comma list is sent alone as a JSON array; data-enc="form": as form fields
document.querySelectorAll('form[data-url]').forEach(function (f) {
  var rec = {};
  if (f.dataset.load) call(f.dataset.load).then(function (o) {
    rec = o || {};
    Array.prototype.forEach.call(f.elements, function (el) { if (el.name && rec[el.name] != null) el.value = text(rec[el.name]); });
  }).catch(show);
  f.onsubmit = function (e) {
    e.preventDefault();
    var o = Object.assign({}, rec), body;
    Array.prototype.forEach.call(f.elements, function (el) {
      if (el.name && (el.value !== '' || el.name in rec)) o[el.name] = el.dataset.array != null ? el.value.split(',').filter(String) : el.value;
    });
    if (f.dataset.list) body = JSON.stringify((o[f.dataset.list] || '').split(',').filter(String));
    else if (f.dataset.enc === 'form') {
      body = new URLSearchParams();
      new FormData(f).forEach(function (v, k) { if (v !== '') body.append(k, v); });
    }
    else body = JSON.stringify(o);
    call(fill(f.dataset.url, o), f.dataset.method || 'POST', body).then(show).catch(show);
  };
});
</script>
</body>
</html>
</#macro>
