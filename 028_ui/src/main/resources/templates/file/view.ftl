<#import "../_layout.ftl" as l>
<@l.page title="资料查看">
<p>${rootPath!}/${pathName!}/${id!}</p>
<p><a href="/file/show-tree?id=${id!}&pathName=${pathName!}">目录树</a> | <a href="/file/fileName?id=${id!}&pathName=${pathName!}">文件名</a></p>
</@l.page>
