<#import "../_layout.ftl" as l>
<@l.page title="ghfxpj/index">

</@l.page>
