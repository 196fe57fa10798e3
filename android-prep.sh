#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after the AARs were copied to
# target/aar/{main,test}. Does what the Android Gradle plugin would do for unit tests:
#   1. puts each AAR's classes.jar (and libs/*.jar) into target/classes or target/test-classes,
#   2. runs Debian's aapt over src/main/res plus every AAR's res/: R.java for the app package and
#      every library package (androidx.*.R), compiled into target/classes, and resources.ap_,
#   3. writes com/android/tools/test_config.properties so Robolectric loads that resources.ap_.
#   4. copies src/main/java and stubs/ to target/src, less the files the pom leaves out of the build.
# Usage: android-prep.sh BASEDIR BUILDDIR APP_PACKAGE JAVA_HOME EXCLUDED_SOURCES
set -euo pipefail
base=$1 out=$2 pkg=$3 jhome=$4 excluded=${5:-}

rm -rf "$out/src"
mkdir -p "$out/src"
cp -r "$base/src/main/java/." "$out/src/"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$out/src/"
for f in $excluded; do rm -f "$out/src/$f"; done
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: $tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-prep: $framework missing: apt-get install android-framework-res" >&2; exit 1; }

work=$out/android
rm -rf "$work"
mkdir -p "$work/lib" "$work/r-src" "$work/assets" "$out/classes" "$out/test-classes/com/android/tools"

res_args=() packages=()
for scope in main test; do
  dest=$out/classes
  [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$out/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    lib=$work/lib/$name
    mkdir -p "$lib"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$lib" 2>/dev/null || true
    for jar in "$lib/classes.jar" "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ -d "$lib/res" ]; then
      # Debian's aapt (v1) rejects aapt2's <id name="x"/> (= <item type="id" name="x"/>), and its
      # framework-res.apk (API 29) has no android:lStar (API 31): rewrite the one, drop the other.
      find "$lib/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' -e 's#android:lStar="[^"]*"##g' {} +
      res_args+=(-S "$lib/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done
done

# aapt: app resources win over library ones (first -S wins); --auto-add-overlay keeps the rest.
# -I takes Debian's framework-res.apk (aapt cannot read the android-all jar).
extra=$(IFS=:; echo "${packages[*]}")
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I "$framework" -A "$base/src/main/assets" -J "$work/r-src" -F "$work/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

"$jhome/bin/javac" -nowarn -encoding UTF-8 -d "$out/classes" $(find "$work/r-src" -name R.java)

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
EOF
echo "android-prep: ${#packages[@]} library R packages, $(ls "$out/aar/main" | wc -l) main + $(ls "$out/aar/test" 2>/dev/null | wc -l) test AARs"
