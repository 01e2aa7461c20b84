#!/usr/bin/env bash
# Makes the stand-in licence server's certificate on this machine (keytool), once:
#   <dir>/server.p12     key pair for CN=127.0.0.1, SAN ip:127.0.0.1 (stubs/standin/LicenseServer.java)
#   <dir>/truststore.p12 its certificate alone, which the test JVM trusts (surefire argLine javax.net.ssl.trustStore)
set -euo pipefail
dir=$1 pass=standin
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -noprompt -storetype PKCS12 -keystore "$dir/server.p12" -storepass $pass -keypass $pass \
  -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=127.0.0.1" -ext san=ip:127.0.0.1
keytool -exportcert -noprompt -keystore "$dir/server.p12" -storepass $pass -alias standin -file "$dir/standin.cer"
keytool -importcert -noprompt -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass $pass -alias standin -file "$dir/standin.cer"
