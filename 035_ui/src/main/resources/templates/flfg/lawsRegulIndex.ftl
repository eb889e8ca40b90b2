<#import "../_layout.ftl" as l>
<@l.page title="flfg/lawsRegulIndex">

</@l.page>
