#!/usr/bin/env bash
# Starts the stand-in servers of stubs/ and the app's launcher activity under Robolectric, then reads
# commands from standard input (see README.md and src/test/java/com/torbevio/cbplayer/AppDriver.kt):
#   ./run-app.sh <<'CMDS'
#   down
#   center
#   text user1
#   click Entrar
#   shot splash.png
#   CMDS
# Builds first (quietly, stdin detached: some reactor step otherwise swallows the heredoc), then runs java directly.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests process-test-classes < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr -Xmx2g \
  -cp "app/target/test-classes:app/target/classes:$(cat app/target/test-classpath.txt)" com.torbevio.cbplayer.AppDriverKt
