#!/usr/bin/env bash
# Stops the stand-in server started by start.sh.
set -u
cd "$(dirname "$0")"
[ -f .run/server.pid ] || { echo "stub server not running"; exit 0; }
pid=$(cat .run/server.pid)
if kill "$pid" 2>/dev/null; then
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
fi
rm -f .run/server.pid
echo "stub server stopped"
