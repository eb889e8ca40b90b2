<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>回收站</title></head>
<body>
<#include "/store/common.ftl">
<h3>回收站</h3>
<table border="1" id="files"><tr><th>名称</th><th>时间</th><th>操作</th></tr></table>
<script>
function load() {
  api('GET', '/rest/recycles/list?page=1&limit=100').then(function (page) {
    var table = document.getElementById('files');
    while (table.rows.length > 1) table.deleteRow(1);
    page.data.forEach(function (f) {
      var row = table.insertRow();
      cell(row, esc(f.name));
      cell(row, esc(f.createAt));
      cell(row, '<a href="#" onclick="api(\'PATCH\', \'/rest/recycles/enabled\', [\'' + f.id + '\']).then(load); return false;">还原</a> '
        + '<a href="#" onclick="api(\'DELETE\', \'/rest/recycles\', [\'' + f.id + '\']).then(load); return false;">彻底删除</a>');
    });
  });
}
load();
</script>
</body>
</html>
