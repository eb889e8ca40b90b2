<#import "../_layout.ftl" as l>
<@l.page title="视频">
<video controls src="/file/downloadFile?id=${storageId!}"></video>
</@l.page>
