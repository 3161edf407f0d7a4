#!/usr/bin/env bash
# Builds the war when needed, starts the stand-ins (LDAP, SMTP) in the background (output in
# logs/stand-ins.log) and serves the web application on http://localhost:8080/ in the foreground.
# "./start.sh stand-ins" starts only the stand-ins, in the foreground.
set -e
cd "$(dirname "$0")"
JETTY=9.4.58.v20250814
RUNNER=$HOME/.m2/repository/org/eclipse/jetty/jetty-runner/$JETTY/jetty-runner-$JETTY.jar
[ -f "$RUNNER" ] || mvn -q -B dependency:get -Dartifact=org.eclipse.jetty:jetty-runner:$JETTY
WAR=target/tuf-examples-1.0.war
if [ ! -f $WAR ] || [ ! -f target/test-classes/standin/StandIns.class ] || [ -n "$(find pom.xml src stubs -newer $WAR -print -quit 2>/dev/null)" ]; then
  mvn -q -B package -DskipTests
fi
CP=target/stand-ins.classpath
[ $CP -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$CP
STANDINS="java -cp target/test-classes:target/classes:$(cat $CP) standin.StandIns"
if [ "$1" = stand-ins ]; then
  exec $STANDINS
fi
mkdir -p logs
$STANDINS > logs/stand-ins.log 2>&1 &
SI=$!
trap 'kill $SI $WEB 2>/dev/null' EXIT
trap 'exit 130' INT TERM
java -Djava.protocol.handler.pkgs=standin -cp "$RUNNER:target/test-classes" org.eclipse.jetty.runner.Runner --port 8080 $WAR &
WEB=$!
wait $WEB
