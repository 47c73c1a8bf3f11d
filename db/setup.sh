#!/usr/bin/env bash
# Starts PostgreSQL if it is down, creates the database hydro and its user if missing, and loads the schema.
set -euo pipefail
cd "$(dirname "$0")"
command -v pg_lsclusters >/dev/null || { apt-get update -q && apt-get install -y -q postgresql; }
pg_lsclusters -h | grep -q online || service postgresql start
as_postgres() { runuser -u postgres -- psql -qAtc "$1"; }
[ -n "$(as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'hydro'")" ] || as_postgres "CREATE USER hydro PASSWORD 'hydro'"
[ -n "$(as_postgres "SELECT 1 FROM pg_database WHERE datname = 'hydro'")" ] || as_postgres "CREATE DATABASE hydro OWNER hydro"
PGPASSWORD=hydro PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h localhost -U hydro -d hydro -f schema.sql
