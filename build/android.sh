#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars (main ones into
# target/classes, test-only ones into target/test-classes), makes R and target/resources.ap_ with
# aapt from src/main/res and the AARs' res, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=() pkgs=()
unpack() { # aar, classes folder
  local d=$t/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  [ "$2" = $t/classes ] || return 0
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
  return 0
}
for a in $t/aars/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars/test/*.aar; do [ -f "$t/aars/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dravavel.social.media
END
