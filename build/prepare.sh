#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), after maven-dependency-plugin has copied the
# AARs to target/aar-files. It
#  1. copies src/main/java to target/src-main and stubs/java to target/stubs-java, less the files that
#     pom.xml's build.excluded lists;
#  2. unpacks the AARs to target/aar and puts their classes on the class path (target/classes);
#  3. makes R (com.pelmerex.se123paystubs.R and the libraries' R) and the resource package that
#     Robolectric reads, with Debian's aapt from src/main/res and the AARs' res;
#  4. builds the api-keys stand-in of stubs/native for java.library.path.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/native"

# 1. sources
rm -rf "$t/src-main" "$t/stubs-java"
cp -r "$base/src/main/java" "$t/src-main"
cp -r "$base/stubs/java" "$t/stubs-java"
while read -r f; do
  f=$(echo "$f" | xargs)
  case "$f" in
    "") ;;
    stubs/java/*) rm -f "$t/stubs-java/${f#stubs/java/}" ;;
    *) rm -f "$t/src-main/$f" ;;
  esac
done <<< "${EXCLUDED:-}"

# 2. AAR classes
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$t/aar/$n" ] || unzip -qo "$f" -d "$t/aar/$n"
done
for d in "$t"/aar/*/; do
  n=$(basename "$d")
  stamp="$t/aar/.$n.unpacked"
  [ -f "$stamp" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  touch "$stamp"
done

# 3. resources: the build's own copy of each library's res, mended where aapt 10 can't read it
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/res-lib" "$t/res-ids"
args=(-S "$base/src/main/res")
packages=()
for d in "$t"/aar/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    mkdir -p "$t/res-lib/$n"
    cp -r "$d/res" "$t/res-lib/$n/res"
    args+=(-S "$t/res-lib/$n/res")
  fi
  # androidx.cardview.R is the project's own (src/main/java/androidx/cardview/R.java)
  [ -n "$pkg" ] && [ "$pkg" != "androidx.cardview" ] && packages+=("$pkg")
done
bash "$base/build/mend-res.sh" "$t/res-lib"
# the resource table gives the cardview resources the ids that the project's androidx/cardview/R.java names
mkdir -p "$t/res-ids/values"
python3 - "$base/src/main/java/androidx/cardview/R.java" > "$t/res-ids/values/public.xml" <<'PY'
import re, sys
src = open(sys.argv[1]).read()
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for kind, body in re.findall(r'class (\w+) \{(.*?)\n    \}', src, re.S):
    if kind == 'styleable':
        continue
    for name, value in re.findall(r'int (\w+) = (\d+);', body):
        value = int(value)
        if kind == 'attr':  # aapt numbers attr as type 1: swap-type-ids.py makes it 3 afterwards
            value = (value & 0xff00ffff) | 0x10000
        print('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name.replace('_', '.') if kind == 'style' else name, value))
print('</resources>')
PY
args+=(-S "$t/res-ids")
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -A "$base/src/main/assets" -I "$framework" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
python3 "$base/build/swap-type-ids.py" "$t/resources.ap_" "$t/generated-sources/r" 1 3
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.pelmerex.se123paystubs
PROPS

# 4. the native api-keys stand-in
if [ -f "$base/stubs/native/api-keys.c" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/libapi-keys.so" "$base/stubs/native/api-keys.c"
fi
