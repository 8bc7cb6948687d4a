#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin from the module dir.
#
#   android-build.sh prepare <manifest-package> <extra-R-packages a:b:c> <java.home> "<excluded paths>"
#       (generate-sources; maven-dependency-plugin has copied the AARs to target/aar/{main,test}
#        and kotlin-android-extensions.jar to target/tools)
#     - jetifies (tools/Jetify.java) each AAR whose classes still use the android.support library
#     - unzips each AAR; classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes)
#     - aapt: R.java for the app package, the extra packages and every AAR package (same ids),
#       and target/android/resources.apk; R classes are compiled into target/classes
#     - target/test-classes/com/android/tools/test_config.properties for Robolectric
#     - target/tools/kotlin-android-extensions-unshaded.jar (see tools/UnshadeKotlinPlugin.java)
#     - target/app-src: src/main/java less the pom's exclusion list (the compiled sources)
#     - target/kapt-src: target/app-src without the checked-in Dagger output, for kapt
#   android-build.sh dedupe
#       (after kapt) drops each kapt-generated file that has a checked-in twin, so the
#       checked-in copy is the one compiled
#
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
BASE=$(pwd)
T=$BASE/target
SRC=$BASE/src/main/java

checked_in_dagger_files() {   # relative paths of checked-in Dagger output under src/main/java
  (cd "$SRC" && grep -rlE --include='*.java' '^import dagger\.(internal\.Factory|MembersInjector);' . || true)
}

if [ "${1:-}" = dedupe ]; then
  n=0
  while read -r f; do
    [ -f "$T/generated-sources/kapt/compile/$f" ] && { rm "$T/generated-sources/kapt/compile/$f"; n=$((n+1)); }
  done < <(checked_in_dagger_files)
  echo "android-build.sh dedupe: $n generated Dagger files replaced by their checked-in twins"
  exit 0
fi

[ "${1:-}" = prepare ] || { echo "usage: $0 prepare PKG EXTRA_PKGS JAVA_HOME | dedupe" >&2; exit 2; }
APP_PACKAGE=$2
EXTRA_PACKAGES=${3:-}
JAVA_HOME=${4:-$JAVA_HOME}
EXCLUDED=${5:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# target/classes is rebuilt from scratch every time: stale app classes there would be seen by kapt
rm -rf "$T/classes" "$T/generated-sources/r" "$T/android" "$T/kapt-src" "$T/app-src"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"

res_args=(-S "$BASE/src/main/res")
packages=()
for scope in main test; do
  # test-only AARs (androidx.test:monitor from Robolectric) are not compiled against; their
  # .kotlin_module files come from a newer Kotlin and crash kotlinc 1.7.21's test-compile
  out=$T/classes; skip=(); [ "$scope" = test ] && { out=$T/test-classes; skip=(-x 'META-INF/*.kotlin_module'); }
  for file in "$T/aar/$scope"/*.aar; do
    [ -f "$file" ] || continue
    aar=$T/aar/$scope/$(basename "$file" .aar)/
    rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$file" -d "$aar"
    if [ -f "$aar"classes.jar ] && [ "$(unzip -p "$aar"classes.jar '*.class' | grep -acE 'android/support/(annotation|v4/(app/(ActivityCompat|Fragment)|view|content|widget)|v7|design)')" != 0 ]; then
      "$JAVA_HOME/bin/java" -cp "$T/tools/jetifier/*" "$BASE/tools/Jetify.java" "$file" "$T/aar/jetified.aar"
      rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$T/aar/jetified.aar" -d "$aar"; rm "$T/aar/jetified.aar"
    fi
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" "${skip[@]}" -d "$out" 2>/dev/null
    done
    if [ -d "$aar"res ]; then
      # aapt (v1) does not know the <id name="x"/> form that aapt2-built AARs contain
      find "$aar"res -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "${aar}res")
    fi
    if [ -s "$aar"R.txt ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

extra=$EXTRA_PACKAGES
for p in "${packages[@]}"; do extra=${extra:+$extra:}$p; done
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.apk"

find "$T/generated-sources/r" -name R.java > "$T/android/r-sources.txt"
"$JAVA_HOME/bin/javac" -nowarn -encoding UTF-8 --release 8 -d "$T/classes" @"$T/android/r-sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.apk
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PACKAGE
EOF

"$JAVA_HOME/bin/java" "$BASE/tools/UnshadeKotlinPlugin.java" \
  "$T/tools/kotlin-android-extensions.jar" "$T/tools/kotlin-android-extensions-unshaded.jar"

cp -r "$SRC" "$T/app-src"
for p in $EXCLUDED; do   # "dir" leaves dir out; a later "!dir/file" brings that file back in
  case $p in
    !*) if [ -e "$SRC/${p#!}" ]; then mkdir -p "$(dirname "$T/app-src/${p#!}")"; cp -r "$SRC/${p#!}" "$T/app-src/${p#!}"; fi ;;
    *) rm -rf "${T:?}/app-src/$p" ;;
  esac
done
cp -r "$T/app-src" "$T/kapt-src"
checked_in_dagger_files | (cd "$T/kapt-src" && xargs -r rm -f)

echo "android-build.sh prepare: $(echo "$extra" | tr ':' '\n' | wc -l) extra R packages," \
     "$(( ${#res_args[@]} / 2 )) res dirs, $(checked_in_dagger_files | wc -l) checked-in Dagger files hidden from kapt"
