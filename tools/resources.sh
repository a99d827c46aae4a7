#!/usr/bin/env bash
# Build step (generate-sources): jetifies the two support-library AARs, unpacks every AAR's
# classes into target/classes, and links the app's and the AARs' resources with Debian's aapt,
# writing R.java for every package and the resource APK that Robolectric reads.
set -euo pipefail
T=$(cd "$1" && pwd)
cd "$(dirname "$0")/.."
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
for a in core-0.9.6.0 library-1.4.2; do
  if [ -f "$T/aars/$a.aar" ] && [ ! -f "$T/aars/$a.jetified" ]; then
    java -cp "$T/jetifier/*" tools/Jetify.java "$T/aars/$a.aar" "$T/aars/$a-jetified.aar.tmp"
    mv "$T/aars/$a-jetified.aar.tmp" "$T/aars/$a.aar"; touch "$T/aars/$a.jetified"
  fi
done
RES=(); PKGS=(com.cynemex.monitorplay)
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$T/aar-x/$n"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # this aapt knows <item type="id">, not the newer <id> tag
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  fi
  if [ ! -f "$T/classes/.aar-$n" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
    done
    touch "$T/classes/.aar-$n"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/R.class"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -m -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.cynemex.safeschool
EOP
