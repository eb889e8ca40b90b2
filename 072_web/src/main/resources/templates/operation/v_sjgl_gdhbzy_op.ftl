<#import "sjgl_op.ftl" as s>
<@s.op "gdhbzy"/>
