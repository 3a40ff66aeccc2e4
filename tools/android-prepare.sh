#!/usr/bin/env bash
# Explode the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# put their classes on the class path (target/classes, target/test-classes) and
# compile resources with aapt, generating R.java for the app and every library package.
# Usage: tools/android-prepare.sh <basedir> <framework-res.apk>
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
T=$BASE/target
GEN=$T/generated-sources/r
EXPLODED=$T/aar-exploded

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

explode() { # $1 = scope dir (main|test), $2 = class output dir
  local src=$T/aar/$1 out=$2 aar name dir j
  mkdir -p "$out"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$EXPLODED/$1/$name
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$out" && jar xf "$j")
    done
  done
  rm -rf "$out/META-INF/MANIFEST.MF"
}

rm -rf "$EXPLODED" "$GEN"
explode main "$T/classes"
explode test "$T/test-classes"

# Resources: app first (first -S wins in aapt), then every library with resources.
res_args=(-S "$BASE/src/main/res")
# com.sl.sxtnet: the library package whose code reads R.id.title from the app's layouts
pkgs=(com.sl.sxtnet)
for dir in "$EXPLODED"/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    # aapt (v1) knows <item type="id" name="x"/> but not the short form <id name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  # a library whose R.txt is not empty has classes that use <its package>.R
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  "${extra_args[@]}" \
  -J "$GEN" \
  -F "$T/app.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R classes for com.qiuhua.jiejin ${pkgs[*]:-}"
