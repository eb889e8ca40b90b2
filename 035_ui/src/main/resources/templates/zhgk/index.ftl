<#import "../_layout.ftl" as l>
<@l.page title="zhgk/index">

</@l.page>
