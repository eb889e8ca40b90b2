<#import "/index/_layout.ftl" as l>
<@l.page "新增模型">
<form action="/model/addModel" method="post">
    工具名称 <input name="toolName"> 地址 <input name="mdId"> 任务地址 <input name="taskAddress"> 参数（JSON） <input name="param">
    说明 <input name="description"> <button>保存</button>
</form>
<form action="/model/uploadImage" method="post" enctype="multipart/form-data">预览图 <input type="file" name="file"> <button>上传</button></form>
</@l.page>
