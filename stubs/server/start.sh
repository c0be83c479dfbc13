#!/usr/bin/env bash
# Starts the stand-in server (server.py) in the background on 127.0.0.1:80 and :443. Idempotent:
# makes the self-signed certificate (SAN = every host in ./hosts + 127.0.0.1) and the trust store
# .run/truststore.p12 (password changeit) if absent, and does nothing if the server already runs.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p .run
hosts=$(grep -v '^#' hosts | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u | tr '\n' ' ')
if [ ! -f .run/truststore.p12 ] || [ "$(cat .run/cert.hosts 2>/dev/null)" != "$hosts" ]; then
    bash stop.sh >/dev/null  # a running server still holds the old certificate
    rm -f .run/cert.pem .run/key.pem .run/truststore.p12
    san="IP:127.0.0.1$(for h in $hosts; do printf ',DNS:%s' "$h"; done)"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stub-server -addext "subjectAltName=$san" \
        -keyout .run/key.pem -out .run/cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias stub-server -file .run/cert.pem -keystore .run/truststore.p12 \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    printf '%s' "$hosts" > .run/cert.hosts
fi
up() { curl -s -o /dev/null http://127.0.0.1/ && curl -sk -o /dev/null https://127.0.0.1/; }
if [ -f .run/server.pid ] && kill -0 "$(cat .run/server.pid)" 2>/dev/null && up; then
    echo "stub server already running (pid $(cat .run/server.pid))"
    exit 0
fi
if up; then
    echo "something else answers on 127.0.0.1:80/443; stop it first" >&2
    exit 1
fi
# the tests' own overlay (a paid user while a download test runs, or a failing API path); absent otherwise
export STUB_DATA_EXTRA="${STUB_DATA_EXTRA:-$(pwd)/.run/extra.json}"
nohup python3 server.py >> .run/server.log 2>&1 < /dev/null &
echo $! > .run/server.pid
for _ in $(seq 100); do
    if up; then echo "stub server started (pid $(cat .run/server.pid))"; exit 0; fi
    kill -0 "$(cat .run/server.pid)" 2>/dev/null || break
    sleep 0.1
done
echo "stub server failed to start; see stubs/server/.run/server.log" >&2
exit 1
