<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>行政区划</title></head>
<body>
<h3>行政区划</h3>
<ul id="tree"></ul>
<form method="post" action="${base}/config/region/save">
  ID(修改时填) <input name="id"> 编码 <input name="code"> 名称 <input name="name"> 上级ID <input name="parentId">
  启用 <select name="enabled"><option value="1">是</option><option value="0">否</option></select> <button>保存</button>
</form>
<form method="post" action="${base}/config/region/delete">ID <input name="id"> <button>删除(含下级)</button></form>
<form method="post" action="${base}/import/infos" enctype="multipart/form-data">
  <input type="hidden" name="code" value="region"> 导入(.xls: 编码, 名称, 上级编码) <input type="file" name="file"> <button>导入</button>
</form>
<script>
function show(list, ul) {
  (list || []).forEach(function (r) {
    var li = document.createElement('li');
    li.textContent = r.code + ' ' + r.name + ' (' + r.id + ')' + (r.enabled === 1 ? '' : ' 禁用');
    ul.appendChild(li);
    if (r.children) { var sub = document.createElement('ul'); li.appendChild(sub); show(r.children, sub); }
  });
}
fetch('${base}/config/region/list', {credentials: 'same-origin'}).then(function (r) { return r.json(); })
  .then(function (list) { show(list, document.getElementById('tree')); });
</script>
</body>
</html>
