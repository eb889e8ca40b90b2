<#import "../_layout.ftl" as l>
<@l.page title="资料">
<p><a href="/file/view?id=${id!}&pathName=${pathName!}">查看</a> | <a href="/file/show-tree?id=${id!}&pathName=${pathName!}">目录树</a> |
<a href="/file/upload?id=${id!}&fileName=${pathName!}">上传</a></p>
</@l.page>
