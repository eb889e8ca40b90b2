<#import "../_layout.ftl" as l>
<@l.page title="assess/index">

</@l.page>
