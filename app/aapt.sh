#!/usr/bin/env bash
# Makes R (for the app's three R packages and every AAR's package) and the resource APK that Robolectric reads,
# with Debian's aapt from src/main/res and the unpacked AARs' res.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
out="$app/target"
rm -rf "$out/generated-sources/r" "$out/aapt" && mkdir -p "$out/generated-sources/r" "$out/aapt"
res=(-S "$top/src/main/res")
packages="one.block.voiceandroidpresentation:com.jalvolia.zoom.sdk"
for aar in "$top"/android-libs/target/aar/*/; do
    [ -n "$(ls -A "$aar/res" 2>/dev/null)" ] && res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$packages" --output-text-symbols "$out/aapt" -F "$out/aapt/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=one.block.voiceandroid
PROPS
