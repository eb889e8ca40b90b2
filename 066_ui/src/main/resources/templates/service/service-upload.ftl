<@ui.page title="导入 CMMN 模型">
<@ui.values names=["bpmUiPath"]/>
<form method="post" enctype="multipart/form-data" onsubmit="fetch(BASE+'/ui/v1/case-models/upload',{method:'POST',credentials:'same-origin',body:new FormData(this)}).then(function(r){return r.text()}).then(function(t){document.getElementById('result').textContent=t});return false">
<input type="file" name="file"> <button type="submit">导入</button></form>
<p><a href="${ui.base}/service/list">返回列表</a></p>
</@ui.page>
