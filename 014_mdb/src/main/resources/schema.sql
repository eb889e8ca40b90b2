-- The data stores registered here are PostGIS databases: the service's own database is one.
CREATE EXTENSION IF NOT EXISTS postgis;
