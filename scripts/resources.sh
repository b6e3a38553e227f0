#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes on the
# classpath (target/classes) and runs Debian's aapt over src/main/res and the AARs' res/ to write R.java
# for the app and each library package, plus the resources apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/assets
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -f "$T/aar/$n/.done" ] || [ "$f" -nt "$T/aar/$n/.done" ]; then
    rm -rf "$T/aar/$n"; mkdir -p "$T/aar/$n"
    unzip -qo "$f" -d "$T/aar/$n"
    # Debian's aapt (Android 10) rejects two forms these AARs use
    [ -d "$T/aar/$n/res" ] && find "$T/aar/$n/res" -path '*/values*/*.xml' | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g'
    for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
      [ ! -f "$j" ] || unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $T/classes 2>/dev/null
    done
    touch "$T/aar/$n/.done"
  fi
done
res_args=(); pkgs=()
for d in $T/aar/*/res; do
  [ -d "$d" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$d")/AndroidManifest.xml" | head -1)
  res_args+=(-S "$d")
  # the project commits androidx/cardview/R.java itself
  [ "$pkg" = androidx.cardview ] || pkgs+=("$pkg")
done
assets=src/main/assets; [ -d $assets ] || assets=$T/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A $assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$assets
android_custom_package=com.example.jsrouter
PROPS
