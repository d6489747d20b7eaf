#!/usr/bin/env bash
# Puts the AARs listed in target/aars.txt on the class path (their classes into target/classes)
# and makes R for the app and each AAR's package with Debian's aapt, with target/resources.ap_ for Robolectric.
set -euo pipefail
cd target
mkdir -p classes generated-sources/r aars
res=() pkgs=()
for aar in $(tr ':' ' ' < aars.txt); do
  d=aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d classes; done
    # aapt1 rejects <id name=".."/> in values
    [ -d "$d/res/values" ] && sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
