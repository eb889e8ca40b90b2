<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分享成功</title></head>
<body>
<#include "/store/common.ftl">
<h3>加密分享已创建 (${timeDesc})</h3>
<p>链接: <a id="link" href="${url}">${url}</a></p>
<p>提取码: <b id="password">${password}</b></p>
<p>复制内容: <input size="100" value="${copyContent}"></p>
</body>
</html>
