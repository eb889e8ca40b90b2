<#import "/index/_layout.ftl" as l>
<@l.page "上传评估成果">
<form action="/maeAccTask/fileImport" method="post" enctype="multipart/form-data">
    <input type="hidden" name="id" value="${id!''}">成果压缩包（zip） <input type="file" name="file"> <button>上传</button>
</form>
</@l.page>
