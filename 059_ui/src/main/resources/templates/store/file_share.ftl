<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分享</title></head>
<body>
<#include "/store/common.ftl">
<h3>分享文件</h3>
<form id="share">
  <p>有效期 <select name="time"><option value="1">1天</option><option value="7">7天</option><option value="0">永久有效</option></select></p>
  <p><label><input type="radio" name="opened" value="0" checked> 加密(提取码)</label> <label><input type="radio" name="opened" value="1"> 公开</label></p>
  <p>权限 <select name="authority"><option value="VIEW">查看</option><option value="EDIT">编辑</option></select></p>
  <button>创建链接</button>
</form>
<script>
document.getElementById('share').onsubmit = function (e) {
  e.preventDefault();
  var f = this, time = f.time.value;
  api('POST', '/rest/shares/storages?time=' + time + '&opened=' + f.opened.value + '&authority=' + f.authority.value, '${nodeIds!}'.split(','))
    .then(function (share) {
      var url = location.origin + ui + '/public/share/' + share.id;
      location = ui + '/share/share-success?url=' + encodeURIComponent(url) + '&time=' + time + '&password=' + (share.password || '');
    });
};
</script>
</body>
</html>
