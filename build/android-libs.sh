#!/bin/sh
# Unpacks the Android libraries (AARs) that Maven copied to target/aars: each classes.jar goes
# into target/classes, each res/ goes to aapt, which makes R for the app's packages and the
# libraries' packages and the resource table (target/resources.ap_) that Robolectric loads.
set -e
target="$1"
aars="$target/aars"
gen="$target/generated-sources/r"
rm -rf "$gen" "$aars/unpacked"
mkdir -p "$gen" "$target/classes/com/android/tools" "$aars/unpacked"
res_args=""
packages="com.weldemex.kuozhi:com.weldemex.kuozhi.core:com.weldemex.assessment:com.weldemex.itemcard"
for aar in "$aars"/*.aar; do
    dir="$aars/unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true)
    if [ -f "$dir/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    fi
    if [ -d "$dir/res" ]; then
        res_args="$res_args -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$package"
    fi
done
aapt package -f --auto-add-overlay -m \
    -M src/main/AndroidManifest.xml \
    -S src/main/res $res_args \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$gen" -F "$target/resources.ap_"
# The app's own Manifest class (its permission names) is in the sources already.
rm -f "$gen/com/weldemex/chinapm/Manifest.java"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.weldemex.chinapm
PROPS
