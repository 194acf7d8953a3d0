#!/usr/bin/env bash
# Android part of the Maven build: Maven puts no AAR on a class path and runs no aapt, so this does.
# Takes the build directory (target/), in which the dependency plugin copied each AAR under aars/.
# - each AAR is unpacked beside itself;
# - each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes;
# - Debian's aapt makes R for eg.org.aba and every library package with resources, and the resources APK;
# - Robolectric finds manifest, resources APK and assets through com/android/tools/test_config.properties.
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(dirname "$target")
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for aar in $(find "$aars" -name '*.aar'); do
    [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done

res=() packages=()
while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$aars" -name AndroidManifest.xml | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"
# aapt writes a Manifest class for the app's own permission; the app keeps its own eg.org.aba.Manifest.
rm -f "$target/generated-sources/r/eg/org/aba/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=eg.org.aba
PROPS
