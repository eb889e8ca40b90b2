<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分享的文件</title></head>
<body>
<#include "/store/common.ftl">
<h3>分享的文件 <span id="owner"></span> <span id="path"></span></h3>
<table border="1" id="files"><tr><th>名称</th><th>大小</th><th>时间</th></tr></table>
<script>
var shareId = location.pathname.substring(location.pathname.lastIndexOf('/') + 1);
function openNode(nodeId) {
  api('GET', '/public/rest/shares/subset?page=1&limit=100&nodeId=' + (nodeId || shareId)).then(function (page) {
    var table = document.getElementById('files');
    while (table.rows.length > 1) table.deleteRow(1);
    page.data.forEach(function (f) {
      var row = table.insertRow();
      cell(row, f.type === 0 ? '<a href="#" onclick="openNode(\'' + f.id + '\'); return false;">[' + esc(f.name) + ']</a>'
        : '<a href="' + f.downUrl + '" onclick="api(\'POST\', \'/public/rest/shares/' + shareId + '/download-count\')">' + esc(f.name) + '</a>'
          + (f.type === 4 ? ' <a href="' + ui + '/public/share/video-viewer?id=' + f.id + '&suffix=' + f.extension + '&name=' + encodeURIComponent(f.name) + '">播放</a>' : ''));
      cell(row, f.type === 0 ? '' : f.fileSize);
      cell(row, esc(f.createAt));
    });
  });
  if (nodeId) api('GET', '/public/rest/shares/' + shareId + '/node-path?nodeId=' + nodeId).then(function (path) {
    document.getElementById('path').innerHTML = path.map(function (p) {
      return ' / <a href="#" onclick="openNode(\'' + p.id + '\'); return false;">' + esc(p.name) + '</a>';
    }).join('');
  });
}
api('GET', '/public/rest/shares/' + shareId).then(function (share) {
  if (!share) { location = ui + '/public/share/share-invalid'; return; }
  if (share.expireAt && new Date(share.expireAt) < new Date()) { location = ui + '/public/share/share-expired'; return; }
  if (share.opened === 0 && ${authorized} !== 1) { location = ui + '/public/share/share-validate?id=' + shareId + '&nodeId=${(nodeId!)?js_string}'; return; }
  api('GET', '/public/rest/shares/' + shareId + '/owner').then(function (owner) { document.getElementById('owner').textContent = '(' + owner + ')'; });
  openNode('${(nodeId!)?js_string}');
});
</script>
</body>
</html>
