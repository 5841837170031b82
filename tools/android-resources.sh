#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# from the project directory, after maven-dependency-plugin listed every AAR file in target/aars.txt.
#  0. links src/main/java and stubs/java into target/build-src, less the files named in
#     build-excluded.txt (first-commit files that need a class the first commit lacks, or that
#     repeat a built class; README "Left out of the build" names it for each); Maven compiles that tree;
#  1. unzips each AAR into target/aar/<name>/ and its classes (classes.jar, libs/*.jar) into
#     target/classes, which is on the class path of kotlinc, javac and surefire;
#  2. runs aapt (v1) over src/main/res plus every AAR's res/ and writes R.java for the app package
#     and for every library package (target/generated-sources/r) and the resource APK target/resources.ap_;
#  3. writes target/generated-test-resources/com/android/tools/test_config.properties, which tells
#     Robolectric where the manifest and the resource APK are.
# Usage: tools/android-resources.sh <app package>
# Needs: aapt, unzip, and android-framework-res (Debian: apt-get install aapt android-framework-res unzip).
set -euo pipefail
APP_PACKAGE=$1
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}  # Debian's API 29 framework
T=target
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "missing $FRAMEWORK_RES: apt-get install aapt android-framework-res" >&2; exit 1
fi

rm -rf "$T/aar" "$T/generated-sources/r" "$T/build-src"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools" "$T/build-src"

for dir in src/main/java stubs/java; do
  if [ -d "$dir" ]; then cp -rs "$PWD/$dir/." "$T/build-src/"; fi
done
if [ -f build-excluded.txt ]; then
  while read -r path; do
    case "$path" in ''|'#'*) continue ;; esac
    rm -f "$T/build-src/${path#src/main/java/}"
  done < build-excluded.txt
fi

res_args=(-S src/main/res)   # the first -S wins: the app's resources override the libraries'
packages=()
while read -r aar; do
  [ -n "$aar" ] || continue
  dir=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    # aapt v1 rejects a format on a framework attribute inside <declare-styleable>, which aapt2
    # accepts (constraintlayout 2.0.4: <attr format="float" name="android:alpha"/>). Drop the format.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
  fi
  # every library's code uses its own R class (<its package>.R), which the app build must generate
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then packages+=("$pkg"); fi
done < <(tr ':' '\n' < "$T/aars.txt")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PACKAGE" \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-resources: $(( ${#res_args[@]} / 2 )) res folders; R for $APP_PACKAGE and $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library packages"
