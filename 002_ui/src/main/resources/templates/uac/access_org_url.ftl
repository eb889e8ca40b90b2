<@c.urlRule "hasOrg", "按组织限制访问", "/rest/org/commonSearch"/>
