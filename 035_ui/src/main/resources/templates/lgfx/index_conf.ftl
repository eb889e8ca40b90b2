<#import "../_layout.ftl" as l>
<@l.page title="lgfx/index_conf">

</@l.page>
