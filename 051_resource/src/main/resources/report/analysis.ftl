<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#-- 分析报告（Word 2003 XML）：数据见 ExportController.wordExport -->
<#macro p text><w:p><w:r><w:t>${text}</w:t></w:r></w:p></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<@p "${title!}"/>
<@p "编号：${code!}"/>
<@p "日期：${date!}"/>
<@p "用地性质：${ydxz!}"/>
<@p "行政区：${region!}"/>
<@p "总面积：${area!}"/>
<#list detail![] as row>
<@p "${row.index!}. ${row.name!} ${row.position!} ${row.area!} ${row.advice!}"/>
</#list>
</w:body>
</w:wordDocument>
