#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the classpath and builds R and the resource APK with aapt.
set -euo pipefail
cd "$(dirname "$0")"
aar=target/aar; out=target/classes
S=(); P=()
for f in $aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qq -o "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  # Kotlin finds a library's top-level functions (e.g. viewModelScope) through its META-INF/*.kotlin_module
  [ -f "$d/classes.jar" ] && { unzip -qq -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id name> nor a format on an android: attribute
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    # nor a forward reference to an id that a later view declares
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.nextwidget.gp\n' "$PWD/target/app.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
