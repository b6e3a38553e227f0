#!/usr/bin/env bash
# Builds the app and runs its Robolectric tests from a clean checkout; installs Debian's aapt,
# android-framework-res, unzip and ping when they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v ping >/dev/null || need+=(iputils-ping)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mvn -B test "$@"
