#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) after it copies the AARs into target/aar: unpacks each
# AAR's classes into target/classes, then one aapt run writes R for the app and for every library
# package, and the resource APK that Robolectric reads (target/cruo.ap_).
set -euo pipefail
cd "$(dirname "$0")"
res=() pkgs=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/cruo.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
