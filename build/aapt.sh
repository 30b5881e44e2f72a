#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put in target/aar,
# puts their classes on the class paths and runs Debian's aapt over the app's and the AARs' resources.
set -euo pipefail
base=$1 target=$2
classes=$target/classes tests=$target/test-classes rdir=$target/generated-sources/r
mkdir -p "$classes" "$tests/com/android/tools" "$rdir"
cd "$target/aar"
res=() pkgs=(com.rentelor.empclient com.quaviro com.kanak.emptylayout cn.sharesdk.onekeyshare)
for a in *.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    case $d in androidx.test*) out=$tests ;; *) out=$classes ;; esac
    unzip -qo "$d/classes.jar" -d "$out"
  fi
  case $d in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$target/aar/$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F "$target/resources.ap_" --extra-packages "$extra"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rentelor.empclient.activity\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$tests/com/android/tools/test_config.properties"
