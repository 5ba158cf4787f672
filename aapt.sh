#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into target/aar and
# target/test-aar, puts their classes on the class paths, and has Debian's aapt make R and the
# resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/assets
res=() pkgs=()
for dir in aar test-aar; do
  out=$t/classes; [ $dir = test-aar ] && out=$t/test-classes
  for f in $t/$dir/*.aar; do
    x=$t/unpacked/$(basename "$f" .aar)
    rm -rf "$x"; mkdir -p "$x"; unzip -qo "$f" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d $out
    [ $dir = aar ] || continue
    [ -n "$(ls -A "$x/res" 2>/dev/null)" ] && res+=(-S "$x/res")
    [ -s "$x/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.rennenex.commentsforinstagram
P
