<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>签名</title></head>
<body>
<h1>签名</h1>
<p><a href="<@spring.url '/third/rest/selfSignBase64'/>">我的签名</a></p>
<form action="<@spring.url '/third/rest/upload'/>" method="post" enctype="multipart/form-data">
    <input type="file" name="imgFile"> <button type="submit">上传签名</button>
</form>
</body></html>
