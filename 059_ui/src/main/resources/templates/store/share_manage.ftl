<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>我的分享</title></head>
<body>
<#include "/store/common.ftl">
<h3>我的分享</h3>
<table border="1" id="shares"><tr><th>名称</th><th>提取码</th><th>下载次数</th><th>过期时间</th><th>操作</th></tr></table>
<script>
function load() {
  api('GET', '/rest/shares/list?page=1&limit=100').then(function (page) {
    var table = document.getElementById('shares');
    while (table.rows.length > 1) table.deleteRow(1);
    page.data.forEach(function (s) {
      var row = table.insertRow();
      cell(row, '<a href="' + ui + '/public/share/' + s.id + '">' + esc(s.name) + '</a>');
      cell(row, esc(s.password));
      cell(row, s.downloadCount);
      cell(row, s.expireAt ? esc(s.expireAt) : '永久有效');
      cell(row, '<a href="#" onclick="api(\'DELETE\', \'/rest/shares/' + s.id + '\').then(load); return false;">取消分享</a>');
    });
  });
}
load();
</script>
</body>
</html>
