<#import "/index/_layout.ftl" as l>
<@l.page "指标值">
<p><a href="/maeIdxValue/add-maeIdxValue">新增指标值</a> | <a href="/maeIdxValue/getDeployValueList">指标值一览</a> |
   <a href="/maeIdxValue/getMaeIdxValueList1?page=1&limit=20&params=%7B%7D">指标值列表（JSON）</a> | <a href="${downLoadUrl!''}">模板下载</a></p>
<form action="/maeIdxValue/handleExcel" method="post" enctype="multipart/form-data">导入 Excel <input type="file" name="file"> <button>导入</button></form>
<form action="/maeIdxValue/edit-maeIdxValue" method="get">修改编号 <input name="id"> <button>修改</button></form>
<form action="/maeIdxValue/deleteMaeIdxValue" method="post">删除编号 <input name="id"> <button>删除</button></form>
<@l.dicts "年度" yearList/>
<@l.dicts title="行政区" list=(xzqList.lspDictList)![]/>
</@l.page>
