<#import "../common.ftl" as c>
<@c.page "供地项目">
<@c.query "/getGdxmData"/>
</@c.page>
