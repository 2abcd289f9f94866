#!/usr/bin/env bash
# Builds the stand-ins and the mod, then starts the stand-in game with the mod loaded through the
# stand-in Fabric loader, reading console verbs from standard input (see README.md).
# Extra JVM settings go in JAVA_OPTS, e.g. JAVA_OPTS="-Dstandin.mods=sodium,iris".
set -euo pipefail
cd "$(dirname "$0")"
JAVA_HOME=${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)}
export JAVA_HOME
mvn -B -q package -DskipTests >&2
exec "$JAVA_HOME/bin/java" --sun-misc-unsafe-memory-access=allow -javaagent:stubs/target/stubs.jar ${JAVA_OPTS:-} \
    -cp "mod/target/classes:stubs/target/stubs.jar:mod/target/lib/*" net.minecraft.client.main.Main
