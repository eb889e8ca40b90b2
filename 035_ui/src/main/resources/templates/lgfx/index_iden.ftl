<#import "../_layout.ftl" as l>
<@l.page title="lgfx/index_iden">

</@l.page>
