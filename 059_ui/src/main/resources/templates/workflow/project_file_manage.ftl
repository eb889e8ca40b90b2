<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>项目文件</title></head>
<body>
<#include "/store/common.ftl">
<h3>项目文件 ${processInsId!}</h3>
<#assign query = "clientId=" + clientId + "&processInsId=" + processInsId + "&proId=" + proId>
<form method="post" enctype="multipart/form-data" action="${storageServerPath}/rest/v1/files/multipart">
  <input type="hidden" name="clientId" value="${clientId}">
  <input type="hidden" name="spaceId" value="${proId}">
  <input type="hidden" name="nodeId" value="${currentNodeId!}">
  <input type="hidden" name="owner" value="${loginUserId!}">
  <input type="file" name="file" multiple> <button>上传</button>
</form>
<form id="folder">新建文件夹 <input name="name"> <button>创建</button></form>
<table border="1" id="files"><tr><th>名称</th><th>文件数</th><th>时间</th><th>操作</th></tr></table>
<script>
var nodeId = '${currentNodeId!}', query = '${query?js_string}';
function load() {
  api('GET', '/rest/files/project/list?page=1&limit=100&nodeId=' + nodeId + '&' + query).then(function (page) {
    var table = document.getElementById('files');
    while (table.rows.length > 1) table.deleteRow(1);
    page.data.forEach(function (f) {
      var row = table.insertRow();
      cell(row, f.type === 0 ? '<a href="?nodeId=' + f.id + '&' + query + '">[' + esc(f.name) + ']</a>' : '<a href="' + f.downUrl + '">' + esc(f.name) + '</a>');
      cell(row, f.type === 0 ? f.fileCounts : '');
      cell(row, esc(f.createAt));
      cell(row, '<a href="' + ui + '/file/' + f.id + '/rename?name=' + encodeURIComponent(f.name) + '">重命名</a>'
        <#if (deleteNode!"yes") == "yes">+ ' <a href="#" onclick="api(\'PATCH\', \'/rest/files/disabled\', [\'' + f.id + '\']).then(load); return false;">删除</a>'</#if>);
    });
  });
  if (nodeId) api('GET', '/rest/files/project/count?nodeId=' + nodeId).then(function (n) { document.title = '项目文件 (' + n + ')'; });
}
document.getElementById('folder').onsubmit = function (e) {
  e.preventDefault();
  var name = encodeURIComponent(this.name.value);
  api('GET', '/rest/files/project/existence?type=0&nodeId=' + nodeId + '&name=' + name + '&' + query).then(function (exists) {
    if (exists) { alert('文件夹已存在'); return; }
    api('POST', '/rest/files/project/folder?nodeId=' + nodeId + '&name=' + name + '&' + query).then(load);
  });
};
load();
</script>
</body>
</html>
