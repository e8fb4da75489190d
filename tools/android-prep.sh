#!/bin/bash
# android-prep.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK   (exec-maven-plugin, phase generate-sources)
# 1. unpacks TARGET/aar-files/{main,test}/*.aar (copied by maven-dependency-plugin) into TARGET/aar/<name>/
# 2. extracts each AAR's classes.jar + libs/*.jar into TARGET/classes (test AARs: TARGET/test-classes)
# 3. aapt: TARGET/generated-sources/r (R.java of the app and of every AAR package) and TARGET/resources.ap_
# 4. gcc: BASEDIR/stubs/native/*.c into TARGET/native/lib<name>.so
set -euo pipefail
BASE=$1; TARGET=$2; FW=$3
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
unpack() { # $1 aar file, $2 class output dir
  local d="$TARGET/aar/$(basename "$1" .aar)"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$1" ] && return 0
  rm -rf "$d"; mkdir -p "$d" "$2"; (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF); done
  touch "$d/.done"
}
for f in "$TARGET"/aar-files/main/*.aar; do [ -f "$f" ] && unpack "$f" "$TARGET/classes"; done
for f in "$TARGET"/aar-files/test/*.aar; do [ -f "$f" ] && unpack "$f" "$TARGET/test-classes"; done
RES=(-S "$BASE/src/main/res"); PKGS=()   # first -S wins on duplicates: the app's res first
for f in "$TARGET"/aar-files/main/*.aar; do
  [ -f "$f" ] || continue; d="$TARGET/aar/$(basename "$f" .aar)"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  # library code uses its own R class if it has resources of its own or of its dependencies
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r" "$TARGET/no-sourcepath"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" "${ASSETS[@]}" \
  -J "$TARGET/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} -F "$TARGET/resources.ap_"
echo "android-prep: R for the app + ${#PKGS[@]} library packages; $TARGET/resources.ap_"
# native stand-ins (stubs/native), on java.library.path for the tests and the start
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$TARGET/native"
for c in "$BASE"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  so="$TARGET/native/lib$(basename "$c" .c).so"
  [ -f "$so" ] && [ "$so" -nt "$c" ] && continue
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$so" "$c"
done
