#!/usr/bin/env bash
# Builds the war when needed and serves the web application on http://localhost:8080/ in the foreground.
set -e
cd "$(dirname "$0")"
JETTY=9.4.58.v20250814
RUNNER=$HOME/.m2/repository/org/eclipse/jetty/jetty-runner/$JETTY/jetty-runner-$JETTY.jar
[ -f "$RUNNER" ] || mvn -q -B dependency:get -Dartifact=org.eclipse.jetty:jetty-runner:$JETTY
WAR=target/tuf-examples-1.0.war
if [ ! -f $WAR ] || [ -n "$(find pom.xml src stubs -newer $WAR -print -quit 2>/dev/null)" ]; then
  mvn -q -B package -DskipTests
fi
exec java -Djava.protocol.handler.pkgs=standin -cp "$RUNNER:target/test-classes" org.eclipse.jetty.runner.Runner --port 8080 $WAR
