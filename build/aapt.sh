#!/usr/bin/env bash
# Generates the R classes of the app and of every AAR package with Debian's aapt, the resource
# package that Robolectric reads, and puts the AARs' classes on the compile and test class paths.
# Run by Maven (generate-sources) after the AARs are copied to <build dir>/aars.
set -euo pipefail
out="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$out/aar"
rm -rf "$aars"
for aar in "$out"/aars/*.aar; do
  mkdir -p "$aars/$(basename "$aar" .aar)"
  (cd "$aars/$(basename "$aar" .aar)" && unzip -qo "$aar")
done
gen="$out/generated-sources/r"
mkdir -p "$gen" "$out/classes" "$out/aar-test-classes" "$out/test-classes/com/android/tools"

res_args=()
packages=()
for dir in "$aars"/*/; do
  dir="${dir%/}"
  name="$(basename "$dir")"
  if [[ "$name" == androidx.test.* ]]; then
    # Robolectric's own AAR (test scope): classes only.
    [ -f "$dir/classes.jar" ] && (cd "$out/aar-test-classes" && unzip -qo "$dir/classes.jar")
    continue
  fi
  [ -f "$dir/classes.jar" ] && (cd "$out/classes" && unzip -qo "$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra="$(IFS=:; echo "${packages[*]}")"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.evneza.undelete.reveal.social.media.messages
PROPS
