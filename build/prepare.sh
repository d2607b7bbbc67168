#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). It
#  1. unpacks the AARs that dependency:copy-dependencies put in target/aars (classes into target/classes),
#  2. makes R.java for the app and every AAR package, and target/resources.ap_, with Debian's aapt,
#  3. lays out target/app-src: every part's src/main/java and stubs/, less the files named in build/excluded.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=001_com/src/main/AndroidManifest.xml

# 1. AARs
mkdir -p $T/aar $T/classes
pkgs=()
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$dir/res" ]; then
      # aapt1 rejects <id name=".."/> and format= on android: attrs, both used by these AARs.
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      # ids that the AAR layouts use before any file declares them
      ids=$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" 2>/dev/null | sort -u | sed -E 's#"@id/(.*)"#\1#' || true)
      if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<resources>'; for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dir/res/values/zz_used_ids.xml"
      fi
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs+=("$pkg"); resdirs+=(-S "$dir/res")
  fi
done

# 2. R and the resource APK, with each skin part (build/skins.txt) packed into the app's assets/skins/<file>
ASSETS=$T/assets
rm -rf $ASSETS; mkdir -p $ASSETS/skins; cp -r 001_com/src/main/assets/. $ASSETS/
grep -vE '^\s*(#|$)' build/skins.txt | while read -r part file _; do
  aapt package -f -M $part/src/main/AndroidManifest.xml -S $part/src/main/res -I $FRAMEWORK -F $ASSETS/skins/$file
done
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M $MANIFEST -S 001_com/src/main/res "${resdirs[@]}" \
  -A $ASSETS -I $FRAMEWORK -J "$GEN" -F $T/resources.ap_ --extra-packages "$extra" 2>&1 | { grep -v "nothing matches overlay" || true; }

# 3. the sources in the build
SRC=$T/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
grep -vE '^\s*(#|$)' build/excluded.txt | sed 's/[[:space:]]*$//' | sort -u > $T/excluded.sorted
{ find . -path ./target -prune -o -path './[0-9][0-9][0-9]_*/src/main/java/*' \( -name '*.java' -o -name '*.kt' \) -print
  [ ! -d stubs ] || find ./stubs \( -name '*.java' -o -name '*.kt' \) -print; } | sed 's#^\./##' | sort -u > $T/all-sources
comm -23 $T/all-sources $T/excluded.sorted > $T/included-sources
# laid out by package, as kotlinc looks Java classes up by their folder
while read -r f; do
  d=${f#*/src/main/java/}; d=${d#stubs/}
  mkdir -p "$SRC/$(dirname "$d")"
  ln -s "$PWD/$f" "$SRC/$d" || { echo "prepare: $f stands at the same place as another file in the build" >&2; exit 1; }
done < $T/included-sources
echo "prepare: $(wc -l < $T/included-sources) of $(wc -l < $T/all-sources) source files in the build"
