#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs' classes, builds R and the resource package with aapt,
# and tells Robolectric where the app's resources and manifest are.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "../../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages androidx.core:androidx.recyclerview
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
END
