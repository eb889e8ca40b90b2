<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${mimeTypeName}</title></head>
<body>
<#include "/store/common.ftl">
<h3>${mimeTypeName}</h3>
<table border="1" id="files"><tr><th>名称</th><th>大小</th><th>时间</th><th>操作</th></tr></table>
<script>
var type = {picture: 2, doc: 3, video: 4, music: 5}['${mimeType?lower_case}'] || 6;
api('GET', '/rest/files/mime?page=1&limit=100&type=' + type).then(function (page) {
  var table = document.getElementById('files');
  page.data.forEach(function (f) {
    var row = table.insertRow();
    cell(row, '<a href="' + f.downUrl + '">' + esc(f.name) + '</a>');
    cell(row, f.fileSize);
    cell(row, esc(f.createAt));
    cell(row, '<a href="' + ui + '/share/files-share?nodeIds=' + f.id + '">分享</a>'
      + (type === 4 ? ' <a href="' + ui + '/public/share/video-viewer?id=' + f.id + '&suffix=' + f.extension + '&name=' + encodeURIComponent(f.name) + '">播放</a>' : ''));
  });
});
</script>
</body>
</html>
