<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>门户</title></head>
<body>
<#include "/common/nav.ftl">
<h1>门户</h1>
<p>当前用户：${username!}</p>
<h2>菜单</h2><ul id="menus"></ul>
<h2>快捷入口</h2><ul id="shortcuts"></ul>
<p><a href="${base}/index/tab-tool?currentNode=%7B%7D">标签工具</a></p>
<form method="post" action="${base}/index/passwordUpdate">新密码 <input type="password" name="password"> <button type="submit">修改密码</button></form>
<script>
function show(id, items, text) {
  var ul = document.getElementById(id);
  (items || []).forEach(function (m) {
    var li = document.createElement("li");
    li.textContent = text(m);
    ul.appendChild(li);
    if (m.children) { var sub = document.createElement("ul"); sub.id = id + "-" + m.id; li.appendChild(sub); show(sub.id, m.children, text); }
  });
}
fetch("${base}/index/get-granted-modules", {credentials: "same-origin"}).then(function (r) { return r.json(); })
  .then(function (d) { show("menus", d.data, function (m) { return m.name + " " + (m.link || m.url || ""); }); });
fetch("${base}/index/getShortcutList", {credentials: "same-origin"}).then(function (r) { return r.json(); })
  .then(function (d) { show("shortcuts", d, function (c) { return c.name + " " + (c.ext1 || ""); }); });
</script>
</body></html>
