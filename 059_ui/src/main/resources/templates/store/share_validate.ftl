<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>提取文件</title></head>
<body>
<#include "/store/common.ftl">
<h3>请输入提取码</h3>
<form id="validate"><input name="password"> <button>提取文件</button> <span id="error"></span></form>
<script>
document.getElementById('validate').onsubmit = function (e) {
  e.preventDefault();
  api('POST', '/public/rest/shares/${id?js_string}/validation?password=' + encodeURIComponent(this.password.value)).then(function (result) {
    if (!result.authorized) { document.getElementById('error').textContent = '提取码错误'; return; }
    location = ui + '/public/share/${id?js_string}?flag=' + result.flag + '&nodeId=${(nodeId!)?js_string}';
  });
};
</script>
</body>
</html>
