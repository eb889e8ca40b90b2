<#import "../_layout.ftl" as l>
<@l.page title="hjczlpg/index">

</@l.page>
