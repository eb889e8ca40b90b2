<@c.urlRule "hasModule", "按模块限制访问", "/rest/module/treeSearch", "POST"/>
