<#import "/index/_layout.ftl" as l>
<@l.page "指标管理">
<p>用户：${(userDto.username)!''}</p>
<p><a href="/menu-ui/dict/list">可用模块</a> | <a href="/getRootList">字典根节点</a></p>
</@l.page>
