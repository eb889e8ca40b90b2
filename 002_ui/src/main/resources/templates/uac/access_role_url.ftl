<@c.urlRule "hasRole", "按角色限制访问", "/rest/role/all"/>
