#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path, makes R for the app and every library
# package with Debian's aapt, and writes the file through which Robolectric finds the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.jalrofen.sschoolbadge.smartschoolbadge
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_args=(-S src/main/res)
packages=(com.valrerel.common)
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name/
  if [ ! -f "${dir}classes.jar" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt v1 reads ids only in the <item type="id"> form
    [ -d "${dir}res/values" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' "${dir}"res/values/*.xml
  fi
  dest=$T/classes
  case "$name" in monitor|espresso-idling-resource) dest=$T/test-classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$dest" = "$T/classes" ] || continue
  [ -d "${dir}res" ] && res_args+=(-S "${dir}res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" -I $FRAMEWORK -F $T/app.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PACKAGE
PROPS
