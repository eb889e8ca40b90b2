<#import "../_layout.ftl" as l>
<@l.page title="spj/index">

</@l.page>
