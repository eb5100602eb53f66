#!/usr/bin/env bash
# Makes R (com.talnevel.sxzfzs.R and each AAR's R) and target/resources.ap_ with Debian's aapt from
# src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res, and tells Robolectric
# where they are (target/test-config/com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$1" && pwd); aars="$2"; target="$3"
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-config/com/android/tools"
args=()
while read -r dir; do args+=(-S "$dir"); done < "$aars/res-dirs.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(sort -u "$aars/packages.txt" | paste -sd:)" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.talnevel.sxzfzs
PROPS
