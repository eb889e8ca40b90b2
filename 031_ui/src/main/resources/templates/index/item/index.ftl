<#import "/index/_layout.ftl" as l>
<@l.page "指标项">
<p><a href="/item/getItemList">指标项列表（JSON）</a></p>
<form action="/item/addItemNode" method="post">
    <input type="hidden" name="id">上级 <input name="parentId"> 名称 <input name="name"> 编码 <input name="dm">
    单位 <input name="unit"> 规则 <input name="checkrule"> 排序 <input name="sort"> <button>保存</button>
</form>
<form action="/item/delete" method="post">删除编号 <input name="id"> <button>删除</button></form>
<form action="/item/searchIndexNameBefore" method="get">按名称查 <input name="name"> <button>查询</button></form>
<@l.dicts "监测周期" jczqList![]/>
<@l.dicts "范围" fwList![]/>
<@l.dicts "指标属性" zbsxList![]/>
<@l.dicts "上传因子" scyzList![]/>
<@l.dicts "展示方式" zbShowTypeList![]/>
<@l.dicts "上图" zbMapShowList![]/>
</@l.page>
