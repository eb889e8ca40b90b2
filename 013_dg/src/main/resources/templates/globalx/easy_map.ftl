<#import "/common/layout.ftl" as l>
<@l.page "globalx/easy_map">
<#if layerUrl??><@l.show "layerUrl" layerUrl/></#if>
<#if layerType??><@l.show "layerType" layerType/></#if>
<#if layerUrl1??><@l.show "layerUrl1" layerUrl1/></#if>
<#if layerType1??><@l.show "layerType1" layerType1/></#if>
<#if zoom??><@l.show "zoom" zoom/></#if>
<h3>链接</h3><ul>
<li><a href="/map/index">/map/index</a></li>
<li><a href="/map/geoserver/style">/map/geoserver/style</a></li>
<li><a href="/map/favs/set">/map/favs/set</a></li>
<li><a href="/map/favs/get">/map/favs/get</a></li>
<li><a href="/map/theme/set?content=">/map/theme/set</a></li>
<li><a href="/map/theme/delete?id=">/map/theme/delete</a></li>
<li><a href="/map/theme/share?id=">/map/theme/share</a></li>
<li><a href="/map/theme/share/delete?id=">/map/theme/share/delete</a></li>
<li><a href="/map/theme/get">/map/theme/get</a></li>
<li><a href="/map/theme/test">/map/theme/test</a></li>
<li><a href="/map/record/insert?geojson=&tableName=">/map/record/insert</a></li>
<li><a href="/map/col/save">/map/col/save</a></li>
<li><a href="/map/col/delete?id=">/map/col/delete</a></li>
<li><a href="/map/col/get">/map/col/get</a></li>
<li><a href="/map/session?key=&value=">/map/session</a></li>
</ul>
</@l.page>
