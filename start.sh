#!/usr/bin/env bash
# Starts the backend stand-in and the app against it. Robolectric hosts the app: it opens the
# splash screen, waits it out and prints each screen it reaches. Steps, split by ';', act on the
# screens (see src/start/java/.../AppStart.java); SETTLE sets the milliseconds let pass after each
# step (2500 by default), e.g.
#   ./start.sh 'page:2;type:et_login_name=100001;type:et_login_password=123456;click:btn_login_login'
set -eu
cd "$(dirname "$0")"
port=${BACKEND_PORT:-18080}
mvn -B -q test-compile
mkdir -p target/backend
java stubs/backend/TravelerBackend.java "$port" target/tls/server.p12 changeit stubs/backend/accounts.tsv target/backend/outbox.txt > target/backend/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for i in $(seq 100); do grep -q 'backend stand-in on' target/backend/backend.log && break; sleep 0.2; done
proxy="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port"
mvn -B -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.args=$proxy" "-Dsteps=${1:-}" ${SETTLE:+"-Dsettle=$SETTLE"}
echo "backend log: target/backend/backend.log, SMS outbox: target/backend/outbox.txt"
