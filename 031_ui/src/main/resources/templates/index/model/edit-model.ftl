<#import "/index/_layout.ftl" as l>
<@l.page "修改模型">
<p>预览图：${ImageName!''}</p>
<form action="/model/updateModel" method="post">
    <input type="hidden" name="id" value="${id!''}">
    工具名称 <input name="toolName" value="${(maeModel.toolName)!''}"> 地址 <input name="mdId" value="${(maeModel.mdId)!''}"> 任务地址 <input name="taskAddress" value="${(maeModel.taskAddress)!''}">
    参数（JSON） <input name="param" value="${(maeModel.param)!''}"> 说明 <input name="description" value="${(maeModel.description)!''}">
    <button>保存</button>
</form>
<form action="/model/editUploadImage" method="post" enctype="multipart/form-data"><input type="hidden" name="id" value="${id!''}">预览图 <input type="file" name="file"> <button>上传</button></form>
</@l.page>
