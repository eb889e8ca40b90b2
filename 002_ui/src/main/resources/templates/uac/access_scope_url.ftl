<@c.urlRule "hasScope", "按资源域限制访问", "/rest/scope/all"/>
