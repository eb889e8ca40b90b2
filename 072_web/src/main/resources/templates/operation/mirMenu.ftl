<#import "../common.ftl" as c>
<@c.page "数据管理">
<@c.links {"/getOpSjgl?type=xzzb":"xzzb", "/getOpSjgl?type=jsydgm":"jsydgm", "/getOpSjgl?type=kczy":"kczy", "/getOpSjgl?type=lyzy":"lyzy", "/getOpSjgl?type=jsydys":"jsydys", "/getOpSjgl?type=jsydbp":"jsydbp", "/getOpSjgl?type=gdxm":"gdxm", "/getOpSjgl?type=xmjg":"xmjg", "/getOpSjgl?type=jsydzs":"jsydzs", "/getOpSjgl?type=jbnt":"jbnt", "/getOpSjgl?type=gbznt":"gbznt", "/getOpSjgl?type=gdhbzy":"gdhbzy", "/getOpSjgl?type=tdlyjh":"tdlyjh", "/getOpSjgl?type=tdzzxm":"tdzzxm", "/getOpSjgl?type=gkjbxx":"gkjbxx", "/getOpSjgl?type=gdmjqk":"gdmjqk", "/getTableList":"数据表"}/>
</@c.page>
