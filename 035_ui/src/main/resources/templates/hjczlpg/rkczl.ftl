<#import "../_layout.ftl" as l>
<@l.page title="hjczlpg/rkczl">

</@l.page>
