<#-- included by every page: the menu and a small call helper -->
<p>${(appBrand.title)!"网盘"} | ${loginUserName!}
  | <a href="${storageUiPath}/file/files">全部文件</a>
  | <a href="${storageUiPath}/file/mimes/picture">图片</a> <a href="${storageUiPath}/file/mimes/doc">文档</a>
    <a href="${storageUiPath}/file/mimes/video">视频</a> <a href="${storageUiPath}/file/mimes/music">音乐</a>
    <a href="${storageUiPath}/file/mimes/other">其它</a>
  | <a href="${storageUiPath}/share/files">我的分享</a> | <a href="${storageUiPath}/recycle/files">回收站</a></p>
<script>
var ui = '${storageUiPath}';
function api(method, url, body) {
  var init = {method: method, credentials: 'same-origin', headers: {}};
  if (body !== undefined) { init.body = JSON.stringify(body); init.headers['Content-Type'] = 'application/json'; }
  return fetch(ui + url, init).then(function (r) { return r.text(); }).then(function (t) { try { return t ? JSON.parse(t) : null; } catch (e) { return t; } });
}
function cell(row, html) { row.insertCell().innerHTML = html == null ? '' : html; }
function esc(s) { return String(s == null ? '' : s).replace(/[&<>"]/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; }); }
</script>
