<#import "/common/layout.ftl" as l>
<@l.page "globalx/index">
<#if username??><@l.show "username" username/></#if>
<#if userId??><@l.show "userId" userId/></#if>
<h3>链接</h3><ul>
<li><a href="/map/geoserver/style">/map/geoserver/style</a></li>
<li><a href="/map/easy_map?map_type=">/map/easy_map</a></li>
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
