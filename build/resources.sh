#!/bin/bash
# Build step run by Maven (initialize): unpacks the AARs that Maven copied to target/aar,
# puts their classes into target/classes (the class path of compile and tests), runs Debian's aapt over the app's res/
# and the libraries' res/ (R.java for every package, and the resource apk), and writes the
# test_config.properties through which Robolectric loads the app's resources.
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=${1:-$ROOT/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/robolectric-config/com/android/tools" src/main/assets

if [ ! -f "$T/classes/.aar-stamp" ]; then
  rm -rf "$T/aar-x"; mkdir -p "$T/aar-x" "$T/classes"
  for a in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$a" .aar)"
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
  touch "$T/classes/.aar-stamp"
fi

res=(-S src/main/res)
pkgs=unnamed:com.talrarel.earnmoney
for d in "$T"/aar-x/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets -I "$FRAMEWORK" --extra-packages "$pkgs" -F "$T/resources.ap_"

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=drink.water.keep.health
PROPS
