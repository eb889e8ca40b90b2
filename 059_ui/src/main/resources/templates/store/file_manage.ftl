<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>全部文件</title></head>
<body>
<#include "/store/common.ftl">
<h3>全部文件 <span id="path"></span></h3>
<form method="post" enctype="multipart/form-data" action="${storageServerPath}/rest/v1/files/multipart">
  <input type="hidden" name="clientId" value="${yunpanClient}">
  <input type="hidden" name="spaceId" value="${loginUserName!}">
  <input type="hidden" name="nodeId" value="${currentNodeId!}">
  <input type="hidden" name="owner" value="${loginUserId!}">
  <input type="file" name="file" multiple> <button>上传</button>
</form>
<form id="folder">新建文件夹 <input name="name"> <button>创建</button></form>
<form id="search">文件名 <input name="name"> <button>查询</button></form>
<table border="1" id="files"><tr><th>名称</th><th>大小</th><th>时间</th><th>操作</th></tr></table>
<script>
var nodeId = '${currentNodeId!}';
function load(name) {
  api('GET', '/rest/files/list?page=1&limit=100&nodeId=' + nodeId + '&name=' + encodeURIComponent(name || '')).then(function (page) {
    var table = document.getElementById('files');
    while (table.rows.length > 1) table.deleteRow(1);
    page.data.forEach(function (f) {
      var row = table.insertRow();
      cell(row, f.type === 0 ? '<a href="' + ui + '/file/files?nodeId=' + f.id + '">[' + esc(f.name) + ']</a>' : '<a href="' + f.downUrl + '">' + esc(f.name) + '</a>');
      cell(row, f.type === 0 ? '' : f.fileSize);
      cell(row, esc(f.createAt));
      cell(row, '<a href="' + ui + '/file/' + f.id + '/rename?name=' + encodeURIComponent(f.name) + '">重命名</a> '
        + '<a href="' + ui + '/share/files-share?nodeIds=' + f.id + '">分享</a> '
        + '<a href="#" onclick="api(\'PATCH\', \'/rest/files/disabled\', [\'' + f.id + '\']).then(function () { load(); }); return false;">删除</a>');
    });
  });
}
if (nodeId) api('GET', '/rest/files/' + nodeId + '/node-path').then(function (path) {
  document.getElementById('path').innerHTML = (path || []).map(function (p) {
    return ' / <a href="' + ui + '/file/files?nodeId=' + p.id + '">' + esc(p.name) + '</a>';
  }).join('');
});
document.getElementById('folder').onsubmit = function (e) {
  e.preventDefault();
  var name = this.name.value;
  api('GET', '/rest/files/existence?nodeId=' + nodeId + '&type=0&name=' + encodeURIComponent(name)).then(function (exists) {
    if (exists) { alert('文件夹已存在'); return; }
    api('POST', '/rest/files/folder?nodeId=' + nodeId + '&name=' + encodeURIComponent(name)).then(function () { load(); });
  });
};
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); load(this.name.value); };
load();
</script>
</body>
</html>
