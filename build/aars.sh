#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources.
# 1. unpacks every AAR that maven-dependency-plugin copied to $T/aars/{main,test};
#    third-party AARs still built against android.support.* are jetified first;
# 2. puts classes.jar (+ libs/*.jar) on the class path: main -> target/classes,
#    test -> target/test-classes;
# 3. runs Debian's aapt over the app's res + every main AAR's res -> R.java for the
#    app and for each library package whose bytecode references its own R, plus the
#    resource APK for Robolectric;
# 4. writes com/android/tools/test_config.properties (Robolectric binary resources).
set -euo pipefail
B=${1:?basedir}; T=${2:?builddir}; PKG=${3:?app package}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
# AAR classes are unzipped into target/classes: start from empty class dirs so that
# no class of a removed or re-versioned AAR survives (javac then recompiles all)
rm -rf "$T/aar" "$T/jetified" "$T/generated-sources/r" "$T/aapt" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar" "$T/jetified" "$T/generated-sources/r" "$T/aapt" "$T/classes" "$T/test-classes"
count() { grep -a -c "$1" || true; }   # reads all input (no SIGPIPE under pipefail)
RES=()
# the helper library com.example.framwork in this tree uses its own R (BasePopWindow)
PKGS=(com.example.framwork)
shopt -s nullglob
for kind in main test; do
  out="$T/classes"; [ "$kind" = test ] && out="$T/test-classes"
  for a in "$T/aars/$kind"/*.aar; do
    n=$(basename "$a" .aar); d="$T/aar/$n"
    unzip -q -o "$a" -d "$d"
    case "$n" in androidx.*|com.google.android.*) ;; *)
      if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | count 'android/support/')" != 0 ]; then
        echo "jetifying $n"
        java -cp "${JETIFIER_CP:?}" "$B/build/Jetify.java" "$a" "$T/jetified/$n.aar"
        rm -rf "$d"; unzip -q -o "$T/jetified/$n.aar" -d "$d"
      fi ;;
    esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
    [ "$kind" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt (v1) does not know AAPT2's <id name="x"/> shorthand
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      RES+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # R.java only for library packages whose classes reference their own R
    if [ -n "$p" ] && [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | count "${p//.//}/R\\$")" != 0 ]; then
      PKGS+=("$p")
    fi
  done
done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
EXTRA=(); [ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_" "${EXTRA[@]}"
set +x
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$PKG
PROPS
