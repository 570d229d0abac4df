#!/usr/bin/env bash
# Turns the AARs Maven downloaded into things javac/kotlinc/Robolectric can use:
#   * classes.jar of every AAR needed by main code  -> unpacked into target/classes (compile + test classpath)
#   * classes.jar of every AAR (incl. test-only)     -> unpacked into target/aar/classes (surefire extra classpath)
#   * res/ of every AAR + the app's res              -> one aapt run: R.java for the app and for each library
#                                                       package (--extra-packages) + a binary resources.ap_
#   * test_config.properties so Robolectric loads the app + library resources.
# Inputs come from maven-dependency-plugin:copy-dependencies (includeTypes=aar).
# Usage: aar-prep.sh <basedir> <target dir> <app package> <framework-res.apk>
set -euo pipefail
base=$1; target=$2; pkg=$3; fw=$4
aar=$target/aar
rm -rf "$aar/x" "$aar/classes"; mkdir -p "$aar/x" "$aar/classes" "$target/classes" "$target/generated-sources/r" "$target/aapt"

declare -A main=()
for f in "$aar"/deps-main/*.aar; do [ -e "$f" ] && main[$(basename "$f")]=1; done

sargs=(); pkgs=()
for f in "$aar"/deps-all/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$aar/x/$n
  mkdir -p "$d"; unzip -q -o "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$aar/classes"
    if [ -n "${main[$n.aar]:-}" ]; then unzip -q -o "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"; fi
  fi
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    # aapt2-style <id name=".."/> is not understood by (Debian's) aapt 1
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    sargs+=(-S "$d/res")
    pkgs+=("$(grep -oE 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sargs[@]}" "${extra[@]}" \
  -I "$fw" -F "$target/aapt/resources.ap_"

mkdir -p "$target/aapt/test-config/com/android/tools"
cat > "$target/aapt/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$pkg
PROPS
