<#import "../_layout.ftl" as l>
<@l.page title="上传资料">
<form method="post" action="/file/fileImport" enctype="multipart/form-data">
<input type="hidden" name="id" value="${id!}">
<p>目录 <input name="filePath" value="${fileName!}"></p>
<p>压缩包 <input type="file" name="file"></p>
<button type="submit">上传</button>
</form>
</@l.page>
