<#import "/common/layout.ftl" as l>
<@l.page "dm/wdm/rapid-jobs">
<#if id??><@l.show "id" id/></#if>
<#if menuCode??><@l.show "menuCode" menuCode/></#if>
<form method="post" action="/dm/tool/execute" enctype="multipart/form-data">
  <label>url <input name="url"></label>
  <label>tooltype <input name="tooltype"></label>
  <label>paramJson <input name="paramJson"></label>
  <label>fileJson <input name="fileJson"></label>
  <label>file <input type="file" name="file" multiple></label>
  <button type="submit">/dm/tool/execute</button>
</form>
<form method="post" action="/dm/tool/geoJson" enctype="multipart/form-data">
  <label>geometry <input name="geometry"></label>
  <label>layerName <input name="layerName"></label>
  <label>file <input type="file" name="file"></label>
  <button type="submit">/dm/tool/geoJson</button>
</form>
<form method="post" action="/dm/tool/getGeoJson" enctype="multipart/form-data">
  <label>geometry <input name="geometry"></label>
  <label>layerName <input name="layerName"></label>
  <label>file <input type="file" name="file"></label>
  <button type="submit">/dm/tool/getGeoJson</button>
</form>
</@l.page>
