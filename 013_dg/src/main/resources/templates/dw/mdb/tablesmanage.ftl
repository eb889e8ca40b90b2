<#import "/common/layout.ftl" as l>
<@l.page "dw/mdb/tablesmanage">
<#if username??><@l.show "username" username/></#if>
<h3>链接</h3><ul>
<li><a href="/dw/db_info">/dw/db_info</a></li>
<li><a href="/dw/service_info">/dw/service_info</a></li>
<li><a href="/dw/data_mining">/dw/data_mining</a></li>
<li><a href="/dw/data_mining/result">/dw/data_mining/result</a></li>
<li><a href="/dw/newTb">/dw/newTb</a></li>
<li><a href="/dw/user">/dw/user</a></li>
<li><a href="/dw/version?tableid=">/dw/version</a></li>
<li><a href="/dw/personal">/dw/personal</a></li>
<li><a href="/dw/edit-personal">/dw/edit-personal</a></li>
<li><a href="/dw/form-download?ywbsId=&state=">/dw/form-download</a></li>
<li><a href="/dw/data-insert">/dw/data-insert</a></li>
<li><a href="/dw/batch-delete">/dw/batch-delete</a></li>
<li><a href="/dw/data-tasklist">/dw/data-tasklist</a></li>
<li><a href="/dw/db_stosub">/dw/db_stosub</a></li>
<li><a href="/dw/storage_result">/dw/storage_result</a></li>
<li><a href="/dw/service_man">/dw/service_man</a></li>
<li><a href="/dw/db_sto">/dw/db_sto</a></li>
<li><a href="/dw/db_con">/dw/db_con</a></li>
<li><a href="/dw/db_mod">/dw/db_mod</a></li>
<li><a href="/dw/data_man">/dw/data_man</a></li>
<li><a href="/dw/data_ser">/dw/data_ser</a></li>
<li><a href="/dw/model_edi">/dw/model_edi</a></li>
<li><a href="/dw/style_man">/dw/style_man</a></li>
<li><a href="/dw/data_ana">/dw/data_ana</a></li>
<li><a href="/dw/analyze_ope">/dw/analyze_ope</a></li>
<li><a href="/dw/analyze_rec">/dw/analyze_rec</a></li>
<li><a href="/dw/model_man">/dw/model_man</a></li>
</ul>
<form method="post" action="/dw/metadata">
  <label>id <input name="id"></label>
  <label>ownState <input name="ownState"></label>
  <label>breadType <input name="breadType"></label>
  <label>breadTitle <input name="breadTitle"></label>
  <button type="submit">/dw/metadata</button>
</form>
<form method="get" action="/tablesinfo/search">
  <input type="hidden" name="page" value="1"><input type="hidden" name="limit" value="20">
  <label>keyword <input name="keyword"></label>
  <label>ownState <select name="ownState"><option>private</option><option>public</option></select></label>
  <button type="submit">/tablesinfo/search</button>
</form>
</@l.page>
