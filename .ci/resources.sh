#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path (target/classes), runs aapt over the app's
# and the libraries' resources, and writes Robolectric's test_config.properties.
# $1: Debian's framework-res.apk.
set -e
FRAMEWORK=$1
T=target
rm -rf $T/aar-x $T/generated-sources/r $T/lstar
mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/lstar/res/values
res=""; assets=""; pkgs=""
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> tag.
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs:$p"
  fi
  [ -d "$d/assets" ] && assets="$assets -A $d/assets"
done
# android:attr/lStar (API 31) is missing from the API 29 framework-res: a tiny package declares it
# at its real id.
cat > $T/lstar/AndroidManifest.xml <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > $T/lstar/res/values/attrs.xml <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I "$FRAMEWORK" -F $T/lstar/lstar.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -I $T/lstar/lstar.apk \
  -S src/main/res $res $assets --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_ \
  2>&1 | grep -v 'beyond type entryCount' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
# The app keeps its own R.java (pinned by res/values/public.xml).
rm -f $T/generated-sources/r/com/meldarex/copelandmobile/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.meldarex.copelandmobile
PROPS
