#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): stages the sources to compile (src/main/java and stubs/, less
# the files and folders that build/excluded-sources.txt names, relative to src/main/java), puts the AARs' classes on the class path, runs Debian's aapt
# over src/main/res and the libraries' res to make R (final ids) for the app and every library package, R2
# (ButterKnife's name for the same class), and the resource table that Robolectric reads.
set -euo pipefail
target=${1:?target dir}
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$gen"

# 0. Sources to compile.
staged=$target/staged-sources
rm -rf "$staged"; mkdir -p "$staged"
(cd "$root/src/main/java" && find . -type f -printf '%P\n' \
  | grep -vE -f <(sed -e '/^#/d' -e '/^ *$/d' -e 's/[.$]/\\&/g' -e 's/^/^/' "$root/build/excluded-sources.txt"; echo '^$') \
  | tar -cf - -T -) | tar -C "$staged" -xf -
[ ! -d "$root/stubs" ] || (cd "$root/stubs" && tar -cf - .) | tar -C "$staged" -xf -
# Classes of an earlier build go, so that only what this build compiles is on the class path.
rm -rf "$target/kotlin-classes"
(cd "$root" && find src/main/java stubs -type f -printf '%h\n' 2>/dev/null | sed -E 's#^(src/main/java|stubs)/?##' | sort -u) \
  | while read -r d; do rm -f "$target/classes/$d"/*.class; done

# 1. Unpack each AAR that Maven copied, then its classes (classes.jar and libs/*.jar) into the output folder.
for aar in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for jar in $(find "$aars" -path '*/classes.jar' -o -path '*/libs/*.jar' | sort); do
  mark=$target/aars/.$(echo "$jar" | md5sum | cut -c1-16)
  [ -f "$mark" ] || { unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true; touch "$mark"; }
done

# 2. Library res for aapt: androidx and the other libraries; of the old support library only bga-banner's own
#    res (the two can't both be given). aapt v1 knows framework attributes up to API 29 only, so redeclared
#    framework attributes lose their format and newer ones are dropped from the unpacked copies, and aapt2's
#    shorthands (<id name=…>, forward @id references in layouts) are written the way aapt v1 reads them.
res_args=(-S "$root/src/main/res")
packages=()
for man in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$man")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  case "$dir" in */com.android.support.*) continue ;; esac
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/(<attr [^>]*name="android:[A-Za-z]+")[^>]*format="[^"]*"/\1/g' \
      -e 's/(<attr [^>]*)format="[^"]*"([^>]*name="android:[A-Za-z]+")/\1\2/g' \
      -e '/name="android:lStar"/d' -e 's/<id name=/<item type="id" name=/g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.landalix.appbasic$' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" \
  -J "$gen" --custom-package com.landalix.appbasic --extra-packages "$extra" \
  -F "$target/app.ap_"

# 2b. Every R.x.y / R2.x.y that src/main/java names must be in the generated R.
bash "$root/build/check-r.sh" "$gen/com/landalix/appbasic/R.java"

# 3. R2: ButterKnife's R under another name (ids are final here).
sed 's/public final class R {/public final class R2 {/' "$gen/com/landalix/appbasic/R.java" \
  > "$gen/com/landalix/appbasic/R2.java"

# 4. Where Robolectric finds the resource table and the manifest.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.landalix.appbasic
EOF
