<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<#-- 用途管制检测报告（Word 2003 XML）：数据见 CommonUtils.createYtgzDocData -->
<#macro p text><w:p><w:r><w:t>${text}</w:t></w:r></w:p></#macro>
<#macro img key><#if .vars[key]??><w:p><w:r><w:pict><w:binData w:name="wordml://${key}.png">${.vars[key]}</w:binData><v:shape><v:imagedata src="wordml://${key}.png"/></v:shape></w:pict></w:r></w:p></#if></#macro>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml" xmlns:v="urn:schemas-microsoft-com:vml">
<w:body>
<@p "用途管制检测报告"/>
<@p "分析时间：${proName!}"/>
<@p "红线面积：${area0!}"/>
<@img "image0"/>
<@p "生态保护红线：${area1!}"/>
<@img "image1"/>
<@p "永久基本农田：${area2!}"/>
<@img "image2"/>
<@p "自然保护地：${area3!}"/>
<@img "image3"/>
<@p "重点公益林：${area4!}"/>
<@img "image4"/>
<#if ghsc == "yes">
<#list [["土地用途分区", ghYtfqs], ["建设用地管制区", ghGzqs], ["规划基本农田调整", ghJbnts], ["重点建设项目", ghZdxms]] as section>
<@p "${section[0]}"/>
<#list section[1] as item><@p "<#list item?keys as k>${k}：${item[k]!} </#list>"/></#list>
</#list>
</#if>
</w:body>
</w:wordDocument>
